package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the lobby work
public class DialogSetting extends BaseDialog {
	public DialogSetting(MainScreen screen) {
		super(screen);
	}
}
