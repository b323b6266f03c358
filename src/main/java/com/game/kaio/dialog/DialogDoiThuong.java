/*
 * Lists the gifts that BaseInfo holds for the chosen tab, one row each with the name, the
 * formatted price and a button that requests the exchange. The rows are rebuilt whenever the
 * dialog opens or a tab is pressed, so they match the lists ReceiveData last stored. Opening the
 * dialog again shows the tab that was shown last.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.components.GiftInfo;
import com.game.kaio.group.MyTab;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

/** Rewards for money: the phần quà and thẻ cào lists of the server, each gift with its price and Đổi. */
public class DialogDoiThuong extends BaseDialog {
	private final Group panel = panel(900, 560, "ĐỔI THƯỞNG");
	final Table table = list(panel, 390);
	private final MyTab tab;
	/**
	 * The tab index that onShow reopens; it starts at 0.
	 */
	private int shown;

	public DialogDoiThuong(MainScreen screen) {
		super(screen);
		String[] names = {"PHẦN QUÀ", "THẺ CÀO"};
		MyButton[] tabs = new MyButton[names.length];
		for (int i = 0; i < tabs.length; i++) {
			final int k = i;
			tabs[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), names[i],
					ResourceManager.shared().fontbutton, Color.WHITE) {
				@Override
				public void precessClicked() {
					show(k);
				}
			};
			panel.addActor(tabs[i]);
		}
		tab = new MyTab(tabs);
		tab.setWTab(panel.getWidth() - 40);
		tab.init(20, 420);
	}

	@Override
	public void onShow() {
		show(shown);
		super.onShow();
		popIn(panel);
	}

	/** Lists the gifts of tab i: 0 phần quà, 1 thẻ cào. */
	void show(int i) {
		shown = i;
		tab.setFocus(i);
		table.clearChildren();
		// The table's parent is the list's scroll pane, 840 wide for this 900 panel, so each row
		// is 830 wide.
		float w = table.getParent().getWidth() - 10;
		for (final GiftInfo gift : i == 0 ? BaseInfo.gI().giftPhanQua : BaseInfo.gI().giftTheCao) {
			Table row = row();
			row.add(label(gift.name, Color.WHITE)).expandX().fillX();
			row.add(label(BaseInfo.formatMoneyDetail(gift.price), Color.YELLOW)).width(200);
			MyButton exchange = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đổi",
					ResourceManager.shared().fontbutton, Color.WHITE) {
				@Override
				public void precessClicked() {
					// Shows the waiting dialog while the server answers; the id sent is that of
					// the gift this row was built for.
					screen.dialogWaitting.onShow();
					SendData.exchangeGift(gift.id);
				}
			};
			exchange.setSize(120, 50);
			row.add(exchange);
			table.add(row).width(w).padBottom(6).row();
		}
	}
}
