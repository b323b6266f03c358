package com.game.kaio.dialog.minigame;

import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the slot work
public class DialogChonDongPhucSinh extends BaseDialog {
	public DialogChonDongPhucSinh(MainScreen screen) {
		super(screen);
	}
}
