package com.game.kaio.dialog;

import com.game.kaio.components.InboxItem;
import com.game.kaio.screen.MainScreen;

import java.util.ArrayList;

// SKELETON: filled by the lobby work
public class DialogInbox extends BaseDialog {
	public DialogInbox(MainScreen screen) {
		super(screen);
	}

	public void onShow(ArrayList<InboxItem> list) {
	}
}
