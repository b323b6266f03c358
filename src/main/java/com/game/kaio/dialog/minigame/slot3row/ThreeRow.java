package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.scenes.scene2d.Group;

// SKELETON: filled by the slot work
public class ThreeRow extends Group {
	public boolean isSpine;

	public void spine(byte[][] rs) {
	}
}
