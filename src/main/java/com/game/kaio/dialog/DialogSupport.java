package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the lobby work
public class DialogSupport extends BaseDialog {
	public DialogSupport(MainScreen screen) {
		super(screen);
	}
}
