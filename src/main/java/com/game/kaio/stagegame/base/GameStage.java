package com.game.kaio.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.game.kaio.MainGame;
import com.game.kaio.screen.MainScreen;

/** A stage of the main screen, laid out on a 1280x720 viewport. */
public class GameStage extends Stage {
	public final MainScreen screen;

	public GameStage(MainScreen screen) {
		// Its own viewport. MainScreen.resize updates it, and render applies it before drawing.
		super(new FitViewport(MainGame._WIDGTH, MainGame._HEIGHT));
		this.screen = screen;
	}

	/** Called each time the stage becomes the current one. */
	public void openStage() {
	}

	/** Applies the server's store config to what the stage shows. */
	public void initStoreConfig() {
	}
}
