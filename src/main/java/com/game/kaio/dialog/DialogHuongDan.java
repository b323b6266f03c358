package com.game.kaio.dialog;

import com.game.kaio.dialog.groups.GroupHuongDan;
import com.game.kaio.screen.MainScreen;

/** The rules of each game. */
public class DialogHuongDan extends BaseDialog {
	public final GroupHuongDan group;

	public DialogHuongDan(MainScreen screen) {
		super(screen);
		group = hold(new GroupHuongDan(screen.game, this));
	}

	/** Opens on the rules of game i of the list. */
	public void onShow(int i) {
		// onShow runs first, then resetButton, so game i's rules are the ones the dialog opens on.
		onShow();
		group.resetButton(i);
	}
}
