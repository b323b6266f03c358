package com.game.kaio.dialog.minigame.taixiu;

import com.badlogic.gdx.scenes.scene2d.Group;

// SKELETON: filled by the Tài Xỉu work
public class XucXac extends Group {
	public void show(byte face1, byte face2, byte face3) {
	}

	public void setInfo(ResultTaiXiu result) {
	}
}
