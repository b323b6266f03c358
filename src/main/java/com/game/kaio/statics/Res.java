package com.game.kaio.statics;

/**
 * linkPrivacy reads kaio.host and kaio.httpPort once, when Res is first loaded. Later changes to
 * those properties do not move it.
 */
public class Res {
	public static final String version = "1.0";
	/** The privacy page, served by the game server's host. */
	public static String linkPrivacy = "http://" + System.getProperty("kaio.host", "127.0.0.1") + ":"
			+ System.getProperty("kaio.httpPort", "8687") + "/privacy";
	public static final String NEW_MAUBINH = "MẬU BINH MỚI";
	public static final String SAM = "SÂM";
}
