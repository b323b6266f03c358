/*
 * Shows quests in two steps. onShow only shows the wait dialog and asks the server for the list.
 * The reply reaches onInfo, which rebuilds the table and opens the panel. Each row gives name,
 * progress over target and reward, then a status cell: a claim button for status 1, "Đã nhận" for
 * 2, and "Đang làm" for any other value.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.components.QuestInfo;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

import java.util.ArrayList;

/** The quests the server counted from the player's play: progress, reward, and a claim button once done. */
public class DialogQuest extends BaseDialog {
	private final Group panel = panel(900, 520, "NHIỆM VỤ");
	final Table table = list(panel, 420);

	public DialogQuest(MainScreen screen) {
		super(screen);
	}

	/** Asks the server for the quests; its answer opens the dialog through onInfo. */
	@Override
	public void onShow() {
		screen.dialogWaitting.onShow();
		SendData.onGetQuest();
	}

	public void onInfo(ArrayList<QuestInfo> list) {
		table.clearChildren();
		// The rows take the width of the table's parent minus 10.
		float w = table.getParent().getWidth() - 10;
		// q is final so that each claim button's handler sends the id of its own quest.
		for (final QuestInfo q : list) {
			Table row = row();
			row.add(label(q.name, Color.WHITE)).expandX().fillX();
			row.add(label(q.progress + "/" + q.target, Color.WHITE)).width(90);
			row.add(label("+" + BaseInfo.formatMoneyDetail(q.reward), Color.YELLOW)).width(170);
			if (q.status == 1) {
				MyButton claim = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Nhận",
						ResourceManager.shared().fontbutton, Color.WHITE) {
					@Override
					public void precessClicked() {
						screen.dialogWaitting.onShow();
						SendData.claimQuest(q.id);
					}
				};
				claim.setSize(120, 50);
				row.add(claim).width(120);
			} else {
				row.add(label(q.status == 2 ? "Đã nhận" : "Đang làm", Color.LIGHT_GRAY)).width(120);
			}
			table.add(row).width(w).padBottom(6).row();
		}
		// The pop-in plays only when the dialog is closed, so an onInfo that arrives while it is
		// open refreshes the rows without animating again.
		if (!isVisible()) {
			popIn(panel);
		}
		// Calls the base onShow on purpose. This class's onShow would send a new request instead
		// of showing the dialog.
		super.onShow();
	}
}
