/*
 * Shows InfoGame.TXT_PhoneNumber in a centered label and passes that number to the platform UI's
 * onCallPhone when the button is pressed. The label is set on each showing and the button reads
 * the field at click time, so both use the current number.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.InfoGame;
import com.game.kaio.utils.MyButton;

/** The support hotline from the server's config and a button that calls it. */
public class DialogSupport extends BaseDialog {
	private final Group panel = panel(600, 340, "HỖ TRỢ");
	private final Label text = label("", Color.WHITE);

	public DialogSupport(MainScreen screen) {
		super(screen);
		text.setAlignment(Align.center);
		text.setBounds(30, 120, panel.getWidth() - 60, 110);
		panel.addActor(text);
		MyButton call = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Gọi ngay",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.game.ui.onCallPhone(InfoGame.TXT_PhoneNumber);
			}
		};
		call.setPosition(panel.getWidth() / 2 - call.getWidth() / 2, 25);
		panel.addActor(call);
	}

	@Override
	public void onShow() {
		// Rebuilt on every showing rather than in the constructor, so a number that changes later
		// still shows.
		text.setText("Tổng đài chăm sóc khách hàng:\n" + InfoGame.TXT_PhoneNumber);
		super.onShow();
		popIn(panel);
	}
}
