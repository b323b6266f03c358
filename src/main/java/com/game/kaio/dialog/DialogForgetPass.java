package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the lobby work
public class DialogForgetPass extends BaseDialog {
	public DialogForgetPass(MainScreen screen) {
		super(screen);
	}

	public void onShow(int type) {
	}
}
