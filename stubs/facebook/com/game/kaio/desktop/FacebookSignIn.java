package com.game.kaio.desktop;

/**
 * Stand-in for the Facebook sign-in, which a desktop cannot reach: it signs in as the account named
 * by the system property kaio.fbUser (default: the computer's user name) and hands back the token
 * that the game server stand-in accepts for it.
 */
public class FacebookSignIn {
	public static String signIn() {
		return "fb:" + System.getProperty("kaio.fbUser", System.getProperty("user.name", "player"));
	}
}
