/*
 * A non-touchable label with a nine-patch background. showToast sizes it to the text, centers it
 * horizontally at y 120, and plays a cycle: fade in for 0.2 s, hold for 2 s, fade out for 0.3 s,
 * then hide.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.manager.ResourceManager;

/** A short message low on the screen that fades away by itself. */
public class Toast extends Label {

	public Toast() {
		super("", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		// The background goes on a copy of the style, which setStyle then applies to the label.
		LabelStyle style = new LabelStyle(getStyle());
		NinePatchDrawable bkg = new NinePatchDrawable(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 20, 20));
		// A minimum size of zero lets the box follow the text. The side widths of 30 pad the text
		// left and right.
		bkg.setMinSize(0, 0);
		bkg.setLeftWidth(30);
		bkg.setRightWidth(30);
		style.background = bkg;
		setStyle(style);
		setAlignment(Align.center);
		setTouchable(Touchable.disabled);
		setVisible(false);
	}

	public void showToast(String text) {
		setText(text);
		// pack sizes the label to the new text and its padding before the width is used for
		// centering.
		pack();
		setPosition(MainGame._WIDGTH / 2f - getWidth() / 2, 120);
		toFront();
		// Clearing the actions stops a running fade, so a new message restarts the full cycle. The
		// alpha is set to 0 so the fade-in starts from transparent.
		clearActions();
		getColor().a = 0;
		addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.2f), Actions.delay(2f), Actions.fadeOut(0.3f),
				Actions.visible(false)));
	}
}
