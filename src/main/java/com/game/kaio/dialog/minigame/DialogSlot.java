/*
 * Hosts a GroupSlot built from the screen's game and this dialog; isAuTo reads the group's
 * cb_tuQuay checkbox, and startSlot passes straight through to the group's own startSlot.
 */
package com.game.kaio.dialog.minigame;

import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.minigame.slot3row.GroupSlot;
import com.game.kaio.screen.MainScreen;

/** The Trứng phục sinh slot. */
public class DialogSlot extends BaseDialog {
	public final GroupSlot group;

	public DialogSlot(MainScreen screen) {
		super(screen);
		group = hold(new GroupSlot(screen.game, this));
	}

	/** The Tự quay box. */
	public boolean isAuTo() {
		return group.cb_tuQuay.isChecked();
	}

	public void startSlot() {
		group.startSlot();
	}
}
