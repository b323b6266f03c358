/*
 * Rebuilds the list from BaseInfo.listEvent on each show, so it holds the events of the latest
 * login.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;

/** The events of the login answer, each a title over its text. */
public class DialogEvent extends BaseDialog {
	private final Group panel = panel(800, 520, "SỰ KIỆN");
	private final Table table = list(panel, 420);

	public DialogEvent(MainScreen screen) {
		super(screen);
	}

	@Override
	public void onShow() {
		table.clearChildren();
		// The scroll pane is 740 wide for this 800 panel, so labels are 720 wide.
		float w = table.getParent().getWidth() - 20;
		for (String[] event : BaseInfo.gI().listEvent) {
			table.add(label(event[0], Color.YELLOW)).width(w).row();
			table.add(label(event[1], Color.WHITE)).width(w).padBottom(20).row();
		}
		super.onShow();
		popIn(panel);
	}
}
