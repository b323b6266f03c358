/*
 * Tests the egg slot and Mini Poker through the real client classes against the test server.
 * Before each test a new player is registered, the newest slot history entry is recorded, and all
 * paylines are chosen. A spin counts as finished when the history's newest entry changes identity.
 * Expected wins are recomputed from what the reels and cards show, using the paylines and pay
 * tables declared here, and compared with the server's history entry and the balance.
 */
package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaio.TestGame;
import com.game.kaio.dialog.minigame.DialogChonDongPhucSinh;
import com.game.kaio.dialog.minigame.DialogMinipoker;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.game.kaio.TestGame.region;
import static org.junit.jupiter.api.Assertions.*;

/** The egg slot and Mini Poker against the server stand-in, through the real client classes. */
class SlotMiniPokerTest {
	/**
	 * Twenty paylines; entry i gives the row used on reels 0, 1 and 2, and i is the line number
	 * the history reports. For example {0, 1, 2} takes row 0 on reel 0, row 1 on reel 1 and row 2
	 * on reel 2.
	 */
	static final int[][] LINES = {{1, 1, 1}, {0, 0, 0}, {2, 2, 2}, {0, 1, 2}, {2, 1, 0}, {0, 1, 0}, {2, 1, 2},
			{1, 0, 1}, {1, 2, 1}, {0, 0, 1}, {1, 0, 0}, {2, 2, 1}, {1, 2, 2}, {0, 1, 1}, {1, 1, 0}, {2, 1, 1},
			{1, 1, 2}, {0, 2, 0}, {2, 0, 2}, {1, 0, 2}};
	/**
	 * Payout per unit of line bet for symbols 0 to 9; symbol 10 is the jackpot and has no entry.
	 * Three of symbol 2 on a line with line bet 20 pays 20 * 30 = 600.
	 */
	static final int[] SLOT_PAYS = {20, 25, 30, 40, 50, 60, 80, 100, 150, 250};
	/**
	 * Payout per 100 stake, indexed by the kind from rank(); a pair (kind 1) returns 100, so the
	 * balance is unchanged.
	 */
	static final int[] POKER_PAYS = {0, 1, 2, 4, 8, 12, 20, 50, 200};
	/**
	 * Static so the static helpers and the lambdas passed to TestGame can read it.
	 */
	static MainScreen screen;
	/** The newest slot entry of the history dialog before the test. */
	static HistorySlot before;

	@BeforeEach
	void login() throws Exception {
		TestGame.newPlayer();
		screen = TestGame.screen();
		TestGame.onGL(() -> {
			// Both run on the GL thread because they read and click UI actors.
			before = newest();
			chooseLines(true);
		});
	}

	/** The newest entry of the slot history (the dialog lists newest first), or null. */
	static HistorySlot newest() {
		List<HistorySlot> items = screen.dialogLichSu.getItemsSlot();
		return items.isEmpty() ? null : items.get(0);
	}

	/**
	 * Identity comparison, so any new entry counts as a spin even if it holds the same values as
	 * the old one.
	 */
	static boolean spun() {
		return newest() != before;
	}

	/**
	 * Opens the line picker, presses all or none, then OK; the tests then find lineChoose with 20
	 * or 0 entries.
	 */
	static void chooseLines(boolean all) {
		DialogChonDongPhucSinh d = screen.dialogChonDongPhucSinh;
		d.onShow();
		(all ? d.btnAll : d.btnNone).precessClicked();
		d.btnOK.precessClicked();
	}

