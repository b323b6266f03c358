/*
 * Tests the Tài Xỉu panel against the test server: chip bets, the round result and payout, the
 * history and top list, refused bets and chat relay. openInBetting opens the panel and waits until
 * the betting phase has enough time left for the test's actions. Bets go through the panel's chip
 * buttons or straight through SendData, and each step checks the balance and the panel's fields
 * against the server's answer.
 */
package com.game.kaio.dialog.minigame.taixiu;

import com.game.kaio.TestGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.game.kaio.TestGame.await;
import static com.game.kaio.TestGame.button;
import static com.game.kaio.TestGame.captioned;
import static com.game.kaio.TestGame.click;
import static com.game.kaio.TestGame.labels;
import static com.game.kaio.TestGame.onGL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Tài Xỉu against the stand-in, whose rounds TestGame shortens to 6 s of bets and 4 s of wait. */
class TaiXiuTest {

	/**
	 * Read on the GL thread, where the client updates the balance.
	 */
	private static long money() throws Exception {
		return onGL(() -> BaseInfo.gI().mainInfo.money);
	}

	/** Opens the panel and waits for a betting phase with at least this many ms left. */
	private static GroupTaiXiu openInBetting(long msLeft) throws Exception {
		MainScreen screen = TestGame.screen();
		GroupTaiXiu group = screen.dialogTaiXiu.group;
		onGL(() -> screen.dialogTaiXiu.onShow());
		// Time left is timeRise minus the time elapsed since timeReceiveRise; with timeRise 6000
		// received 2500 ms ago, 3500 ms remain and a need of 3000 is met.
		await(() -> group.lb_timeRise.isVisible()
				&& group.timeRise - (System.currentTimeMillis() - group.timeReceiveRise) > msLeft);
		return group;
	}

	@Test
	void aRoundTakesTheChipBetsPaysTheResultAndListsTheWinner() throws Exception {
		String name = TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		int historyBefore = onGL(() -> screen.dialogLichSu.getItemsTX().size());
		GroupTaiXiu group = openInBetting(3000);
		long before = money();

		// 10K + 1K on tài through the chips
		onGL(() -> {
			// Pressing the tài button opens the chip picker, and each chip adds to the amount
			// shown on that button.
			group.buttonDatTai.precessClicked();
			click(button(group.pickMoney, "chip3"));
			click(button(group.pickMoney, "chip1"));
		});
		assertEquals("11,000", group.buttonDatTai.label.getText().toString());
		onGL(() -> click(captioned(group.pickMoney, "Đặt", 0)));
		// The bet is confirmed when the server's tài stake reaches 11000 and the picker has
		// closed; the button label then returns to 0.
		await(() -> group.info.myMoneyTai == 11000 && !group.pickMoney.isVisible());
		assertEquals(before - 11000, money());
		assertEquals("0", group.buttonDatTai.label.getText().toString());
		// The panel's own-stake label is updated later than the stake, so it is awaited
		// separately.
		await(() -> group.lb_myMoneyTai.getText().toString().equals("11,000"));

		// 5K on xỉu: 5,000 of each side stands, 6,000 of tài goes back
		onGL(() -> {
			group.buttonDatXiu.precessClicked();
			click(button(group.pickMoney, "chip2"));
			click(captioned(group.pickMoney, "Đặt", 0));
		});
		await(() -> group.info.mymoneyXiu == 5000);
		assertEquals(before - 16000, money());
		// The round id is kept to match the history entry after the result.
		long round = group.info.id;

		// The history gains an entry only when the round ends, and the newest entry is at index 0.
		await(() -> screen.dialogLichSu.getItemsTX().size() == historyBefore + 1);
		HistoryTXInfo h = screen.dialogLichSu.getItemsTX().get(0);
		assertEquals(round, h.id);
		assertEquals(1, h.cuaDat);
		// dat is the total staked on both sides, 11,000 + 5,000, and traLai is the 11,000 - 5,000
		// returned from tài.
		assertEquals(16000, h.dat);
		assertEquals(6000, h.traLai);
		assertEquals(5000 + 4750, h.nhan); // one 5,000 stake wins, less the 5 % fee
		// Before, minus 16,000 staked, plus 6,000 returned, plus 9,750 paid out.
		assertEquals(before - 16000 + 6000 + 9750, money());
		await(() -> !group.xucxac.isRolling());
		assertEquals(h.result.face1, group.xucxac.getFace(0));
		assertEquals(h.result.face3, group.xucxac.getFace(2));
		// The test treats a dice total of 11 or more as tài; only that side's image must be
		// animating.
		boolean tai = h.result.face1 + h.result.face2 + h.result.face3 >= 11;
		assertTrue(onGL(() -> (tai ? group.imgTai : group.imgXiu).hasActions()));
		assertFalse(onGL(() -> (tai ? group.imgXiu : group.imgTai).hasActions()));

		// The history dialog's Tài Xỉu tab must list one row per entry, including the new one.
		onGL(() -> screen.dialogLichSu.onShowTX());
		assertTrue(screen.dialogLichSu.isShowingTX());
		assertEquals(historyBefore + 1, (int) onGL(() -> screen.dialogLichSu.getRowCount()));
		onGL(() -> screen.dialogLichSu.onHide());

		// the top list, as its button asks for it
		onGL(() -> {
			SendData.onGetTopTaiXiu();
			// The waiting dialog is shown as the top button does, and the top answer must hide it.
			screen.dialogWaitting.onShow();
		});
		await(() -> screen.dialogTop.isVisible());
		assertFalse(screen.dialogWaitting.isVisible());
		List<String> shown = labels(screen.dialogTop);
		assertTrue(shown.contains("TOP TÀI XỈU"));
		int i = shown.indexOf(name);
		assertTrue(i >= 0);
		// The label after the player's name is the amount, here the 4,750 won after the fee.
		assertEquals(BaseInfo.formatMoneyDetail(4750), shown.get(i + 1));
		onGL(() -> screen.dialogTop.onHide());
	}

