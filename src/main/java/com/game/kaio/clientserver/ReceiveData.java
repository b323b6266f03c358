/*
 * Decodes each server message by its command byte and applies it. The fields are read from the
 * message's DataInputStream in the order the server wrote them. They are then stored in the shared
 * BaseInfo and InfoGame state, or built into lists, and handed to the stage or dialog of
 * game.mainScreen that shows them. Many handlers also hide the waiting dialog that the sending
 * side opened. game must be set before the first message arrives, and a command with no case is
 * ignored.
 */
package com.game.kaio.clientserver;

import com.game.kaio.MainGame;
import com.game.kaio.components.GameInfo;
import com.game.kaio.components.GiftInfo;
import com.game.kaio.components.InboxItem;
import com.game.kaio.components.QuestInfo;
import com.game.kaio.components.TableItem;
import com.game.kaio.dialog.minigame.taixiu.GroupTaiXiu;
import com.game.kaio.dialog.minigame.taixiu.ResultTaiXiu;
import com.game.kaio.dialog.minigame.taixiu.TaiXiuInfo;
import com.game.kaio.network.Message;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.screen.MainScreen.StateGame;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.CMDClient;
import com.game.kaio.statics.InfoGame;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Turns each message from the server into the calls of the screens and dialogs, on the GL thread. */
public class ReceiveData {
	/**
	 * Set by MainGame.create before the main screen exists; every handler reaches the screen
	 * through it.
	 */
	public static MainGame game;

