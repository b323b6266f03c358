package com.game.kaio.statics;

/**
 * Client identity and the command bytes of the wire format. A frame is the command byte, an int
 * length and that many payload bytes written with DataOutputStream (strings as writeUTF). The
 * payload of each command is listed beside it: C is what the client sends, S what the server
 * answers or pushes.
 */
public class CMDClient {
	/**
	 * Fixed at 1. LOGIN and LOGIN_FB carry a provider as an int.
	 */
	public static final int PROVIDER_ID = 1;

	/**
	 * Always false here, so every isIOS() check takes the non-iOS path.
	 */
	public static boolean isIOS() {
		return false;
	}

	/** C: user, pass, version, int provider. S: LOGIN_OK or DIALOG with the reason. */
	public static final byte LOGIN = 0;
	/** C: token, version, int provider, imei, phone. S: as LOGIN. */
	public static final byte LOGIN_FB = -1;
	/** C: name. S: byte 1 free, -1 bad characters, -2 taken, -3 bad length. */
	public static final byte CHECK_USERNAME = -69;
	/** C: user, pass, phone, imei. S: LOGIN_OK or DIALOG with the reason. */
	public static final byte REGISTER = 1;
	/**
	 * S: name, long id, long money, byte gender, avatar url, bool editedName; byte n games
	 * (byte id, name); byte n events (title, content); byte n alerts (text); bool review,
	 * bool offDoiThuong; hotline, int heSo, bool inChargingEvent, bool isAnBanFull,
	 * byte typeActive; int unread inbox, int claimable quests.
	 */
	public static final byte LOGIN_OK = 2;
	/** S: text, shown in the confirm dialog (the waiting dialog hides). */
	public static final byte DIALOG = 3;
	/** S: long money, the player's new balance. */
	public static final byte MONEY = 4;
	/** S: text, shown as a toast. */
	public static final byte TOAST = 5;

	/** C: byte gameId. S: ROOMS. */
	public static final byte CHOOSE_GAME = 10;
	/**
	 * C: nothing (the chosen game). S: byte gameId, short n tables (int id, byte nUser,
	 * byte maxUser, int money, int needMoney, int maxMoney, byte lock, byte status).
	 */
	public static final byte ROOMS = 11;
	/** C: nothing. S: JOIN_TABLE or DIALOG with the reason. */
	public static final byte AUTO_JOIN = 12;
	/** C: name, int tableId, pass, int money (-1 = none). S: int tableId, text; then ROOMS. */
	public static final byte JOIN_TABLE = 13;
	/** C: byte cua, int money. S: MONEY, then TOAST. */
	public static final byte MUA_CUA = 14;

	/** C: nothing. S: byte n (int id, from, title, content, bool read). */
	public static final byte INBOX = 20;
	/** C: nothing. S: byte n phan qua (int id, name, int price), byte n the cao (same). */
	public static final byte GIFT_INFO = 21;
	/** C: int giftId. S: MONEY when taken, then DIALOG. */
	public static final byte EXCHANGE_GIFT = 22;
	/** C: code. S: MONEY when credited, then DIALOG. */
	public static final byte GIFT_CODE = 23;
	/** C: user name. S: DIALOG. */
	public static final byte FORGET_PASS = 24;
	/** C: telco, serial, pin. S: DIALOG (the billing stand-in answers unpaid). */
	public static final byte TOP_UP = 25;
	/** C: nothing. S: byte n (int id, name, int progress, int target, int reward, byte status 0 doing 1 done 2 claimed). */
	public static final byte QUEST = 26;
	/** C: int questId. S: MONEY, QUEST, then DIALOG; or DIALOG with the reason. */
	public static final byte QUEST_CLAIM = 27;

	/**
	 * C: nothing. S: long id, int timeRaise (ms), int timeWait (ms), int moneyTai, int moneyXiu,
	 * int playerTai, int playerXiu, byte face1, face2, face3 (0 = none yet), byte n history
	 * (1 tai, 0 xiu), int myMoneyTai, int myMoneyXiu.
	 */
	public static final byte TX_INFO = 30;
	/** S: int timeRaise (ms), a new betting phase. */
	public static final byte TX_START = 31;
	/** S: int timeWait (ms), the wait before the next round. */
	public static final byte TX_WAIT = 32;
	/**
	 * S: byte face1, face2, face3, int tongTai, int tongXiu, int playersTai, int playersXiu,
	 * int moneyWin, int moneyRefund, long money, int myMoneyTai, int myMoneyXiu (my stakes that stood).
	 */
	public static final byte TX_FINISH = 33;
	/** C: byte type (1 tai, 0 xiu), int money. S: byte type, int money, long money; or DIALOG. */
	public static final byte TX_BET = 34;
	/** C: nothing. S: byte n (name, long money). */
	public static final byte TX_TOP = 35;
	/** C: text. S to everyone: name, text. */
	public static final byte CHAT_GLOBAL = 36;

	/** C: nothing. S: 4 ints, the pot of each bet level. */
	public static final byte SLOT_INFO = 40;
	/**
	 * C: byte typeBet, byte n lines (0-based). S: 3x3 bytes (reel by reel, top row first),
	 * byte cardType (9 = jackpot), int moneyWin, long money, text, byte typeBet, long idMatch,
	 * byte n winning lines; or DIALOG with the reason.
	 */
	public static final byte SLOT_SPIN = 41;
	/** C: nothing. S: byte n (name, long money). */
	public static final byte SLOT_TOP = 42;
	/** C: nothing. S: 3 ints, the pot of each bet level. */
	public static final byte MINIPOKER_INFO = 45;
	/** C: byte typeBet. S: 5 bytes cards (suit * 13 + rank), byte kind, int moneyWin, long money; or DIALOG. */
	public static final byte MINIPOKER_SPIN = 46;
}