	@Test
	void slotSpinWithAllLinesStopsOnTheAnswerAndPays() throws Exception {
		GroupSlot g = screen.dialogSlot.group;
		assertEquals(20, g.lineChoose.length);
		assertFalse(screen.dialogChonDongPhucSinh.isVisible());
		TestGame.onGL(() -> screen.dialogSlot.onShow());
		// The first pot poll must have arrived, or pot0 would be 0 and the pot check would prove
		// nothing.
		TestGame.await(() -> g.moneyPot[0] > 0);
		long pot0 = TestGame.onGL(() -> g.moneyPot[0]);
		long money0 = BaseInfo.gI().mainInfo.money;
		TestGame.onGL(() -> screen.dialogSlot.startSlot());
		// The history entry arrives with the spin's answer, so this waits for the answer and not
		// for the reels.
		TestGame.await(SlotMiniPokerTest::spun);
		long start = System.currentTimeMillis();
		// Right after the answer the reels still spin and are not yet sharp.
		assertTrue(TestGame.onGL(() -> g.threeRow.isSpine && !g.threeRow.isSharp()));
		TestGame.await(() -> !g.threeRow.isSpine);
		// The reels must stop within 2.5 s of the answer.
		assertTrue(System.currentTimeMillis() - start < 2500, "the reels stop before the win shows");

		HistorySlot h = newest();
		// Symbols are read on the GL thread; each must equal the server's result, and the reels
		// are sharp once stopped.
		int[][] shown = TestGame.onGL(() -> {
			int[][] s = new int[3][3];
			for (int reel = 0; reel < 3; reel++) {
				for (int row = 0; row < 3; row++) {
					s[reel][row] = g.threeRow.symbolAt(reel, row);
					assertEquals(g.threeRow.result[reel][row], s[reel][row]);
				}
			}
			assertTrue(g.threeRow.isSharp());
			return s;
		});
		// the winning lines and the win follow from the symbols on the reels
		List<Integer> lines = new ArrayList<>();
		long win = 0;
		boolean jackpot = false;
		for (int i = 0; i < LINES.length; i++) {
			int egg = shown[0][LINES[i][0]];
			if (shown[1][LINES[i][1]] == egg && shown[2][LINES[i][2]] == egg) {
				lines.add(i);
				jackpot |= egg == 10;
				win += egg == 10 ? 0 : 20L * SLOT_PAYS[egg];
			}
		}
		// The winning line numbers, in ascending order, must match the server's list.
		assertEquals(lines.toString(), Arrays.toString(h.result));
		// The stake is 20 lines times a line bet of 20, so 400.
		assertEquals(400, h.bet);
		assertEquals(20, h.lineBet);
		// A jackpot's win is not covered by the table, so the win is only checked otherwise; the
		// balance check below uses the server's win in both cases.
		if (!jackpot) {
			assertEquals(win, h.win);
		}
		assertEquals(money0 - 400 + h.win, BaseInfo.gI().mainInfo.money);
		if (!lines.isEmpty()) {
			TestGame.await(() -> g.img_line[lines.get(0)].isVisible());
		}
		// 2 % of the stake goes to the pot, which the next poll shows
		if (!jackpot) {
			// 2 % of the 400 stake is 8.
			TestGame.await(() -> g.moneyPot[0] >= pot0 + 8);
		}
		TestGame.onGL(() -> screen.dialogSlot.onHide());
	}

	@Test
	void noLineChosenIsRefusedWithAToast() throws Exception {
		GroupSlot g = screen.dialogSlot.group;
		long money0 = BaseInfo.gI().mainInfo.money;
		TestGame.onGL(() -> {
			// With no line chosen and auto-spin ticked, the start must be refused.
			chooseLines(false);
			g.cb_tuQuay.setChecked(true);
			screen.dialogSlot.startSlot();
		});
		assertEquals(0, g.lineChoose.length);
		// The toast text is checked at once because the refusal sets it within the same GL task.
		assertEquals("Bạn phải chọn ít nhất 1 dòng để quay!", screen.toast.getText().toString());
		TestGame.await(() -> screen.toast.isVisible());
		// The refusal unticks auto-spin, so no further spins are attempted.
		assertFalse(g.cb_tuQuay.isChecked());
		// The pause gives a wrongly sent spin time to reach the history before the test checks
		// that none did.
		Thread.sleep(1000);
		assertFalse(TestGame.onGL(SlotMiniPokerTest::spun));
		assertFalse(g.threeRow.isSpine);
		assertEquals(money0, BaseInfo.gI().mainInfo.money);
		// All lines are chosen again and lineChoose must hold 20.
		TestGame.onGL(() -> chooseLines(true));
		assertEquals(20, g.lineChoose.length);
	}

	@Test
	void jackpotAnswerStartsTheJackpotEffect() throws Exception {
		GroupSlot g = screen.dialogSlot.group;
		// All nine cells show symbol 10, so every payline is a jackpot line.
		byte[][] rs = {{10, 10, 10}, {10, 10, 10}, {10, 10, 10}};
		TestGame.onGL(() -> {
			// The answer is fed straight to spine() without a server spin; its 5,000,000 is the
			// win the history must record.
			g.spine(rs, (byte) 9, 5000000, 6000000, "Nổ hũ", (byte) 0, 77L, new byte[]{0, 1, 2});
			// The coins are not yet flying when the answer is applied; they appear later together
			// with the first line's image.
			assertFalse(coinsFlying(g));
		});
		TestGame.await(() -> coinsFlying(g) && g.img_line[0].isVisible());
		assertTrue(TestGame.onGL(() -> !g.threeRow.isSpine && g.threeRow.isSharp() && g.threeRow.symbolAt(2, 2) == 10));
		assertEquals(5000000, TestGame.onGL(SlotMiniPokerTest::newest).win);
	}

	static boolean coinsFlying(GroupSlot g) {
		// Any visible child of the jackpot effect counts as a flying coin.
		for (Actor coin : g.nohuEff.getChildren()) {
			if (coin.isVisible()) {
				return true;
			}
		}
		return false;
	}