	@Test
	void refusedBetsShowTheReason() throws Exception {
		TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		GroupTaiXiu group = openInBetting(2000);
		long before = money();
		// A stake of 50 is under the minimum of 100.
		onGL(() -> SendData.betTaiXiu((byte) 0, 50));
		await(() -> screen.dialogConfirm.isVisible());
		assertEquals("Số XU đặt tối thiểu là 100!", screen.dialogConfirm.getText());
		onGL(() -> {
			screen.dialogConfirm.onHide();
			// A stake one more than the balance is refused for lack of money.
			SendData.betTaiXiu((byte) 1, (int) before + 1);
		});
		await(() -> screen.dialogConfirm.isVisible());
		assertTrue(screen.dialogConfirm.getText().startsWith("Bạn không đủ XU"));
		onGL(() -> screen.dialogConfirm.onHide());

		// after the betting phase the chips are refused too
		await(() -> group.lb_timeWait.isVisible()
				&& group.timeWait - (System.currentTimeMillis() - group.timeReceiveWait) > 1000);
		onGL(() -> {
			group.buttonDatXiu.precessClicked();
			click(button(group.pickMoney, "chip1"));
			click(captioned(group.pickMoney, "Đặt", 0));
		});
		await(() -> screen.dialogConfirm.isVisible());
		assertEquals("Đã hết thời gian đặt cược, hãy chờ phiên sau!", screen.dialogConfirm.getText());
		// No refused bet changed the balance or the xỉu stake.
		assertEquals(before, money());
		assertEquals(0, group.info.mymoneyXiu);
		onGL(() -> {
			screen.dialogConfirm.onHide();
			// Cancelling the picker resets the xỉu button's label to 0.
			click(captioned(group.pickMoney, "Hủy", 0));
		});
		assertEquals("0", group.buttonDatXiu.label.getText().toString());
	}

	@Test
	void chatIsRelayedToThePanelAndTheLobby() throws Exception {
		String name = TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		GroupTaiXiu group = screen.dialogTaiXiu.group;
		String line = name + ": xin chào " + name;
		onGL(() -> {
			// A blank message is sent first; the last check proves it never shows as a line from
			// this player.
			SendData.challGlobal("   ");
			SendData.challGlobal(" xin chào " + name);
		});
		// The same line must reach both the panel's chat and the lobby slot panel's chat.
		await(() -> labels(group.historyChatAll).contains(line)
				&& labels(screen.menu.slotGame.historyChatAll).contains(line));
		assertFalse(labels(group.historyChatAll).stream().anyMatch(l -> l.startsWith(name + ":") && !l.equals(line)));
	}
}
