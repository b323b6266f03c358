package com.game.kaio.components;

/** One message of the player's inbox. */
public class InboxItem {
	/**
	 * Each INBOX entry carries id, from, title, content and read, in that order.
	 */
	public int id;
	public String from, title, content;
	public boolean read;
}
