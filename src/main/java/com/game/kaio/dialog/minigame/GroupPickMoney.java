package com.game.kaio.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.MainGame;
import com.game.kaio.utils.MyButton;

// SKELETON: filled by the Tài Xỉu work
public class GroupPickMoney extends Group {
	private final MainGame mainGame;

	public GroupPickMoney(MainGame mainGame) {
		this.mainGame = mainGame;
	}

	public void show(MyButton button, boolean isTai) {
	}

	public void hide() {
	}
}
