/*
 * Reads and writes saved values in the preferences store named kaio, each under a fixed key and
 * with a default when the key is unset.
 */
package com.game.kaio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** The saved login and settings, kept in libGDX Preferences. */
public class MyPref {
	private final Preferences pref = Gdx.app.getPreferences("kaio");

	/**
	 * Unset values come back as empty strings, so index 0 is always the user name and index 1 the
	 * password.
	 */
	public String[] getUserInfo() {
		return new String[]{pref.getString("username", ""), pref.getString("password", "")};
	}

	public void saveUserInfo(String username, String password) {
		pref.putString("username", username);
		pref.putString("password", password);
		// Every put flushes at once, so a value is kept even if the app is closed right after the
		// call.
		pref.flush();
	}

	public String getId() {
		return pref.getString("id", "");
	}

	public void putId(String id) {
		pref.putString("id", id);
		pref.flush();
	}

	public boolean isLoginFB() {
		return pref.getBoolean("loginFB", false);
	}

	public void putLoginFB(boolean loginFB) {
		pref.putBoolean("loginFB", loginFB);
		pref.flush();
	}

	public boolean getNhacnen() {
		// The four switches default to true when unset, and loginFB defaults to false.
		return pref.getBoolean("nhacnen", true);
	}

	public void putNhacnen(boolean on) {
		pref.putBoolean("nhacnen", on);
		pref.flush();
	}

	public boolean getAmthanh() {
		return pref.getBoolean("amthanh", true);
	}

	public void putAmthanh(boolean on) {
		pref.putBoolean("amthanh", on);
		pref.flush();
	}

	public boolean getNhanloimoi() {
		return pref.getBoolean("nhanloimoi", true);
	}

	public void putNhanloimoi(boolean on) {
		pref.putBoolean("nhanloimoi", on);
		pref.flush();
	}

	public boolean getTuDongSS() {
		return pref.getBoolean("tudongss", true);
	}

	public void putTuDongSS(boolean on) {
		pref.putBoolean("tudongss", on);
		pref.flush();
	}
}
