package com.game.kaio.dialog.minigame.taixiu;

/** One round of my Tài Xỉu history: cuaDat 1 tai, 0 xiu; dat staked, traLai refunded, nhan won. */
public class HistoryTXInfo {
	public long id;
	public String time;
	public ResultTaiXiu result;
	/**
	 * Uses the same side coding as betTaiXiu's first argument: 1 for tai, 0 for xiu.
	 */
	public int cuaDat;
	public int dat, traLai, nhan;
}
