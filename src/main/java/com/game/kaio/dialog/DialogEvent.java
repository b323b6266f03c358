package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

/**
 * The events of the login answer, each a title over its text. Also holds the frame the lobby's
 * dialogs share: panel, title band, title, close button, and the scrolling list inside bkg2.
 */
public class DialogEvent extends BaseDialog {
	private final Group panel = panel(this, 800, 520, "SỰ KIỆN");
	private final Table table = list(panel, 420);

	public DialogEvent(MainScreen screen) {
		super(screen);
	}

	@Override
	public void onShow() {
		table.clearChildren();
		float w = table.getParent().getWidth() - 20;
		for (String[] event : BaseInfo.gI().listEvent) {
			table.add(label(event[0], Color.YELLOW)).width(w).row();
			table.add(label(event[1], Color.WHITE)).width(w).padBottom(20).row();
		}
		super.onShow();
		popIn(panel);
	}

	/** A wrapping label in the body font. */
	static Label label(String text, Color color) {
		Label label = new Label(text, new Label.LabelStyle(ResourceManager.shared().font, color));
		label.setWrap(true);
		return label;
	}

	/** A centred panel of the given size with the title band, the title (actor "title") and a close button. */
	static Group panel(final BaseDialog dialog, float w, float h, String title) {
		Group panel = new Group();
		panel.setSize(w, h);
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		bkg.setSize(w, h);
		panel.addActor(bkg);
		Image top = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		top.setPosition(w / 2 - top.getWidth() / 2, h - top.getHeight());
		top.setTouchable(Touchable.disabled);
		panel.addActor(top);
		Label label = new Label(title, new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		label.setName("title");
		label.setAlignment(Align.center);
		label.setWidth(w);
		label.setPosition(0, h - 50);
		panel.addActor(label);
		MyButton close = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		close.setPosition(w - close.getWidth(), h - close.getHeight());
		panel.addActor(close);
		dialog.center(panel);
		return panel;
	}

	/** A vertical list on bkg2 across the panel, h high from 20 above its bottom. */
	static Table list(Group panel, float h) {
		Image bkg = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		bkg.setBounds(20, 20, panel.getWidth() - 40, h);
		panel.addActor(bkg);
		Table table = new Table();
		table.top();
		ScrollPane scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
		scroll.setScrollingDisabled(true, false);
		scroll.setBounds(30, 30, bkg.getWidth() - 20, h - 20);
		panel.addActor(scroll);
		return table;
	}

	/** A list row on bkg_item, stretched to whatever size the list gives it. */
	static Table row() {
		TextureRegionDrawable bkg = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_item"));
		bkg.setMinSize(0, 0);
		Table row = new Table();
		row.setBackground(bkg);
		row.pad(10);
		return row;
	}
}
