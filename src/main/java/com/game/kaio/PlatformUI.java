package com.game.kaio;

/** What the game asks of the platform it runs on. */
public interface PlatformUI {
	/**
	 * The desktop always answers true without asking.
	 */
	boolean checkPhonePermission();

	void requestPhonePermission();

	void loginFaceBook();

	boolean isVirualDevice();

	/**
	 * Sent as text, so it must never be null.
	 */
	String getImei();

	void sendEvent(String category, String action);

	boolean onCheckNetwork();

	void onCallPhone(String number);
}
