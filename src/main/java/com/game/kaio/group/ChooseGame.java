package com.game.kaio.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.MainGame;
import com.game.kaio.components.GameInfo;

import java.util.ArrayList;

// SKELETON: filled by the lobby work
public class ChooseGame extends Group {
	private final MainGame game;

	public ChooseGame(MainGame game) {
		this.game = game;
	}

	public void initListGame(ArrayList<GameInfo> listGame) {
	}

	public void onFull(boolean isFull) {
	}
}
