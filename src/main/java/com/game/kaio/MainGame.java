/*
 * Starts the game: loads the assets and sounds into one AssetManager, reads the saved settings,
 * creates the single main screen and starts auto-login on its login stage.
 */
package com.game.kaio;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.game.kaio.clientserver.ReceiveData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;

/** Loads every asset, then opens the main screen on the login stage. */
public class MainGame extends Game {
	public static final int _WIDGTH = 1280;
	public static final int _HEIGHT = 720;
	public static String referrer = "";

	public final PlatformUI ui;
	public MyPref myPref;
	public MainScreen mainScreen;
	public AssetManager manager;
	public int gameID;

	public MainGame(PlatformUI ui) {
		this.ui = ui;
	}

	@Override
	public void create() {
		manager = new AssetManager();
		ResourceManager.shared().load(manager);
		ResourceManager.shared().loadAllSound(manager);
		ResourceManager.shared().getResource(manager);
		myPref = new MyPref();
		// Must be set before auto-login starts, since ReceiveData reaches every screen through
		// this game and its mainScreen.
		ReceiveData.game = this;
		mainScreen = new MainScreen(this);
		setScreen(mainScreen);
		mainScreen.loginStage.auToLogin(this);
	}
}
