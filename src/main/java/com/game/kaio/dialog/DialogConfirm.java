package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.ChildScrListener;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.utils.MyButton;

/** A message with OK; with a listener it also offers Cancel, and OK calls the listener. */
public class DialogConfirm extends BaseDialog {
	private final Group panel = new Group();
	private final Label label;
	private final MyButton btnOK, btnCancel;
	private ChildScrListener listener;

	public DialogConfirm(MainScreen screen) {
		super(screen);
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 20, 20));
		bkg.setSize(600, 320);
		panel.setSize(bkg.getWidth(), bkg.getHeight());
		panel.addActor(bkg);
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
				onHide();
				if (listener != null) {
					listener.onChildScrDismiss();
				}
			}
		};
		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Hủy",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		btnCancel.setPosition(panel.getWidth() / 2 - btnCancel.getWidth() - 10, 30);
		panel.addActor(btnOK);
		panel.addActor(btnCancel);
		center(panel);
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
		btnOK.setPosition(listener != null ? panel.getWidth() / 2 + 10 : panel.getWidth() / 2 - btnOK.getWidth() / 2, 30);
		onShow();
		popIn(panel);
	}

	public void clickOK() {
		btnOK.precessClicked();
	}
}
