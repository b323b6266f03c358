package com.game.kaio.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.MainGame;

/** The content of a dialog, built once by initGroup when it is created. */
public abstract class BaseGroup extends Group {
	public MainGame mainGame;
	public BaseDialog dialog;

	public BaseGroup(MainGame mainGame, BaseDialog dialog) {
		this.mainGame = mainGame;
		this.dialog = dialog;
		// initGroup runs inside this constructor, before the subclass's field initializers, so it
		// must not rely on those fields.
		initGroup();
	}

	public abstract void initGroup();

	public void show() {
		setVisible(true);
		BaseDialog.popIn(this);
	}

	public void hide() {
		setVisible(false);
	}
}
