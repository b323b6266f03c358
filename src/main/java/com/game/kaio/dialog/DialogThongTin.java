/*
 * Fills the avatar from the gender, and three lines of name, ID and formatted money from the
 * MainInfo given to onShow, then opens. The avatar is a 180-unit square on the left and the text
 * block sits to its right.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.MainInfo;

/** The player's profile: avatar, name, ID and money. */
public class DialogThongTin extends BaseDialog {
	private final Group panel = panel(640, 360, "THÔNG TIN");
	private final Image avatar = new Image();
	final Label text = label("", Color.WHITE);

	public DialogThongTin(MainScreen screen) {
		super(screen);
		avatar.setBounds(40, 60, 180, 180);
		panel.addActor(avatar);
		text.setBounds(250, 60, panel.getWidth() - 280, 180);
		panel.addActor(text);
	}

	public void onShow(MainInfo info) {
		// The avatar comes from info.gender alone.
		avatar.setDrawable(ResourceManager.shared().getAvatar(info.gender));
		text.setText("Tên: " + info.namePlayer + "\nID: " + info.idPlayer + "\nTiền: " + BaseInfo.formatMoneyDetail(info.money));
		onShow();
		popIn(panel);
	}
}
