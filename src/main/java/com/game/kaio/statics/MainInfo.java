package com.game.kaio.statics;

/** The logged-in player as the server's login answer describes it. */
public class MainInfo {
	public long money;
	/**
	 * Empty rather than null before any login, so reads need no null check.
	 */
	public String namePlayer = "";
	public long idPlayer;
	public int gender;
	public String avt_url = "";
	public boolean editedName;
}
