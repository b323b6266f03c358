package com.game.kaio.components;

/** One table of the room list as the server sends it. */
public class TableItem {
	public int id;
	/**
	 * Each of these is sent as a single byte and widened to int.
	 */
	public int nUser, maxUser;
	/**
	 * Stakes are 32-bit ints, unlike the player's long balance.
	 */
	public int money, needMoney, maxMoney;
	public byte lock, status;
}
