package com.game.kaio.group;

import com.badlogic.gdx.scenes.scene2d.Group;

// SKELETON: filled by the Tài Xỉu work
public class HistoryChatAll extends Group {
	public HistoryChatAll(float width, float height) {
		setSize(width, height);
	}

	public void addChat(String name, String text, boolean isMe) {
	}
}
