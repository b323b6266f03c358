package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the lobby work
public class DialogNapTien extends BaseDialog {
	public DialogNapTien(MainScreen screen) {
		super(screen);
	}
}
