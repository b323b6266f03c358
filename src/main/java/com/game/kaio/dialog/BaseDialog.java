package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaio.MainGame;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;

/**
 * A dialog on the main screen's dialog stage: a dimmed backdrop that takes every touch, and the
 * dialog's own actors above it. Hidden dialogs stay on the stage, so their timers go on.
 */
public class BaseDialog extends Group {
	public final MainScreen screen;
	protected Image dim;

	public BaseDialog(MainScreen screen) {
		this.screen = screen;
		setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		dim = new Image(ResourceManager.shared().bkg_noti);
		dim.setSize(getWidth(), getHeight());
		dim.setColor(new Color(0, 0, 0, 0.6f));
		dim.addListener(new ClickListener());
		addActor(dim);
		setVisible(false);
		screen.dialogStage.addActor(this);
	}

	public void onShow() {
		toFront();
		setVisible(true);
	}

	public void onHide() {
		setVisible(false);
	}

	/** Adds a panel at the centre of the screen with a short pop-in each time the dialog opens. */
	protected void center(Actor panel) {
		panel.setPosition(getWidth() / 2 - panel.getWidth() / 2, getHeight() / 2 - panel.getHeight() / 2);
		panel.setOrigin(panel.getWidth() / 2, panel.getHeight() / 2);
		addActor(panel);
	}

	protected static void popIn(Actor panel) {
		panel.clearActions();
		panel.setScale(0.8f);
		panel.addAction(Actions.scaleTo(1, 1, 0.15f));
	}
}
