package com.game.kaio.statics;

/** Game settings filled from the server's config in the login answer. */
public class InfoGame {
	/**
	 * These defaults hold until the login answer fills them.
	 */
	public static String TXT_PhoneNumber = "1900 1234";
	public static int heSo = 1;
	public static boolean inChargingEvent;
	public static boolean isAnBanFull;
	public static int typeActive;
}
