/*
 * Opens a 1280 by 720 window at 60 frames per second and runs MainGame in it.
 */
package com.game.kaio.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.kaio.MainGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("KAIO");
		config.setWindowedMode(MainGame._WIDGTH, MainGame._HEIGHT);
		config.setForegroundFPS(60);
		DesktopUI ui = new DesktopUI();
		// The game is stored in ui before the app starts, so DesktopUI's callbacks can reach its
		// main screen.
		ui.game = new MainGame(ui);
		new Lwjgl3Application(ui.game, config);
	}
}
