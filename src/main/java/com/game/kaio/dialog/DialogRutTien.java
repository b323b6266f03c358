package com.game.kaio.dialog;

import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the rooms work
public class DialogRutTien extends BaseDialog {
	public DialogRutTien(MainScreen screen) {
		super(screen);
	}

	public void onShow(int needMoney, int maxMoney, int a, int tableId, int b, int c) {
	}
}
