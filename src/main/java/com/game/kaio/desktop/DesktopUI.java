/*
 * Answers the platform's questions with fixed desktop values and turns the phone-only actions into
 * on-screen messages.
 */
package com.game.kaio.desktop;

import com.badlogic.gdx.Gdx;
import com.game.kaio.MainGame;
import com.game.kaio.PlatformUI;

/** The desktop side of the platform: no phone, no permissions, Facebook through its stand-in. */
public class DesktopUI implements PlatformUI {
	public MainGame game;

	@Override
	public boolean checkPhonePermission() {
		return true;
	}

	@Override
	public void requestPhonePermission() {
	}

	@Override
	public void loginFaceBook() {
		game.mainScreen.dialogWaitting.onShow();
		// The waiting dialog is shown first, then the sign-in result is passed straight to the
		// login stage.
		game.mainScreen.loginStage.doLoginFB(FacebookSignIn.signIn());
	}

	@Override
	public boolean isVirualDevice() {
		return false;
	}

	@Override
	public String getImei() {
		return "desktop-" + System.getProperty("user.name", "");
	}

	@Override
	public void sendEvent(String category, String action) {
		Gdx.app.log(category, action);
	}

	@Override
	public boolean onCheckNetwork() {
		return true;
	}

	@Override
	public void onCallPhone(String number) {
		// The number is shown to the player instead of being dialled.
		game.mainScreen.dialogConfirm.onShow("Máy tính không gọi điện được, hãy gọi " + number + " từ điện thoại.");
	}
}
