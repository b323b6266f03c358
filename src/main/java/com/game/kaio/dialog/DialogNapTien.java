/*
 * Builds a scratch-card top-up form: one tab for each network in TELCOS, a serial field, a PIN
 * field and a send button. A tab click stores its index in telco and focuses that tab. onShow
 * clears both fields and goes back to the first network. send trims both inputs and reports the
 * first missing one through dialogConfirm. Otherwise it shows the wait dialog and sends the
 * network name, the serial and the PIN.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.group.MyTab;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.utils.MyButton;
import com.game.kaio.utils.MyTextField;

/** Top-up by scratch card: the card's network, its serial and its PIN go to the server's billing. */
public class DialogNapTien extends BaseDialog {
	static final String[] TELCOS = {"Mạng A", "Mạng B", "Mạng C"};
	private final Group panel = panel(640, 440, "NẠP THẺ");
	final MyTextField serial = new MyTextField("", ResourceManager.shared().tfStyle);
	final MyTextField pin = new MyTextField("", ResourceManager.shared().tfStyle);
	private final MyTab tab;
	private int telco;

	public DialogNapTien(MainScreen screen) {
		super(screen);
		MyButton[] tabs = new MyButton[TELCOS.length];
		for (int i = 0; i < tabs.length; i++) {
			// k copies i so that each tab's handler keeps its own index. tab is read only when a
			// click runs, which is after the constructor has assigned it.
			final int k = i;
			tabs[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), TELCOS[i],
					ResourceManager.shared().fontbutton, Color.WHITE) {
				@Override
				public void precessClicked() {
					telco = k;
					tab.setFocus(k);
				}
			};
			panel.addActor(tabs[i]);
		}
		tab = new MyTab(tabs);
		tab.setWTab(panel.getWidth() - 80);
		tab.init(40, panel.getHeight() - 150);
		serial.setMessageText("  Số seri");
		serial.setBounds(60, 190, panel.getWidth() - 120, 60);
		panel.addActor(serial);
		pin.setMessageText("  Mã thẻ");
		pin.setBounds(60, 115, panel.getWidth() - 120, 60);
		panel.addActor(pin);
		MyButton send = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Nạp thẻ",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				send();
			}
		};
		send.setPosition(panel.getWidth() / 2 - send.getWidth() / 2, 25);
		panel.addActor(send);
	}

	@Override
	public void onShow() {
		serial.setText("");
		pin.setText("");
		// Reset together with the tab focus so the stored network and the highlighted tab agree on
		// the first entry.
		telco = 0;
		tab.setFocus(0);
		super.onShow();
		popIn(panel);
	}

	void send() {
		String s = serial.getText().trim(), p = pin.getText().trim();
		if (s.isEmpty() || p.isEmpty()) {
			// The serial is checked first, so when both fields are empty only the serial message
			// shows.
			screen.dialogConfirm.onShow(s.isEmpty() ? "Bạn chưa nhập số seri!" : "Bạn chưa nhập mã thẻ!");
			return;
		}
		screen.dialogWaitting.onShow();
		// TELCOS[telco] sends the network's display name, not its index.
		SendData.topUp(TELCOS[telco], s, p);
	}
}
