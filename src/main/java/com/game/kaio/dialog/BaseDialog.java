package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.utils.MyButton;

/**
 * A dialog on the main screen's dialog stage: a dimmed backdrop that takes every touch, and the
 * dialog's own actors above it. Hidden dialogs stay on the stage, so their timers go on. Also
 * holds the pieces the dialogs' panels are built from.
 */
public class BaseDialog extends Group {
	public final MainScreen screen;
	protected Image dim;
	/** The minigame panel that is the whole dialog, if any (see hold). */
	private BaseGroup content;

	/**
	 * Adds itself to screen.dialogStage, so that stage must exist before any dialog is built.
	 */
	public BaseDialog(MainScreen screen) {
		this.screen = screen;
		setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		dim = new Image(ResourceManager.shared().bkg_noti);
		dim.setSize(getWidth(), getHeight());
		// The bkg_noti image tinted black at 60%, which darkens whatever lies below.
		dim.setColor(new Color(0, 0, 0, 0.6f));
		// Without a listener a touch would not count as handled and could reach input behind the
		// dialog stage.
		dim.addListener(new ClickListener());
		addActor(dim);
		// Built hidden; onShow brings it up.
		setVisible(false);
		screen.dialogStage.addActor(this);
	}

	public void onShow() {
		// toFront puts the dialog opened last above any other open one.
		toFront();
		setVisible(true);
		if (content != null) {
			content.show();
		}
	}

	/** Hides the dialog; a text field of it lets the keyboard go, so keys reach the current stage. */
	public void onHide() {
		setVisible(false);
		screen.dialogStage.unfocus(this);
		if (content != null) {
			content.hide();
		}
	}

	/** Adds a panel at the centre of the screen with a short pop-in each time the dialog opens. */
	protected void center(Actor panel) {
		// Coordinates are in the 1280 by 720 dialog space, so a 600 by 320 panel lands at (340,
		// 200).
		panel.setPosition(getWidth() / 2 - panel.getWidth() / 2, getHeight() / 2 - panel.getHeight() / 2);
		// A centred origin makes popIn scale about the middle rather than the corner.
		panel.setOrigin(panel.getWidth() / 2, panel.getHeight() / 2);
		addActor(panel);
	}

	protected static void popIn(Actor panel) {
		// Clearing stops a pop-in still running from a quick reopen, so each pop-in starts again
		// at 0.8.
		panel.clearActions();
		// Grows from 80% to full size over 0.15 s.
		panel.setScale(0.8f);
		panel.addAction(Actions.scaleTo(1, 1, 0.15f));
	}

	/** Makes the minigame panel the whole dialog: centred, hidden, and shown and hidden with the dialog. */
	protected <G extends BaseGroup> G hold(G group) {
		center(group);
		// Stays hidden until onShow, which then plays the panel's own pop-in.
		group.setVisible(false);
		// Only one panel is held; a later call replaces the earlier one for onShow and onHide.
		content = group;
		return group;
	}

	/** The dialog's centred panel on bkg_noti, w by h, its nine-patch top inset top. */
	protected Group frame(float w, float h, int top) {
		Group panel = new Group();
		panel.setSize(w, h);
		// The left, right and bottom insets of 20 stay unstretched. Lobby panels pass top 100 for
		// the title band, and DialogConfirm passes 20.
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, top, 20));
		bkg.setSize(w, h);
		panel.addActor(bkg);
		center(panel);
		return panel;
	}

	/** A lobby panel of the given size with the title band, the title (actor "title") and a close button. */
	protected Group panel(float w, float h, String title) {
		Group panel = frame(w, h, 100);
		Image top = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		top.setPosition(w / 2 - top.getWidth() / 2, h - top.getHeight());
		// Takes no touches, so a touch on it lands on the panel below.
		top.setTouchable(Touchable.disabled);
		panel.addActor(top);
		Label label = new Label(title, new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		// DialogForgetPass looks this label up by name to change its text.
		label.setName("title");
		label.setAlignment(Align.center);
		label.setWidth(w);
		// Spans the full width, 50 below the top edge.
		label.setPosition(0, h - 50);
		panel.addActor(label);
		// Inset 0 sets the button flush with the top right corner.
		closeButton(panel, 0);
		return panel;
	}

	/** The button that hides the dialog, at the panel's top right corner, inset from it. */
	protected void closeButton(Group panel, float inset) {
		MyButton close = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		close.setPosition(panel.getWidth() - close.getWidth() - inset, panel.getHeight() - close.getHeight() - inset);
		panel.addActor(close);
	}

	/** Hủy, which hides the dialog, left of the panel's middle beside an OK button right of it. */
	protected MyButton cancelButton(Group panel) {
		MyButton cancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Hủy",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		// Its right edge sits 10 left of the middle, opposite DialogConfirm's OK, which starts 10
		// right of it.
		cancel.setPosition(panel.getWidth() / 2 - cancel.getWidth() - 10, 30);
		panel.addActor(cancel);
		return cancel;
	}

	/** A label centred across the panel, h high at y. */
	protected static Label centerLabel(Group panel, String text, BitmapFont font, Color color, float h, float y) {
		Label label = new Label(text, new Label.LabelStyle(font, color));
		label.setAlignment(Align.center);
		label.setSize(panel.getWidth(), h);
		label.setPosition(0, y);
		panel.addActor(label);
		return label;
	}

	/** A wrapping label in the body font. */
	protected static Label label(String text, Color color) {
		Label label = new Label(text, new Label.LabelStyle(ResourceManager.shared().font, color));
		label.setWrap(true);
		return label;
	}

	/** A vertical scroll pane of the table (its rows from the top) on the panel. */
	protected static ScrollPane scroll(Group panel, Table table, float x, float y, float w, float h) {
		table.top();
		ScrollPane scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
		// Scrolls only vertically; rows wider than the pane are not scrolled sideways.
		scroll.setScrollingDisabled(true, false);
		scroll.setBounds(x, y, w, h);
		panel.addActor(scroll);
		return scroll;
	}

	/** A vertical list on bkg2 across the panel, h high from 20 above its bottom. */
	protected static Table list(Group panel, float h) {
		Image bkg = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		// Inset 20 from the sides and the bottom, with the pane a further 10 inside, so a 900 wide
		// panel gives 860 of background and 840 of pane.
		bkg.setBounds(20, 20, panel.getWidth() - 40, h);
		panel.addActor(bkg);
		Table table = new Table();
		scroll(panel, table, 30, 30, bkg.getWidth() - 20, h - 20);
		return table;
	}

	/** A list row on bkg_item, stretched to whatever size the list gives it. */
	protected static Table row() {
		TextureRegionDrawable bkg = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_item"));
		// A zero minimum size lets the row take the cell's size instead of the region's.
		bkg.setMinSize(0, 0);
		Table row = new Table();
		row.setBackground(bkg);
		row.pad(10);
		return row;
	}
}
