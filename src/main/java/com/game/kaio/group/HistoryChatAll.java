package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.statics.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The global chat as a scrolling list of "name: text" lines, newest at the bottom; my own lines
 * are yellow. Only the last MAX_LINES lines are kept.
 */
public class HistoryChatAll extends Group {
	public static final int MAX_LINES = 50;

	private final Table table = new Table();
	private final ScrollPane scrollPane;
	private final List<Label> labels = new ArrayList<>();
	private final Label.LabelStyle style, styleMe;

	public HistoryChatAll(float width, float height) {
		setSize(width, height);
		style = new Label.LabelStyle(ResourceManager.shared().fontSmall, Color.WHITE);
		styleMe = new Label.LabelStyle(ResourceManager.shared().fontSmall, Color.YELLOW);
		table.top().left();
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
		scrollPane.setSize(width, height);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(true);
		addActor(scrollPane);
	}

	public void addChat(String name, String text, boolean isMe) {
		// the relay answers everyone alike, so my own lines are known by my name as well
		boolean mine = isMe || name.equals(BaseInfo.gI().mainInfo.namePlayer);
		Label label = new Label(name + ": " + text, mine ? styleMe : style);
		label.setWrap(true);
		label.setAlignment(Align.left);
		label.setFontScale(0.9f);
		labels.add(label);
		// On the 51st line the oldest is dropped and the table is rebuilt from the 49 older lines
		// kept.
		if (labels.size() > MAX_LINES) {
			// the oldest line goes; its cell goes with it by laying out the kept rows again
			labels.remove(0);
			table.clearChildren();
			// The loop stops before the last label, the new one, which addRow adds below.
			for (int i = 0; i < labels.size() - 1; i++) {
				addRow(labels.get(i));
			}
		}
		addRow(label);
		// Layout runs first so getMaxY includes the new row.
		scrollPane.layout();
		scrollPane.setScrollY(scrollPane.getMaxY());
		// This jumps straight to the bottom instead of scrolling there smoothly.
		scrollPane.updateVisualScroll();
	}

	private void addRow(Label label) {
		// A fixed width makes wrapped lines break within the list.
		table.add(label).width(getWidth() - 10).left().padBottom(2);
		table.row();
	}
}
