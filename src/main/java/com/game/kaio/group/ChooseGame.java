package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.components.GameInfo;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.utils.MyButton;

import java.util.ArrayList;

/**
 * The lobby's game list: Tài Xỉu first, then one button per game of the login answer, in two rows
 * that scroll sideways. Beside the SlotGame panel it leaves that panel's width free on the left;
 * scrolling the list widens it to the full screen and slides the panel away.
 */
public class ChooseGame extends Group {
	private static final float BUTTON_W = 230, BUTTON_H = 130;
	private final MainGame game;
	final Table table = new Table();
	private final ScrollPane scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
	private boolean isFull;
	private float lastScrollX;

	public ChooseGame(MainGame game) {
		this.game = game;
		scroll.setScrollingDisabled(false, true);
		addActor(scroll);
		// Between the bottom button row and the top bar, centred on the SlotGame panel.
		setBounds(0, 180, MainGame._WIDGTH, 2 * BUTTON_H + 60);
	}

	public void initListGame(ArrayList<GameInfo> listGame) {
		table.clearChildren();
		ArrayList<MyButton> buttons = new ArrayList<>();
		// Listed games must not use id -1, since the click handler treats that id as Tài Xỉu.
		buttons.add(button("TÀI XỈU", -1));
		for (GameInfo info : listGame) {
			buttons.add(button(info.name, info.id));
		}
		// Column by column: even buttons on the top row, odd ones below.
		for (int r = 0; r < 2; r++) {
			// With 5 buttons, buttons 0, 2 and 4 form the top row and buttons 1 and 3 the row
			// below.
			for (int i = r; i < buttons.size(); i += 2) {
				table.add(buttons.get(i)).pad(10);
			}
			table.row();
		}
		scroll.setScrollX(0);
		// This snaps the visible scroll to 0 as well, so a rebuilt list is not seen sliding back.
		scroll.updateVisualScroll();
		lastScrollX = 0;
		// Re-applies the current width, animated, to the rebuilt list.
		onFull(isFull);
	}

	/** A game button; id -1 opens the Tài Xỉu dialog instead of asking for rooms. */
	private MyButton button(String name, final int id) {
		MyButton button = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("button"), 12, 12, 12, 12), name,
				ResourceManager.shared().fontbutton, Color.WHITE, 1f) {
			@Override
			public void precessClicked() {
				if (id == -1) {
					game.mainScreen.dialogTaiXiu.onShow();
					return;
				}
				game.gameID = id;
				game.mainScreen.dialogWaitting.onShow();
				SendData.onChooseGame(id);
			}
		};
		button.setSize(BUTTON_W, BUTTON_H);
		return button;
	}

	/** Full width, or leaving the SlotGame panel's width free on the left. */
	public void onFull(boolean isFull) {
		this.isFull = isFull;
		float x = isFull ? 0 : game.mainScreen.menu.slotGame.getWidth();
		clearActions();
		// Both move and resize take 0.3 s; sizeChanged resizes the scroll pane on every frame of
		// it.
		addAction(Actions.parallel(Actions.moveTo(x, getY(), 0.3f), Actions.sizeTo(MainGame._WIDGTH - x, getHeight(), 0.3f)));
	}

	@Override
	protected void sizeChanged() {
		// The scroll pane follows the group's size, including during the sizeTo animation.
		scroll.setSize(getWidth(), getHeight());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Any scroll change counts. Only the first one widens the list, and nothing here narrows
		// it again.
		if (scroll.getScrollX() != lastScrollX) {
			lastScrollX = scroll.getScrollX();
			if (!isFull) {
				onFull(true);
				game.mainScreen.menu.slotGame.onShow(false);
			}
		}
	}
}
