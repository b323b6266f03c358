package com.game.kaio.components;

/** A reward that money can be exchanged for. */
public class GiftInfo {
	/**
	 * id is what exchangeGift sends; price is shown through formatMoneyDetail.
	 */
	public int id;
	public String name;
	public int price;
}
