package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.stagegame.RoomStage;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

import java.util.ArrayList;

/**
 * The bet picker of the room list: a drop-down of one button a bet value, -1 first for "all".
 * It hangs from where RoomStage placed it: when setInfo gives it its height, its top edge and
 * centre stay put. A pick closes it and calls RoomStage.setMucCuoc(value).
 */
public class ChonMucCuoc extends Group {
	private static final float ROW_W = 200, ROW_H = 46, GAP = 4, PAD = 10;
	/** More values than this scroll. */
	private static final int MAX_ROWS = 7;

	private final RoomStage roomStage;
	private final Image bkg;
	private final Table list = new Table();
	private final ScrollPane scroll;

	public ChonMucCuoc(RoomStage roomStage) {
		this.roomStage = roomStage;
		bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 20, 20));
		addActor(bkg);
		scroll = new ScrollPane(list);
		scroll.setScrollingDisabled(true, false);
		scroll.setPosition(PAD, PAD);
		addActor(scroll);
		// The height stays 0 until setInfo fills the list.
		setSize(ROW_W + 2 * PAD, 0);
	}

	/** One button a value (-1 shows "Tất cả"); the current one is drawn yellow on the other button. */
	public void setInfo(ArrayList<Integer> values, int current) {
		// A picker left open by the previous rebuild closes.
		for (Actor actor : roomStage.getActors()) {
			if (actor instanceof ChonMucCuoc && actor != this) {
				actor.setVisible(false);
			}
		}
		list.clear();
		for (final int value : values) {
			boolean picked = value == current;
			MyButton button = new MyButton(ResourceManager.shared().atlasMain.findRegion(picked ? "button1" : "button"),
					value == -1 ? "Tất cả" : BaseInfo.formatMoney(value), ResourceManager.shared().font,
					picked ? Color.YELLOW : Color.WHITE) {
				@Override
				public void precessClicked() {
					// The picker is hidden before setMucCuoc, which may rebuild the pickers.
					ChonMucCuoc.this.setVisible(false);
					roomStage.setMucCuoc(value);
				}
			};
			button.setSize(ROW_W, ROW_H);
			list.add(button).size(ROW_W, ROW_H).padBottom(GAP).row();
		}
		// With 10 values, 7 rows show and the list is 7 x 50 = 350 px high; the rest scroll.
		int rows = Math.min(values.size(), MAX_ROWS);
		scroll.setSize(ROW_W, rows * (ROW_H + GAP));
		scroll.layout();
		// A rebuilt list opens scrolled to its first value.
		scroll.setScrollY(0);

		// Top and centre are read before resizing, so a 370 px picker moves to y = top - 370.
		float top = getY() + getHeight(), centre = getX() + getWidth() / 2;
		setSize(ROW_W + 2 * PAD, scroll.getHeight() + 2 * PAD);
		bkg.setSize(getWidth(), getHeight());
		setPosition(centre - getWidth() / 2, top - getHeight());
	}

	public float getW() {
		return getWidth();
	}

	public float getH() {
		return getHeight();
	}

	/** Opens the picker above everything, or closes it when it is open. */
	public void appear() {
		clearActions();
		// A second call while the picker is open closes it.
		if (isVisible()) {
			setVisible(false);
			return;
		}
		toFront();
		setVisible(true);
		// Alpha starts at 0 and fades in over 0.15 s. clearActions above stops any earlier fade.
		getColor().a = 0;
		addAction(Actions.fadeIn(0.15f));
	}
}
