package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the Tài Xỉu work
public class DialogTop extends BaseDialog {
	public DialogTop(MainScreen screen) {
		super(screen);
	}

	public void onShow(String title, String[] names, long[] money) {
	}
}
