/*
 * Opens a game's room list as a new player and checks its rows as labels: occupied tables first,
 * the bet filter and its reset, the game 9 table names, joining, refresh, the top-up offer and the
 * poker buy-in. Rows are read on the GL thread from the stage's table, and a join is seen by
 * summing the "n/max" seat counts over all rows.
 */
package com.game.kaio.stagegame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.TestGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.group.ChonMucCuoc;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.game.kaio.TestGame.captioned;
import static com.game.kaio.TestGame.click;
import static com.game.kaio.TestGame.labels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The room list against the server stand-in: sorting, bet filter, game 9 labels, joins. */
class RoomStageTest {
	/**
	 * Set by rooms() in each test; JUnit 5 makes a new instance per test method, so they do not
	 * carry over.
	 */
	private MainScreen screen;
	private RoomStage stage;

	/** A fresh player opens the rooms of a game. */
	private void rooms(int gameId) throws Exception {
		TestGame.newPlayer();
		screen = TestGame.screen();
		stage = screen.roomStage;
		TestGame.onGL(() -> {
			// Clears a bet filter left from earlier, so the full list comes back.
			stage.muccuoc = -1;
			SendData.onChooseGame(gameId);
		});
		// Waits for both the ROOM state and the chosen game id, so a list still showing from
		// another game does not satisfy it.
		TestGame.await(() -> screen.stateGame == MainScreen.StateGame.ROOM && screen.game.gameID == gameId);
	}

	/** Each row's labels: table name, needed money, seats "n/max", status. */
	private List<List<String>> rows() {
		List<List<String>> rows = new ArrayList<>();
		for (Actor row : stage.table.getChildren()) {
			// Empty labels are dropped, so index 0 is the first text shown, which the tests read
			// as the table name or bet.
			rows.add(labels(row).stream().filter(text -> !text.isEmpty()).toList());
		}
		return rows;
	}

	private static int[] seats(List<String> row) {
		for (String text : row) {
			// The first text shaped like digits/digits wins; "2/4" gives {2, 4}.
			if (text.matches("\\d+/\\d+")) {
				String[] parts = text.split("/");
				return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
			}
		}
		throw new AssertionError("no seats in " + row);
	}

	private int seated() {
		int sum = 0;
		for (List<String> row : rows()) {
			sum += seats(row)[0];
		}
		return sum;
	}

	private void clickRow(int index) throws Exception {
		// Clicks the row's first child, which the tests treat as the row's click target.
		TestGame.onGL(() -> click(((Group) stage.table.getChildren().get(index)).getChildren().first()));
	}

	/** The first row with a free seat that is not locked. */
	private int freeRow() throws Exception {
		return TestGame.onGL(() -> {
			List<List<String>> rows = rows();
			for (int i = 0; i < rows.size(); i++) {
				int[] s = seats(rows.get(i));
				// A full table such as "4/4", or one showing KHÓA, is skipped.
				if (s[0] < s[1] && !rows.get(i).contains("KHÓA")) {
					return i;
				}
			}
			throw new AssertionError("no free table");
		});
	}

	/** Taps the picker's opener (the caption or the ▼), then the bet's button in the opened picker. */
	private void pickBet(Actor opener, String text) throws Exception {
		TestGame.onGL(() -> {
			TestGame.tap(opener);
			for (Actor actor : stage.getActors()) {
				// Only a visible ChonMucCuoc picker counts, so a hidden one with the same caption
				// is never tapped.
				MyButton b = actor instanceof ChonMucCuoc && actor.isVisible() ? captioned((Group) actor, text, 0) : null;
				if (b != null) {
					TestGame.tap(b);
					return;
				}
			}
			throw new AssertionError("no bet " + text);
		});
	}

	@Test
	void listIsSortedOccupiedFirstAndTheBetFilterNarrowsAndResets() throws Exception {
		rooms(1);
		assertSame(screen.menu.commonGroup.avata.getDrawable(), stage.commonGroup.avata.getDrawable());
		List<List<String>> all = TestGame.onGL(this::rows);
		// Every game other than 9 gets six tables from makeTables.
		assertEquals(6, all.size());
		boolean emptySeen = false;
		for (List<String> row : all) {
			int n = seats(row)[0];
			// Once a row with 0 seated has been seen, any later occupied row means the list is not
			// sorted occupied first.
			assertFalse(emptySeen && n > 0, "occupied table after an empty one: " + all);
			emptySeen |= n == 0;
		}

		String bet = BaseInfo.formatMoneyWithIcon(5000);
		// Game 1 has one 5,000 table, so the filter leaves one row, whose first label is the bet
		// with its icon.
		pickBet(stage.btn_chonmuccuoc.label, BaseInfo.formatMoney(5000));
		TestGame.await(() -> stage.muccuoc == 5000 && rows().size() == 1 && rows().get(0).get(0).equals(bet));
		assertEquals(BaseInfo.formatMoneyDetail(5000), stage.btn_chonmuccuoc.label.getText().toString());

		// Opens the picker by its arrow image this time; "Tất cả" sets the filter back to -1 and
		// all six rows.
		pickBet(stage.btn_chonmuccuoc.image, "Tất cả");
		TestGame.await(() -> stage.muccuoc == -1 && rows().size() == 6);

		// a bet no table has falls back to the whole list
		TestGame.onGL(() -> stage.setMucCuoc(7));
		// The tables' bets run from 1,000 to 500,000, so 7 matches none; the filter returns to -1
		// and the caption to "Chọn cược".
		TestGame.await(() -> stage.muccuoc == -1 && rows().size() == 6 && !screen.dialogWaitting.isVisible());
		assertEquals("Chọn cược", stage.btn_chonmuccuoc.label.getText().toString());
	}

