/*
 * Shows a text in a fixed 600 by 320 panel and lets the player answer. The listener passed with
 * the text decides whether Cancel appears and what OK does after the dialog hides. Each onShow
 * replaces the previous listener, so a plain message never runs an earlier caller's action.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.ChildScrListener;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.utils.MyButton;

/** A message with OK; with a listener it also offers Cancel, and OK calls the listener. */
public class DialogConfirm extends BaseDialog {
	/**
	 * Field initializers run after super(screen), so frame already sees the full-screen size that
	 * it centres on.
	 */
	private final Group panel = frame(600, 320, 20);
	private final Label label;
	private final MyButton btnOK, btnCancel;
	private ChildScrListener listener;

	public DialogConfirm(MainScreen screen) {
		super(screen);
		label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		label.setWrap(true);
		label.setAlignment(Align.center);
		label.setSize(panel.getWidth() - 60, 180);
		label.setPosition(30, 110);
		panel.addActor(label);
		btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đồng ý",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Hides before calling the listener, so a listener that opens this dialog again
				// leaves it shown.
				onHide();
				if (listener != null) {
					listener.onChildScrDismiss();
				}
			}
		};
		panel.addActor(btnOK);
		btnCancel = cancelButton(panel);
	}

	public String getText() {
		return label.getText().toString();
	}

	public void onShow(String text) {
		onShow(text, null);
	}

	public void onShow(String text, ChildScrListener listener) {
		this.listener = listener;
		label.setText(text);
		btnCancel.setVisible(listener != null);
		// With a listener, OK sits 10 right of the middle, mirroring Cancel 10 left of it; without
		// one, OK is centred alone.
		btnOK.setPosition(listener != null ? panel.getWidth() / 2 + 10 : panel.getWidth() / 2 - btnOK.getWidth() / 2, 30);
		onShow();
		popIn(panel);
	}
}
