/*
 * A panel that slides up from the bottom to let the player choose an amount on a slider and send
 * it with SendData.muaCua for the cua byte given to show(). show() stores cua, sets the slider
 * range, selects the maximum and animates the panel to y = 0. OK sends the amount only when it is
 * positive, and both OK and Cancel slide the panel down and hide it. setMoneyMax() can lower or
 * raise the upper bound while the panel is open, and it hides the panel when that bound is zero.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

public class GroupMuaCua extends Group {
	/**
	 * Set by show() and sent unchanged with the chosen amount.
	 */
	byte cua;
	MyButton buttonOK, buttonCancel;
	Label label;
	private Slider slider;
	Label currentMoney;

	public GroupMuaCua() {
		Image bkg = new Image(
				new NinePatch(ResourceManager.shared().atlasMain.findRegion("khung_sotien_taixiu"), 20, 20, 20, 20));
		bkg.setSize(600, 170);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		// The group itself ignores touches, so only its buttons and slider respond.
		setTouchable(Touchable.childrenOnly);
		buttonOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Đồng ý",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				// The cast truncates the slider's 0.1-step value, so 1234.7 is sent as 1234; a
				// value of zero sends nothing.
				if (slider.getValue() > 0)
					SendData.muaCua(cua, (int) slider.getValue());
				hide();
			}
		};
		buttonCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Hủy",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				hide();
			}
		};
		label = new Label("abc", new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
		label.setPosition(0, getHeight() - 40);
		label.setWidth(getWidth());
		label.setAlignment(Align.center);
		label.setFontScale(0.9f);
		buttonOK.setSize(110, 50);
		buttonCancel.setSize(110, 50);
		buttonOK.setPosition(getWidth() - buttonOK.getWidth() - 20, 20);
		buttonCancel.setPosition(buttonOK.getX(), buttonOK.getY() + buttonOK.getHeight() + 5);
		addActor(buttonOK);
		addActor(buttonCancel);
		addActor(label);

		// The range starts at 0 to 0, and show() or setMoneyMax() sets the real bounds.
		slider = new Slider(0, 0, 0.1f, false, ResourceManager.shared().skinMain);
		slider.setWidth(400);
		slider.setPosition(40, 60);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Keeps the displayed amount in step with slider drags, using the same truncation
				// that is used for sending.
				currentMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
			}
		});
		addActor(slider);
		currentMoney = new Label("1000", new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		currentMoney.setPosition(0, 10);
		currentMoney.setTouchable(Touchable.disabled);
		currentMoney.setAlignment(Align.center);
		currentMoney.setWidth(getWidth());
		currentMoney.setFontScale(0.7f);
		addActor(currentMoney);

		setVisible(false);
	}

	public void hide() {
		// Moves the panel below the screen over 0.5 s and only then makes it invisible.
		addAction(Actions.sequence(Actions.moveTo(getX(), -getHeight(), 0.5f), Actions.visible(false)));
	}

	public void setMoneyMax(int moneyMax) {
		slider.setRange(0, moneyMax);
		// The selection is reset to the new maximum, not kept at what the player chose.
		slider.setValue(moneyMax);
		currentMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
		if (moneyMax == 0)
			hide();
	}

	public void show(int moneyMin, int moneyMax, String content, byte cua) {
		// A zero maximum leaves the panel unchanged and not shown.
		if (moneyMax == 0)
			return;
		this.cua = cua;
		setY(-getHeight());
		// Clearing actions cancels any pending hide, which would otherwise turn the panel
		// invisible during or after this slide-in.
		clearActions();
		addAction(Actions.moveTo(getX(), 0, 0.5f));
		setVisible(true);
		label.setText(content);
		slider.setRange(moneyMin, moneyMax);
		slider.setValue(moneyMax);
		currentMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
	}

}