	/**
	 * A read that fails part way is printed and the rest of the message is dropped, but fields
	 * already stored, such as a balance, stay applied.
	 */
	public static void onMessage(Message msg) {
		try {
			process(game.mainScreen, msg.command, msg.reader());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Hides any waiting dialog so it does not cover the reason, shows the reason, and returns to
	 * the login stage unless already there.
	 */
	public static void onDisconnect(String reason) {
		MainScreen screen = game.mainScreen;
		screen.dialogWaitting.onHide();
		screen.dialogConfirm.onShow(reason);
		if (screen.stateGame != StateGame.LOGIN) {
			screen.setStage(StateGame.LOGIN);
		}
	}

	/**
	 * Each case must read exactly the fields the server wrote, with the same widths and order; one
	 * extra or missing read shifts every later field of that message.
	 */
	private static void process(MainScreen screen, byte cmd, DataInputStream in) throws IOException {
		BaseInfo info = BaseInfo.gI();
		switch (cmd) {
		case CMDClient.CHECK_USERNAME:
			screen.loginStage.onCheckUsername(in.readByte());
			break;
		case CMDClient.LOGIN_OK:
			onLogin(screen, in);
			break;
		case CMDClient.DIALOG:
			screen.dialogWaitting.onHide();
			screen.dialogConfirm.onShow(in.readUTF());
			break;
		case CMDClient.MONEY:
			info.mainInfo.money = in.readLong();
			break;
		case CMDClient.TOAST:
			screen.toast.showToast(in.readUTF());
			break;
		case CMDClient.ROOMS: {
			// The first byte picks the game these rooms belong to; the table count that follows is
			// a signed short.
			game.gameID = in.readByte();
			ArrayList<TableItem> list = new ArrayList<>();
			int n = in.readShort();
			for (int i = 0; i < n; i++) {
				TableItem t = new TableItem();
				t.id = in.readInt();
				t.nUser = in.readByte();
				t.maxUser = in.readByte();
				t.money = in.readInt();
				t.needMoney = in.readInt();
				t.maxMoney = in.readInt();
				t.lock = in.readByte();
				t.status = in.readByte();
				list.add(t);
			}
			// Changes stage only when not already on the room stage, so a refresh redraws the list
			// in place.
			if (screen.stateGame != StateGame.ROOM) {
				screen.setStage(StateGame.ROOM);
			}
			screen.roomStage.createScollPane(list);
			screen.dialogWaitting.onHide();
			break;
		}
		case CMDClient.JOIN_TABLE:
			// Skips an int that the client does not use, to reach the toast text.
			in.readInt();
			screen.dialogWaitting.onHide();
			screen.toast.showToast(in.readUTF());
			break;
		case CMDClient.INBOX: {
			ArrayList<InboxItem> list = new ArrayList<>();
			// Counts sent as one byte are signed, so a list read this way holds at most 127
			// entries.
			int n = in.readByte();
			for (int i = 0; i < n; i++) {
				InboxItem item = new InboxItem();
				item.id = in.readInt();
				item.from = in.readUTF();
				item.title = in.readUTF();
				item.content = in.readUTF();
				item.read = in.readBoolean();
				list.add(item);
			}
			// Opening the inbox resets the unread count to zero.
			info.soTinNhan = 0;
			screen.dialogWaitting.onHide();
			screen.dialogInbox.onShow(list);
			break;
		}
		case CMDClient.GIFT_INFO:
			// Two lists in a row, phần quà first, each replacing the list that DialogDoiThuong
			// shows.
			info.giftPhanQua = readGifts(in);
			info.giftTheCao = readGifts(in);
			screen.dialogWaitting.onHide();
			screen.dialogDoiThuong.onShow();
			break;
		case CMDClient.QUEST: {
			ArrayList<QuestInfo> list = new ArrayList<>();
			int n = in.readByte();
			int done = 0;
			for (int i = 0; i < n; i++) {
				QuestInfo q = new QuestInfo();
				q.id = in.readInt();
				q.name = in.readUTF();
				q.progress = in.readInt();
				q.target = in.readInt();
				q.reward = in.readInt();
				q.status = in.readByte();
				// Status 1 means done but not yet claimed; for statuses 0, 1, 1, 2 numQuest
				// becomes 2.
				if (q.status == 1) {
					done++;
				}
				list.add(q);
			}
			info.numQuest = done;
			screen.dialogWaitting.onHide();
			screen.dialogQuest.onInfo(list);
			break;
		}
		case CMDClient.TX_INFO: {
			TaiXiuInfo tx = new TaiXiuInfo();
			tx.id = in.readLong();
			tx.timeRaise = in.readInt();
			tx.timeWait = in.readInt();
			tx.moneyTai = in.readInt();
			tx.moneyXiu = in.readInt();
			tx.playerTai = in.readInt();
			tx.playerXiu = in.readInt();
			tx.resultTaiXiu = new ResultTaiXiu(in.readByte(), in.readByte(), in.readByte());
			// The history length comes first as one byte, then that many bytes.
			tx.history = new byte[in.readByte()];
			in.readFully(tx.history);
			tx.myMoneyTai = in.readInt();
			tx.mymoneyXiu = in.readInt();
			screen.dialogTaiXiu.group.onInfo(tx);
			screen.menu.slotGame.onInfo(tx);
			break;
		}
		case CMDClient.TX_START:
			screen.dialogTaiXiu.group.startMiniGame(in.readInt());
			break;
		case CMDClient.TX_WAIT:
			screen.dialogTaiXiu.group.onWait(in.readInt());
			break;
		case CMDClient.TX_FINISH: {
			GroupTaiXiu group = screen.dialogTaiXiu.group;
			byte f1 = in.readByte(), f2 = in.readByte(), f3 = in.readByte();
			int tongTai = in.readInt(), tongXiu = in.readInt(), playersTai = in.readInt(), playersXiu = in.readInt();
			// The group's info, like the balance, is updated before onFinishGame runs, so that
			// call sees the new win, refund and own bets.
			group.info.moneyWin = in.readInt();
			group.info.moneyRefund = in.readInt();
			info.mainInfo.money = in.readLong();
			group.info.myMoneyTai = in.readInt();
			group.info.mymoneyXiu = in.readInt();
			group.onFinishGame(f1, f2, f3, tongTai, tongXiu, playersTai, playersXiu);
			break;
		}
		case CMDClient.TX_BET: {
			byte type = in.readByte();
			int money = in.readInt();
			info.mainInfo.money = in.readLong();
			screen.dialogTaiXiu.group.OnRaise(type, money, (int) info.mainInfo.money);
			break;
		}
		case CMDClient.TX_TOP:
			showTop(screen, "TOP TÀI XỈU", in);
			break;
		case CMDClient.SLOT_TOP:
			showTop(screen, "TOP TRỨNG PHỤC SINH", in);
			break;
		case CMDClient.CHAT_GLOBAL: {
			String name = in.readUTF();
			String text = in.readUTF();
			// Global chat goes both to dialogTaiXiu's group and to the menu's historyChatAll.
			screen.dialogTaiXiu.group.addChat(name, text);
			screen.menu.slotGame.historyChatAll.addChat(name, text, false);
			break;
		}
		case CMDClient.SLOT_INFO: {
			// Four pot values, passed as the same array to the slot dialog and to the menu.
			int[] pots = readInts(in, 4);
			screen.dialogSlot.group.onInfo(pots);
			screen.menu.slotGame.onInfoSlot(pots);
			break;
		}
		case CMDClient.SLOT_SPIN: {
			// A 3 by 3 result, read row by row with three bytes per row.
			byte[][] rs = new byte[3][3];
			for (int i = 0; i < 3; i++) {
				in.readFully(rs[i]);
			}
			byte cardType = in.readByte();
			int moneyWin = in.readInt();
			info.mainInfo.money = in.readLong();
			String mess = in.readUTF();
			byte betType = in.readByte();
			long idMatch = in.readLong();
			// Winning lines come as a byte count followed by that many bytes.
			byte[] lineWin = new byte[in.readByte()];
			in.readFully(lineWin);
			screen.dialogSlot.group.spine(rs, cardType, moneyWin, (int) info.mainInfo.money, mess, betType, idMatch, lineWin);
			break;
		}
		case CMDClient.MINIPOKER_INFO:
			// Three ints go to dialogMinipoker.onInfo, and whatever it returns is handed on to the
			// menu's slotGame.
			screen.menu.slotGame.onInfoMiniPoker(screen.dialogMinipoker.onInfo(readInts(in, 3)));
			break;
		case CMDClient.MINIPOKER_SPIN: {
			byte[] cards = new byte[5];
			in.readFully(cards);
			byte kind = in.readByte();
			int moneyWin = in.readInt();
			info.mainInfo.money = in.readLong();
			screen.dialogMinipoker.onResult(cards, kind, moneyWin);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Reads the login answer in a fixed order: player, game list, events, alerts, store flags,
	 * InfoGame settings, then the two counters.
	 */
	private static void onLogin(MainScreen screen, DataInputStream in) throws IOException {
		BaseInfo info = BaseInfo.gI();
		info.mainInfo.namePlayer = in.readUTF();
		info.mainInfo.idPlayer = in.readLong();
		info.mainInfo.money = in.readLong();
		info.mainInfo.gender = in.readByte();
		info.mainInfo.avt_url = in.readUTF();
		info.mainInfo.editedName = in.readBoolean();
		ArrayList<GameInfo> games = new ArrayList<>();
		int n = in.readByte();
		for (int i = 0; i < n; i++) {
			games.add(new GameInfo(in.readByte(), in.readUTF()));
		}
		// Events, alerts and gift lists are emptied first so a second login does not add to the
		// entries of the session before; the gift lists stay empty until a GIFT_INFO message
		// refills them.
		info.listEvent.clear();
		n = in.readByte();
		for (int i = 0; i < n; i++) {
			info.listEvent.add(new String[]{in.readUTF(), in.readUTF()});
		}
		info.alertInfo.reset();
		n = in.readByte();
		for (int i = 0; i < n; i++) {
			info.alertInfo.alerts.add(in.readUTF());
		}
		info.storeConfig.review = in.readBoolean();
		info.storeConfig.offDoiThuong = in.readBoolean();
		InfoGame.TXT_PhoneNumber = in.readUTF();
		InfoGame.heSo = in.readInt();
		InfoGame.inChargingEvent = in.readBoolean();
		InfoGame.isAnBanFull = in.readBoolean();
		InfoGame.typeActive = in.readByte();
		info.soTinNhan = in.readInt();
		info.numQuest = in.readInt();
		info.giftPhanQua.clear();
		info.giftTheCao.clear();

		// The screen is touched only after every field is read, so the menu is built from complete
		// data; the game list goes in before the stage turns to the menu.
		screen.menu.initListGame(games);
		screen.setStage(StateGame.MENU);
		screen.menu.commonGroup.setAvatar();
		screen.roomStage.commonGroup.setAvatar();
		screen.menu.commonGroup.noti.setText(info.alertInfo.getAlertMessView());
		screen.menu.initStoreConfig();
		screen.menu.initIOSReview();
		screen.roomStage.initIOSReview();
		screen.dialogWaitting.onHide();
	}

	private static ArrayList<GiftInfo> readGifts(DataInputStream in) throws IOException {
		ArrayList<GiftInfo> list = new ArrayList<>();
		int n = in.readByte();
		for (int i = 0; i < n; i++) {
			GiftInfo g = new GiftInfo();
			g.id = in.readInt();
			g.name = in.readUTF();
			g.price = in.readInt();
			list.add(g);
		}
		return list;
	}

	private static int[] readInts(DataInputStream in, int n) throws IOException {
		int[] values = new int[n];
		for (int i = 0; i < n; i++) {
			values[i] = in.readInt();
		}
		return values;
	}

	private static void showTop(MainScreen screen, String title, DataInputStream in) throws IOException {
		// Names and amounts are parallel arrays, so entry i of each makes one row of the top list.
		int n = in.readByte();
		String[] names = new String[n];
		long[] money = new long[n];
		for (int i = 0; i < n; i++) {
			names[i] = in.readUTF();
			money[i] = in.readLong();
		}
		screen.dialogWaitting.onHide();
		screen.dialogTop.onShow(title, names, money);
	}
}