	@Test
	void aGame9TableOfNoKindShowsItsMoneyAndTheListGoesOn() throws Exception {
		rooms(9);
		List<List<String>> all = TestGame.onGL(this::rows);
		// Game 9 gets eight tables; the 10K table with maxMoney 1 and two seats shows "$10K Solo -
		// NC", and the 20K table with maxMoney 2 is the one of no kind, shown as "$20K".
		assertEquals(8, all.size());
		List<String> names = new ArrayList<>();
		for (List<String> row : all) {
			names.add(row.get(0));
		}
		assertTrue(names.contains("$1K Tập sự"), names.toString());
		assertTrue(names.contains("$10K Nâng cao"), names.toString());
		assertTrue(names.contains("$10K Solo - NC"), names.toString());
		assertTrue(names.contains("$20K"), names.toString());
	}

	@Test
	void joiningATableTakesASeat() throws Exception {
		rooms(1);
		int before = TestGame.onGL(this::seated);
		clickRow(freeRow());
		// A new player sits nowhere yet, so joining adds one to one table and the sum over all
		// rows grows by exactly one.
		TestGame.await(() -> seated() == before + 1);
		assertTrue(screen.toast.getText().toString().startsWith("Đã vào bàn"));
	}

	@Test
	void refreshAsksForTheListAgain() throws Exception {
		rooms(1);
		assertSame(stage, stage.btn_lammoi.getStage());
		assertTrue(TestGame.onGL(() -> {
			// Clearing the table first makes the later non-empty check show that a new list
			// arrived; the waiting dialog must show at once.
			stage.table.clear();
			stage.btn_lammoi.precessClicked();
			return screen.dialogWaitting.isVisible();
		}));
		TestGame.await(() -> !screen.dialogWaitting.isVisible() && stage.table.getChildren().size > 0);
	}

	@Test
	void tooLittleMoneyOffersTopUp() throws Exception {
		rooms(1);
		// The test takes the last row to be the 500,000 table, which needs 10 × 500,000 =
		// 5,000,000, above the 1,000,000 a new account starts with; the confirm is checked without
		// await.
		int last = TestGame.onGL(() -> rows().size() - 1);
		clickRow(last);
		assertTrue(screen.dialogConfirm.isVisible());
		assertTrue(screen.dialogConfirm.getText().contains(BaseInfo.formatMoney(5000000)), screen.dialogConfirm.getText());
		// Agreeing to the offer opens the top-up dialog.
		TestGame.onGL(() -> click(captioned(screen.dialogConfirm, "Đồng ý", 0)));
		assertTrue(screen.dialogNapTien.isVisible());
		TestGame.onGL(() -> screen.dialogNapTien.onHide());
	}

	@Test
	void aPokerTableAsksForTheBuyInFirst() throws Exception {
		rooms(8);
		int before = TestGame.onGL(this::seated);
		// For game 8 a 1,000 table asks 20 × 1,000 = 20,000 and allows 200 × 1,000 = 200,000, the
		// range refuseJoin checks the buy-in against.
		clickRow(freeRow());
		assertTrue(screen.dialogRutTien.isVisible());
		// need 20,000, max 200,000, below the new player's money; the slider starts at the top
		assertEquals(200000, (int) TestGame.onGL(() -> screen.dialogRutTien.getAmount()));
		// The seat count is unchanged while the buy-in dialog waits for the player to agree.
		assertEquals(before, (int) TestGame.onGL(this::seated));
		TestGame.onGL(() -> click(captioned(screen.dialogRutTien, "Đồng ý", 0)));
		TestGame.await(() -> seated() == before + 1);
		assertFalse(screen.dialogRutTien.isVisible());
	}

	@Test
	void quickJoinTakesAFreeSeat() throws Exception {
		rooms(0);
		int before = TestGame.onGL(this::seated);
		TestGame.onGL(() -> stage.btn_choingay.precessClicked());
		// The seat sum grows by one whichever table the quick join picks, so the test does not
		// depend on the choice.
		TestGame.await(() -> seated() == before + 1);
		assertTrue(screen.toast.getText().toString().startsWith("Đã vào bàn"));
	}
}
