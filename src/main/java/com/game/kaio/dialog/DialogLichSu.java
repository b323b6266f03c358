package com.game.kaio.dialog;

import com.game.kaio.dialog.minigame.slot3row.HistorySlot;
import com.game.kaio.dialog.minigame.taixiu.HistoryTXInfo;
import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the Tài Xỉu work
public class DialogLichSu extends BaseDialog {
	public DialogLichSu(MainScreen screen) {
		super(screen);
	}

	public void addItemTX(HistoryTXInfo info) {
	}

	public void addItemSlot(HistorySlot info) {
	}

	public void onShowTX() {
	}

	public void onShowSlot() {
	}
}
