package com.game.kaio.components;

/** One game of the lobby's list. */
public class GameInfo {
	/**
	 * Read from one signed byte of the login answer.
	 */
	public int id;
	public String name;

	public GameInfo(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
