package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaio.components.InboxItem;
import com.game.kaio.screen.MainScreen;

import java.util.ArrayList;
import java.util.Comparator;

/** The player's messages, newest first; unread ones have their title in yellow. */
public class DialogInbox extends BaseDialog {
	private final Group panel = panel(900, 540, "HỘP THƯ");
	final Table table = list(panel, 440);

	public DialogInbox(MainScreen screen) {
		super(screen);
	}

	public void onShow(ArrayList<InboxItem> list) {
		table.clearChildren();
		float w = table.getParent().getWidth() - 10;
		// An empty list gets one notice row; the loop below then adds nothing.
		if (list.isEmpty()) {
			table.add(label("Bạn chưa có tin nhắn nào.", Color.WHITE)).width(w);
		}
		// Sorts the caller's list in place, highest id first, taken as newest: ids 3, 7, 5 show as
		// 7, 5, 3.
		list.sort(Comparator.comparingInt((InboxItem item) -> item.id).reversed());
		for (InboxItem item : list) {
			Table row = row();
			row.add(label(item.title, item.read ? Color.WHITE : Color.YELLOW)).expandX().fillX();
			row.add(label(item.from, Color.LIGHT_GRAY)).width(160).row();
			row.add(label(item.content, Color.WHITE)).colspan(2).fillX();
			table.add(row).width(w).padBottom(6).row();
		}
		onShow();
		popIn(panel);
	}
}
