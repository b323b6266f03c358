/*
 * Hosts a GroupTaiXiu built from the screen's game and this dialog, kept in the public group field
 * as hold returns it.
 */
package com.game.kaio.dialog.minigame;

import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.minigame.taixiu.GroupTaiXiu;
import com.game.kaio.screen.MainScreen;

/** The Tài Xỉu minigame. */
public class DialogTaiXiu extends BaseDialog {
	public final GroupTaiXiu group;

	public DialogTaiXiu(MainScreen screen) {
		super(screen);
		group = hold(new GroupTaiXiu(screen.game, this));
	}
}
