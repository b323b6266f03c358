/*
 * Reuses one panel for two requests. onShow sets the type, retitles the panel and clears the
 * field; send checks the trimmed text and sends it according to the type. Any type other than 3 is
 * treated as a password request.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.utils.MyButton;
import com.game.kaio.utils.MyTextField;

/** One text field and Gửi: type 0 asks for a forgotten password by user name, type 3 redeems a gift code. */
public class DialogForgetPass extends BaseDialog {
	private final Group panel = panel(600, 300, "");
	/**
	 * The label that panel() named "title", kept so onShow can change its text.
	 */
	private final Label title = panel.findActor("title");
	final MyTextField field = new MyTextField("", ResourceManager.shared().tfStyle);
	private int type;

	public DialogForgetPass(MainScreen screen) {
		super(screen);
		field.setBounds(60, 115, panel.getWidth() - 120, 60);
		panel.addActor(field);
		MyButton send = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Gửi",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				send();
			}
		};
		send.setPosition(panel.getWidth() / 2 - send.getWidth() / 2, 25);
		panel.addActor(send);
	}

	public void onShow(int type) {
		this.type = type;
		title.setText(type == 3 ? "QUÀ TẶNG" : "QUÊN MẬT KHẨU");
		field.setMessageText(type == 3 ? "  Mã quà tặng" : "  Tên đăng nhập");
		field.setText("");
		onShow();
		popIn(panel);
	}

	void send() {
		String text = field.getText().trim();
		// Empty or blank input shows a message and leaves this dialog open with its text.
		if (text.isEmpty()) {
			screen.dialogConfirm.onShow(type == 3 ? "Bạn chưa nhập mã quà tặng!" : "Bạn chưa nhập tên đăng nhập!");
			return;
		}
		onHide();
		screen.dialogWaitting.onShow();
		// Only the password request opens a connection; the gift code goes out on the one already
		// open.
		if (type == 3) {
			SendData.sendGiftCode(text);
		} else {
			SendData.forgetPass(text);
		}
	}
}
