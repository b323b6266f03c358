package com.game.kaio.components;

/** A quest with the progress the server counted; status 0 doing, 1 done, 2 claimed. */
public class QuestInfo {
	public int id;
	public String name;
	/**
	 * Filled straight from the server; nothing here caps progress at target.
	 */
	public int progress, target, reward;
	public byte status;
}
