package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

/**
 * The buy-in of a table game: a slider from the table's needed money to the smaller of its
 * maximum and the player's money. OK joins the table with that amount.
 */
public class DialogRutTien extends BaseDialog {
	private final Group panel = frame(640, 340, 20);
	private final Slider slider;
	private final Label lblAmount, lblMin, lblMax;
	private int tableId, min, max;

	public DialogRutTien(MainScreen screen) {
		super(screen);
		ResourceManager res = ResourceManager.shared();
		centerLabel(panel, "Chọn số tiền mang vào bàn", res.font, Color.WHITE, 40, panel.getHeight() - 70);
		lblAmount = centerLabel(panel, "", res.fontMoneyDo, Color.WHITE, 40, 205);
		lblAmount.setFontScale(0.8f);

		// onShow sets the real range and step before the player can use it.
		slider = new Slider(0, 1, 1, false, res.skinMain);
		slider.setWidth(460);
		slider.setPosition(panel.getWidth() / 2 - slider.getWidth() / 2, 160);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				lblAmount.setText(BaseInfo.formatMoneyDetail(getAmount()));
			}
		});
		panel.addActor(slider);

		Label.LabelStyle small = new Label.LabelStyle(res.font, Color.LIGHT_GRAY);
		lblMin = new Label("", small);
		lblMin.setPosition(slider.getX(), 120);
		panel.addActor(lblMin);
		lblMax = new Label("", small);
		lblMax.setAlignment(Align.right);
		lblMax.setWidth(slider.getWidth());
		lblMax.setPosition(slider.getX(), 120);
		panel.addActor(lblMax);

		MyButton btnOK = new MyButton(res.atlasMain.findRegion("button"), "Đồng ý", res.fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Hides first, then asks to join with the slider's amount.
				onHide();
				SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, tableId, "", getAmount());
			}
		};
		btnOK.setPosition(panel.getWidth() / 2 + 10, 30);
		panel.addActor(btnOK);
		cancelButton(panel);
	}

	/**
	 * Opens for the table: the slider runs from needMoney to the smaller of maxMoney (none when 0)
	 * and the player's money, never below needMoney, and starts at the top. The room list passes 0
	 * for the third, fifth and sixth arguments, which this dialog does not use.
	 */
	public void onShow(int needMoney, int maxMoney, int a, int tableId, int b, int c) {
		this.tableId = tableId;
		long money = BaseInfo.gI().mainInfo.money;
		// With needMoney 10,000, maxMoney 0 and 35,000 money, the range is 10,000..35,000. Money
		// below needMoney gives max = needMoney, a single position.
		long top = maxMoney > 0 ? Math.min(maxMoney, money) : money;
		min = needMoney;
		// Clamped to Integer.MAX_VALUE before the int cast so a large balance cannot wrap.
		max = (int) Math.max(needMoney, Math.min(top, Integer.MAX_VALUE));
		// A step that gives the slider at most about a thousand positions.
		float step = 1;
		// A range of 25,000 stops at step 100, giving 250 positions; a range under 1000 keeps step
		// 1.
		while (step * 1000 <= (float) max - min) {
			step *= 10;
		}
		// The range is set before the value, since the slider clamps the value to its range.
		slider.setRange(min, max);
		slider.setStepSize(step);
		slider.setValue(max);
		lblAmount.setText(BaseInfo.formatMoneyDetail(getAmount()));
		lblMin.setText(BaseInfo.formatMoney(min));
		lblMax.setText(BaseInfo.formatMoney(max));
		onShow();
		popIn(panel);
	}

	/** The amount on the slider, kept inside the range the float slider may round past. */
	public int getAmount() {
		return Math.max(min, Math.min(max, Math.round(slider.getValue())));
	}
}
