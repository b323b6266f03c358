package com.game.kaio.dialog;

import com.game.kaio.components.QuestInfo;
import com.game.kaio.screen.MainScreen;

import java.util.ArrayList;

// SKELETON: filled by the lobby work
public class DialogQuest extends BaseDialog {
	public DialogQuest(MainScreen screen) {
		super(screen);
	}

	public void onInfo(ArrayList<QuestInfo> list) {
	}
}
