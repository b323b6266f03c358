package com.game.kaio.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.stagegame.RoomStage;

import java.util.ArrayList;

// SKELETON: filled by the rooms work
public class ChonMucCuoc extends Group {
	private final RoomStage roomStage;

	public ChonMucCuoc(RoomStage roomStage) {
		this.roomStage = roomStage;
	}

	public void setInfo(ArrayList<Integer> values, int current) {
	}

	public float getW() {
		return getWidth();
	}

	public float getH() {
		return getHeight();
	}

	public void appear() {
	}
}