	@Test
	void miniPokerDealsRanksAndPays() throws Exception {
		DialogMinipoker d = screen.dialogMinipoker;
		TestGame.onGL(() -> d.onShow());
		// Six spins, each checked on its own against the balance before it.
		for (int spin = 0; spin < 6; spin++) {
			long money0 = BaseInfo.gI().mainInfo.money;
			TestGame.onGL(() -> {
				// Hiding the kind image first lets its reappearance mark the end of this spin.
				d.kindImage.setVisible(false);
				d.btnSpin.precessClicked();
			});
			TestGame.await(() -> d.kindImage.isVisible());
			int[] cards = TestGame.onGL(() -> {
				int[] ids = new int[5];
				for (int i = 0; i < 5; i++) {
					// Each card is identified by its region's index in the card table, found by
					// identity, so -1 means an unknown image.
					ids[i] = indexOf(ResourceManager.shared().card, region(d.cardImages[i]));
				}
				return ids;
			});
			// All five cards must be valid ids from 0 to 51 and all different.
			assertEquals(5, Arrays.stream(cards).filter(c -> c >= 0 && c < 52).distinct().count(), Arrays.toString(cards));
			int kind = rank(cards);
			// The kind image must be the entry of typecardRegions at the test's own rank.
			assertEquals(kind, indexOf(ResourceManager.shared().typecardRegions, region(d.kindImage)), Arrays.toString(cards));
			// Kind 9 has no entry in POKER_PAYS, so its payout is not checked.
			if (kind < 9) {
				// The stake is 100 and the return is 100 times the payout; a full house (kind 6)
				// gives money0 - 100 + 1200.
				assertEquals(money0 - 100 + 100L * POKER_PAYS[kind], BaseInfo.gI().mainInfo.money);
			}
			if (kind > 0) {
				assertTrue(d.lbWin.getText().toString().startsWith("+"));
			}
		}
		TestGame.onGL(() -> d.onHide());
	}

	/**
	 * Identity search; returns -1 when the region is not in the array.
	 */
	static int indexOf(TextureRegion[] regions, TextureRegion r) {
		for (int i = 0; i < regions.length; i++) {
			if (regions[i] == r) {
				return i;
			}
		}
		return -1;
	}

	/** The test's own ranking, from sorted ranks and suit counts. */
	static int rank(int[] cards) {
		// Rank is id % 13 and suit is id / 13, so ids 0 to 12 share one suit.
		int[] r = Arrays.stream(cards).map(c -> c % 13).sorted().toArray();
		boolean flush = Arrays.stream(cards).map(c -> c / 13).distinct().count() == 1;
		// Sorted counts of each rank: four of a kind gives [1, 4], a full house [2, 3], two pair
		// [1, 2, 2].
		int[] counts = Arrays.stream(cards).map(c -> c % 13).distinct()
				.map(x -> (int) Arrays.stream(r).filter(y -> y == x).count()).sorted().toArray();
		boolean distinct = counts.length == 5;
		// A straight needs five different ranks spanning 4, or exactly 0, 1, 2, 3, 12, where rank
		// 12 completes the run below rank 0.
		boolean straight = distinct && (r[4] - r[0] == 4 || Arrays.equals(r, new int[]{0, 1, 2, 3, 12}));
		if (straight && flush) {
			// A straight flush from rank 8 to 12 is kind 9; any other, including 0, 1, 2, 3, 12,
			// is kind 8.
			return r[0] == 8 ? 9 : 8;
		}
		String shape = Arrays.toString(counts);
		if (shape.equals("[1, 4]")) return 7;
		if (shape.equals("[2, 3]")) return 6;
		if (flush) return 5;
		if (straight) return 4;
		if (shape.equals("[1, 1, 3]")) return 3;
		if (shape.equals("[1, 2, 2]")) return 2;
		// Five different ranks with no straight or flush are kind 0; the only shape left is one
		// pair, kind 1.
		return distinct ? 0 : 1;
	}

	@Test
	void autoSpinSpinsBothGamesFromTheLobby() throws Exception {
		DialogMinipoker d = screen.dialogMinipoker;
		GroupSlot g = screen.dialogSlot.group;
		try {
			TestGame.onGL(() -> {
				d.kindImage.setVisible(false);
				// Ticking both auto boxes must start spins of both games without pressing a spin
				// button.
				d.cbAuto.setChecked(true);
				g.cb_tuQuay.setChecked(true);
			});
			long start = System.currentTimeMillis();
			TestGame.await(() -> d.kindImage.isVisible() && spun());
			// Both games must finish a spin within 6 s.
			assertTrue(System.currentTimeMillis() - start < 6000);
			assertTrue(d.isAuTo() && screen.dialogSlot.isAuTo());
		} finally {
			// The boxes are unticked in finally so spins do not continue into later tests even
			// after a failure.
			TestGame.onGL(() -> {
				d.cbAuto.setChecked(false);
				g.cb_tuQuay.setChecked(false);
			});
		}
		// Waiting for the reels to stop keeps a running spin from reaching the next test.
		TestGame.await(() -> !g.threeRow.isSpine);
	}
}
