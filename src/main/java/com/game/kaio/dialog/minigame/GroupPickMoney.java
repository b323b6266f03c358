package com.game.kaio.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

/**
 * The Tài Xỉu chip tray: each chip adds its value to the amount on the side's bet button it is
 * bound to; "Đặt" sends that amount as the bet, "Hủy" drops it. The panel answers the bet by
 * OnRaise, which hides the tray; a refused bet leaves it open with the amount still on the button.
 */
public class GroupPickMoney extends Group {
	/** Chip values, in the order of the chip1..chip6 regions. */
	public static final int[] VALUES = {1000, 5000, 10000, 50000, 100000, 500000};
	private static final String[] CHIPS = {"chip1", "chip2", "chip3", "chip4", "chip5", "chip6"};
	private static final float CHIP = 60, PAD = 8, BUTTON_W = 90, BUTTON_H = 50;

	private final MainGame mainGame;
	private MyButton button;
	private boolean isTai;
	private int amount;

	public GroupPickMoney(MainGame mainGame) {
		this.mainGame = mainGame;
		ResourceManager res = ResourceManager.shared();
		// 8 + 6 x (60 + 8) + 2 x (90 + 8) = 612 px wide, and 60 + 2 x 8 = 76 px high.
		float width = PAD + VALUES.length * (CHIP + PAD) + 2 * (BUTTON_W + PAD);
		float height = CHIP + 2 * PAD;
		setSize(width, height);

		Image bkg = new Image(new NinePatch(res.bkg_noti, 12, 12, 12, 12));
		bkg.setSize(width, height);
		// taking the touches keeps a click between two chips from reaching the panel behind
		bkg.addListener(new ClickListener());
		addActor(bkg);

		for (int i = 0; i < VALUES.length; i++) {
			final int value = VALUES[i];
			MyButton chip = new MyButton(res.atlasMain.findRegion(CHIPS[i]), BaseInfo.formatMoneyNoUnit(value),
					res.fontbutton, Color.WHITE, 0.7f) {
				@Override
				public void precessClicked() {
					add(value);
				}
			};
			chip.setSize(CHIP, CHIP);
			chip.setPosition(PAD + i * (CHIP + PAD), PAD);
			addActor(chip);
		}

		// The buttons start right after the last chip, at x = 8 + 6 x 68 = 416.
		float x = PAD + VALUES.length * (CHIP + PAD);
		float y = height / 2 - BUTTON_H / 2;
		MyButton btnCancel = new MyButton(res.atlasMain.findRegion("button2"), "Hủy", res.fontbutton, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				hide();
			}
		};
		btnCancel.setSize(BUTTON_W, BUTTON_H);
		btnCancel.setPosition(x, y);
		addActor(btnCancel);

		MyButton btnOK = new MyButton(res.atlasMain.findRegion("button"), "Đặt", res.fontbutton, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				ok();
			}
		};
		btnOK.setSize(BUTTON_W, BUTTON_H);
		btnOK.setPosition(x + BUTTON_W + PAD, y);
		addActor(btnOK);

		// The tray starts hidden until a side's bet button calls show().
		setVisible(false);
	}

	/**
	 * Binds the tray to a side's bet button and shows it. Picking the other side starts from zero;
	 * coming back to the same side keeps the amount picked so far.
	 */
	public void show(MyButton button, boolean isTai) {
		// Buttons are compared by identity, so only a different button object resets the amount.
		if (this.button != button) {
			amount = 0;
		}
		this.button = button;
		this.isTai = isTai;
		button.setText(BaseInfo.formatMoneyDetailNoUnit(amount));
		toFront();
		setVisible(true);
	}

	/** Closes the tray and drops the amount not yet bet. */
	public void hide() {
		// When no chip was added, the button's text is left as it is.
		if (amount > 0 && button != null) {
			button.setText("0");
		}
		// The binding stays but the amount is zeroed, so a picked amount survives only while the
		// tray stays open.
		amount = 0;
		setVisible(false);
	}

	private void add(int value) {
		if (button == null) {
			return;
		}
		// The sum saturates at Integer.MAX_VALUE instead of wrapping to a negative bet. For
		// example, MAX_VALUE - 500 plus a 1000 chip stays MAX_VALUE.
		amount = (int) Math.min(Integer.MAX_VALUE, (long) amount + value);
		button.setText(BaseInfo.formatMoneyDetailNoUnit(amount));
		BaseInfo.gI().startAudio(BaseInfo.gI().media_chip);
	}

	/** Sends the amount as the bet on the bound side; nothing when no chip was picked. */
	private void ok() {
		if (button == null || amount <= 0) {
			return;
		}
		// The tray stays open with its amount; the panel's OnRaise hides it. The side is coded 1
		// for tai and 0 for xiu.
		SendData.betTaiXiu((byte) (isTai ? 1 : 0), amount);
	}
}
