package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the lobby work
public class DialogDoiThuong extends BaseDialog {
	public DialogDoiThuong(MainScreen screen) {
		super(screen);
	}
}
