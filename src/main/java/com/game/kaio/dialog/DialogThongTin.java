package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.MainInfo;

// SKELETON: filled by the lobby work
public class DialogThongTin extends BaseDialog {
	public DialogThongTin(MainScreen screen) {
		super(screen);
	}

	public void onShow(MainInfo info) {
	}
}
