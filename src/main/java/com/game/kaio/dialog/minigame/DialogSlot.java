package com.game.kaio.dialog.minigame;

import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.minigame.slot3row.GroupSlot;
import com.game.kaio.screen.MainScreen;

/** The Trứng phục sinh slot. */
public class DialogSlot extends BaseDialog {
	public final GroupSlot group;

	public DialogSlot(MainScreen screen) {
		super(screen);
		group = new GroupSlot(screen.game, this);
		center(group);
		group.setVisible(false);
	}

	@Override
	public void onShow() {
		super.onShow();
		group.show();
	}

	@Override
	public void onHide() {
		super.onHide();
		group.hide();
	}

	/** The Tự quay box. */
	public boolean isAuTo() {
		return group.cb_tuQuay.isChecked();
	}

	public void startSlot() {
		group.startSlot();
	}
}
