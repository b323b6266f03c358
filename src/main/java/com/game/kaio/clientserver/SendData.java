/*
 * Encodes each client request as a Message: its command byte, then fields written in the order the
 * server reads them. Most methods pass the message to NetworkUtil's sendMessage through send.
 * forgetPass passes it to connect instead, and onGetMessageRegister only builds the message and
 * returns it for the caller to send. If a write throws, the error is printed and the message still
 * goes out with the fields written so far.
 */
package com.game.kaio.clientserver;

import com.game.kaio.network.Message;
import com.game.kaio.network.NetworkUtil;
import com.game.kaio.statics.CMDClient;

import java.io.IOException;

/**
 * Builds and sends the client's requests. Only the login commands open the connection; the rest
 * go out on the open one and are dropped when there is none.
 */
public class SendData {

	private static void send(Message msg) {
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Returned unsent, unlike the other requests; the four strings are written in the order of the
	 * parameters.
	 */
	public static Message onGetMessageRegister(String username, String password, String phone, String imei) {
		Message msg = new Message(CMDClient.REGISTER);
		try {
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(password);
			msg.writer().writeUTF(phone);
			msg.writer().writeUTF(imei);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	public static void onChooseGame(int gameId) {
		Message msg = new Message(CMDClient.CHOOSE_GAME);
		try {
			msg.writer().writeByte(gameId);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	public static void onUpdateRoom() {
		send(new Message(CMDClient.ROOMS));
	}

	public static void onAutoJoinTable() {
		send(new Message(CMDClient.AUTO_JOIN));
	}

	/**
	 * Fields go as name, table id, password, then money; ReceiveData reads an incoming JOIN_TABLE
	 * as an int followed by a toast text.
	 */
	public static void onJoinTable(String name, int tableId, String pass, int money) {
		Message msg = new Message(CMDClient.JOIN_TABLE);
		try {
			msg.writer().writeUTF(name);
			msg.writer().writeInt(tableId);
			msg.writer().writeUTF(pass);
			msg.writer().writeInt(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	public static void muaCua(byte cua, int money) {
		Message msg = new Message(CMDClient.MUA_CUA);
		try {
			msg.writer().writeByte(cua);
			msg.writer().writeInt(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	public static void onGetInboxMessage() {
		send(new Message(CMDClient.INBOX));
	}

	public static void onGetInfoGift() {
		send(new Message(CMDClient.GIFT_INFO));
	}

	public static void exchangeGift(int giftId) {
		sendInt(CMDClient.EXCHANGE_GIFT, giftId);
	}

	public static void sendGiftCode(String code) {
		sendText(CMDClient.GIFT_CODE, code);
	}

	/** Opens the connection, since the player is not logged in on the login screen. */
	public static void forgetPass(String username) {
		Message msg = new Message(CMDClient.FORGET_PASS);
		try {
			msg.writer().writeUTF(username);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().connect(msg);
	}

	public static void topUp(String telco, String serial, String pin) {
		Message msg = new Message(CMDClient.TOP_UP);
		try {
			msg.writer().writeUTF(telco);
			msg.writer().writeUTF(serial);
			msg.writer().writeUTF(pin);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	public static void onGetQuest() {
		send(new Message(CMDClient.QUEST));
	}

	public static void claimQuest(int questId) {
		sendInt(CMDClient.QUEST_CLAIM, questId);
	}

	public static void onGetInfoTX() {
		send(new Message(CMDClient.TX_INFO));
	}

	/**
	 * type goes as one byte and money as one int; ReceiveData reads an incoming TX_BET as type,
	 * amount and new balance.
	 */
	public static void betTaiXiu(byte type, int money) {
		Message msg = new Message(CMDClient.TX_BET);
		try {
			msg.writer().writeByte(type);
			msg.writer().writeInt(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	public static void onGetTopTaiXiu() {
		send(new Message(CMDClient.TX_TOP));
	}

	public static void challGlobal(String text) {
		sendText(CMDClient.CHAT_GLOBAL, text);
	}

	public static void onGetInfoSlot() {
		send(new Message(CMDClient.SLOT_INFO));
	}

	/**
	 * The line count is written before the line bytes; for lines {1, 5, 9} the body is typeBet, 3,
	 * 1, 5, 9.
	 */
	public static void startSlot(byte typeBet, byte[] lines) {
		Message msg = new Message(CMDClient.SLOT_SPIN);
		try {
			msg.writer().writeByte(typeBet);
			msg.writer().writeByte(lines.length);
			msg.writer().write(lines);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	public static void onGetTopSlot() {
		send(new Message(CMDClient.SLOT_TOP));
	}

	public static void onGetInfoMiniPoker() {
		send(new Message(CMDClient.MINIPOKER_INFO));
	}

	public static void startMiniPoker(int typeBet) {
		Message msg = new Message(CMDClient.MINIPOKER_SPIN);
		try {
			msg.writer().writeByte(typeBet);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	/**
	 * Shared by the requests whose only field is one int.
	 */
	private static void sendInt(byte cmd, int value) {
		Message msg = new Message(cmd);
		try {
			msg.writer().writeInt(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}

	/**
	 * Shared by the requests whose only field is one string.
	 */
	private static void sendText(byte cmd, String text) {
		Message msg = new Message(cmd);
		try {
			msg.writer().writeUTF(text);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		send(msg);
	}
}
