package com.game.kaio.dialog.minigame.taixiu;

/** One Tài Xỉu round: its clocks (ms), pots, players per side, the last results and my stakes. */
public class TaiXiuInfo {
	public int timeRaise, timeWait;
	public int moneyTai, moneyXiu;
	public int playerTai, playerXiu;
	public long id;
	public ResultTaiXiu resultTaiXiu;
	/** The last results, oldest first: 1 tai, 0 xiu. */
	public byte[] history = new byte[0];
	public int myMoneyTai, mymoneyXiu;
	public int moneyRefund, moneyWin;
	public String time = "";

	/** Clears my part of the round before a new one starts. */
	public void reset() {
		myMoneyTai = 0;
		mymoneyXiu = 0;
		moneyRefund = 0;
		moneyWin = 0;
		time = "";
	}

	/**
	 * Copies the round and my stakes but not moneyRefund, moneyWin or time. The history array and
	 * the result object are shared, not copied.
	 */
	public void copyValue(TaiXiuInfo info) {
		timeRaise = info.timeRaise;
		timeWait = info.timeWait;
		moneyTai = info.moneyTai;
		moneyXiu = info.moneyXiu;
		playerTai = info.playerTai;
		playerXiu = info.playerXiu;
		id = info.id;
		resultTaiXiu = info.resultTaiXiu;
		history = info.history;
		myMoneyTai = info.myMoneyTai;
		mymoneyXiu = info.mymoneyXiu;
	}
}
