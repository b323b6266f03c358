package com.game.kaio.dialog.minigame;

import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.screen.MainScreen;

// SKELETON: filled by the slot work
public class DialogMinipoker extends BaseDialog {
	public DialogMinipoker(MainScreen screen) {
		super(screen);
	}

	public boolean isAuTo() {
		return false;
	}

	public int typeBet() {
		return 0;
	}

	public void onResult(byte[] cards, byte kind, int moneyWin) {
	}
}
