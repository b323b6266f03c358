package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the lobby work
public class DialogEvent extends BaseDialog {
	public DialogEvent(MainScreen screen) {
		super(screen);
	}
}
