/*
 * Twenty LineToggle boxes in a five-by-four grid mirror the egg slot's lineChoose indices. onShow
 * turns on exactly the listed indices, and turns all off when the array is null. The all and none
 * buttons and each toggle's click change states and refresh the count. OK passes the boolean array
 * from chosen to GroupSlot.setChooseline and closes; closing any other way passes nothing.
 */
package com.game.kaio.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.minigame.slot3row.GroupSlot;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

/**
 * Picks the paylines of the egg slot: 20 toggles (all on at first), all / none, and OK, which
 * hands the choice to GroupSlot.setChooseline. Closing without OK keeps the lines chosen before.
 */
public class DialogChonDongPhucSinh extends BaseDialog {
	public static final int LINES = 20;
	private static final int COLUMNS = 5;
	private final Group panel = frame(640, 420, 20);
	public final LineToggle[] toggles = new LineToggle[LINES];
	public final MyButton btnOK, btnAll, btnNone;
	private final Label lbCount;

	public DialogChonDongPhucSinh(MainScreen screen) {
		super(screen);
		ResourceManager res = ResourceManager.shared();
		centerLabel(panel, "CHỌN DÒNG", res.font, Color.YELLOW, 40, panel.getHeight() - 55);
		closeButton(panel, 10);

		// Lines 1..20 in rows of five, line 1 top left.
		float cellW = (panel.getWidth() - 60) / COLUMNS, cellH = 52, top = panel.getHeight() - 80;
		for (int i = 0; i < LINES; i++) {
			// Line i + 1 is stored at index i, the same index chosen and onShow use.
			toggles[i] = new LineToggle(i + 1);
			toggles[i].setPosition(30 + (i % COLUMNS) * cellW + (cellW - toggles[i].getWidth()) / 2,
					top - (i / COLUMNS + 1) * cellH);
			panel.addActor(toggles[i]);
		}

		// Placed under the grid at 340 - 4 * 52 - 40 = 92.
		lbCount = centerLabel(panel, "", res.font, Color.WHITE, 30, top - 4 * cellH - 40);

		btnAll = new MyButton(res.atlasMain.findRegion("button2"), "Tất cả", res.fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				setAll(true);
			}
		};
		btnNone = new MyButton(res.atlasMain.findRegion("button2"), "Bỏ chọn", res.fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				setAll(false);
			}
		};
		btnOK = new MyButton(res.atlasMain.findRegion("button"), "Đồng ý", res.fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				GroupSlot slot = DialogChonDongPhucSinh.this.screen.dialogSlot.group;
				slot.setChooseline(chosen());
				onHide();
			}
		};
		// w is the three button widths plus two gaps of 15. Starting at the center minus w / 2
		// centers the whole row.
		float gap = 15, w = btnAll.getWidth() + btnNone.getWidth() + btnOK.getWidth() + 2 * gap;
		btnAll.setPosition(panel.getWidth() / 2 - w / 2, 25);
		btnNone.setPosition(btnAll.getX() + btnAll.getWidth() + gap, 25);
		btnOK.setPosition(btnNone.getX() + btnNone.getWidth() + gap, 25);
		panel.addActor(btnAll);
		panel.addActor(btnNone);
		panel.addActor(btnOK);
		// Runs after every toggle exists. Toggles start on, so the label first reads 20.
		updateCount();
	}

	/** Opens with the lines the slot plays now. */
	@Override
	public void onShow() {
		boolean[] on = new boolean[LINES];
		byte[] lines = screen.dialogSlot.group.lineChoose;
		// A null array leaves every entry false, so all toggles turn off.
		if (lines != null) {
			for (byte line : lines) {
				on[line] = true;
			}
		}
		for (int i = 0; i < LINES; i++) {
			toggles[i].setOn(on[i]);
		}
		updateCount();
		super.onShow();
		popIn(panel);
	}

	public void setAll(boolean on) {
		for (LineToggle toggle : toggles) {
			toggle.setOn(on);
		}
		updateCount();
	}

	/** The toggles' states, index = line - 1. */
	public boolean[] chosen() {
		boolean[] on = new boolean[LINES];
		for (int i = 0; i < LINES; i++) {
			on[i] = toggles[i].on;
		}
		return on;
	}

	private void updateCount() {
		int n = 0;
		for (LineToggle toggle : toggles) {
			// The null check skips slots that hold no toggle yet.
			if (toggle != null && toggle.on) {
				n++;
			}
		}
		lbCount.setText("Đã chọn " + n + " dòng");
	}

	/** A tick box with its line number; a click on either flips it. */
	public class LineToggle extends Group {
		public boolean on = true;
		private final Image box;

		LineToggle(int line) {
			ResourceManager res = ResourceManager.shared();
			box = new Image(res.atlasMain.findRegion("tick"));
			Label number = new Label(String.valueOf(line), new Label.LabelStyle(res.font, Color.WHITE));
			number.setAlignment(Align.left);
			// The number sits 8 units right of the box and is centered on it vertically.
			number.setPosition(box.getWidth() + 8, box.getHeight() / 2 - number.getPrefHeight() / 2);
			// With the number untouchable, a click on it falls to the group's own bounds and so
			// reaches the group's listener.
			number.setTouchable(Touchable.disabled);
			addActor(box);
			addActor(number);
			// The width counts at least 28 for the number, so one-digit and two-digit toggles take
			// the same space.
			setSize(box.getWidth() + 8 + Math.max(number.getPrefWidth(), 28), Math.max(box.getHeight(), number.getPrefHeight()));
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					BaseInfo.gI().startAudio(BaseInfo.gI().media_keyboardNormal);
					toggle();
				}
			});
		}

		public void toggle() {
			setOn(!on);
			updateCount();
		}

		/**
		 * Only swaps the state and the image. Callers refresh the count themselves, as toggle and
		 * setAll do.
		 */
		void setOn(boolean on) {
			this.on = on;
			box.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(on ? "tick" : "untick")));
		}
	}
}
