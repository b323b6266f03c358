/*
 * Four check boxes mirror BaseInfo's music, sound, invitation and auto-ready flags. onShow copies
 * the flags into the boxes. A box the user ticks runs apply, which copies all four boxes back into
 * BaseInfo, saves them through MyPref, and restarts the background audio only when the music flag
 * changed.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.game.kaio.MyPref;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;

/** Music, sound, invitations and auto-ready: each tick is applied and saved at once. */
public class DialogSetting extends BaseDialog {
	private final Group panel = panel(560, 420, "CÀI ĐẶT");
	/**
	 * These initializers run after panel's, which box needs to exist. Their index i sets the row.
	 */
	final CheckBox music = box("Nhạc nền", 0), sound = box("Âm thanh", 1), invite = box("Nhận lời mời chơi", 2),
			autoReady = box("Tự động sẵn sàng", 3);

	public DialogSetting(MainScreen screen) {
		super(screen);
	}

	private CheckBox box(String text, int i) {
		CheckBox box = new CheckBox("  " + text, ResourceManager.shared().skinMain);
		// Programmatic changes fire no event, so onShow's setChecked calls do not run apply and
		// save again.
		box.setProgrammaticChangeEvents(false);
		// Rows step 70 down from 150 below the top: box 0 sits at y 270 and box 3 at y 60.
		box.setPosition(80, panel.getHeight() - 150 - i * 70);
		box.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				apply();
			}
		});
		panel.addActor(box);
		return box;
	}

	private void apply() {
		BaseInfo info = BaseInfo.gI();
		MyPref pref = screen.game.myPref;
		// Compared before the flag is overwritten. Without this, the music change would never be
		// seen.
		boolean musicChanged = info.isNhacNen != music.isChecked();
		info.isNhacNen = music.isChecked();
		info.isAmThanh = sound.isChecked();
		info.isNhanLoiMoiChoi = invite.isChecked();
		info.isTuDongSS = autoReady.isChecked();
		pref.putNhacnen(info.isNhacNen);
		pref.putAmthanh(info.isAmThanh);
		pref.putNhanloimoi(info.isNhanLoiMoiChoi);
		pref.putTuDongSS(info.isTuDongSS);
		if (musicChanged) {
			info.startBkgAudio();
		}
	}

	@Override
	public void onShow() {
		BaseInfo info = BaseInfo.gI();
		music.setChecked(info.isNhacNen);
		sound.setChecked(info.isAmThanh);
		invite.setChecked(info.isNhanLoiMoiChoi);
		autoReady.setChecked(info.isTuDongSS);
		super.onShow();
		popIn(panel);
	}
}
