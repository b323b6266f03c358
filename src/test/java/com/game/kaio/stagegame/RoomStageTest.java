package com.game.kaio.stagegame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaio.TestGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.group.ChonMucCuoc;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The room list against the server stand-in: sorting, bet filter, game 9 labels, joins. */
class RoomStageTest {
	private MainScreen screen;
	private RoomStage stage;

	/** A fresh player opens the rooms of a game. */
	private void rooms(int gameId) throws Exception {
		TestGame.newPlayer();
		screen = TestGame.screen();
		stage = screen.roomStage;
		TestGame.onGL(() -> {
			stage.muccuoc = -1;
			SendData.onChooseGame(gameId);
		});
		TestGame.await(() -> screen.stateGame == MainScreen.StateGame.ROOM && screen.game.gameID == gameId);
	}

	private static void labels(Actor actor, List<String> out) {
		if (actor instanceof Label && ((Label) actor).getText().length > 0) {
			out.add(((Label) actor).getText().toString());
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				labels(child, out);
			}
		}
	}

	/** Each row's labels: table name, needed money, seats "n/max", status. */
	private List<List<String>> rows() {
		List<List<String>> rows = new ArrayList<>();
		for (Actor row : stage.table.getChildren()) {
			List<String> texts = new ArrayList<>();
			labels(row, texts);
			rows.add(texts);
		}
		return rows;
	}

	private static int[] seats(List<String> row) {
		for (String text : row) {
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
		TestGame.onGL(() -> {
			Actor button = ((Group) stage.table.getChildren().get(index)).getChildren().first();
			for (EventListener l : button.getListeners()) {
				if (l instanceof ClickListener) {
					((ClickListener) l).clicked(new InputEvent(), 0, 0);
				}
			}
		});
	}

	/** The first row with a free seat that is not locked. */
	private int freeRow() throws Exception {
		return TestGame.onGL(() -> {
			List<List<String>> rows = rows();
			for (int i = 0; i < rows.size(); i++) {
				int[] s = seats(rows.get(i));
				if (s[0] < s[1] && !rows.get(i).contains("KHÓA")) {
					return i;
				}
			}
			throw new AssertionError("no free table");
		});
	}

	private void pickBet(String text) throws Exception {
		TestGame.onGL(() -> {
			stage.btn_chonmuccuoc.precessClicked();
			for (Actor actor : stage.getActors()) {
				if (actor instanceof ChonMucCuoc && actor.isVisible()) {
					List<MyButton> buttons = new ArrayList<>();
					for (Actor a : ((Group) actor).getChildren()) {
						findButtons(a, buttons);
					}
					for (MyButton b : buttons) {
						if (b.label.getText().toString().equals(text)) {
							b.precessClicked();
							return;
						}
					}
				}
			}
			throw new AssertionError("no bet " + text);
		});
	}

	private static void findButtons(Actor actor, List<MyButton> out) {
		if (actor instanceof MyButton) {
			out.add((MyButton) actor);
		} else if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				findButtons(child, out);
			}
		}
	}

	@Test
	void listIsSortedOccupiedFirstAndTheBetFilterNarrowsAndResets() throws Exception {
		rooms(1);
		List<List<String>> all = TestGame.onGL(this::rows);
		assertEquals(6, all.size());
		boolean emptySeen = false;
		for (List<String> row : all) {
			int n = seats(row)[0];
			assertFalse(emptySeen && n > 0, "occupied table after an empty one: " + all);
			emptySeen |= n == 0;
		}

		String bet = BaseInfo.formatMoneyWithIcon(5000);
		pickBet(BaseInfo.formatMoney(5000));
		TestGame.await(() -> stage.muccuoc == 5000 && rows().size() == 1 && rows().get(0).get(0).equals(bet));
		assertEquals(BaseInfo.formatMoneyDetail(5000), stage.btn_chonmuccuoc.label.getText().toString());

		pickBet("Tất cả");
		TestGame.await(() -> stage.muccuoc == -1 && rows().size() == 6);

		// a bet no table has falls back to the whole list
		TestGame.onGL(() -> stage.setMucCuoc(7));
		TestGame.await(() -> stage.muccuoc == -1 && rows().size() == 6 && !screen.dialogWaitting.isVisible());
		assertEquals("Chọn cược", stage.btn_chonmuccuoc.label.getText().toString());
	}

	@Test
	void aGame9TableOfNoKindShowsItsMoneyAndTheListGoesOn() throws Exception {
		rooms(9);
		List<List<String>> all = TestGame.onGL(this::rows);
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
		TestGame.await(() -> seated() == before + 1);
		assertTrue(screen.toast.getText().toString().startsWith("Đã vào bàn"));
	}

	@Test
	void tooLittleMoneyOffersTopUp() throws Exception {
		rooms(1);
		int last = TestGame.onGL(() -> rows().size() - 1);
		clickRow(last);
		assertTrue(screen.dialogConfirm.isVisible());
		assertTrue(screen.dialogConfirm.getText().contains(BaseInfo.formatMoney(5000000)), screen.dialogConfirm.getText());
		TestGame.onGL(() -> screen.dialogConfirm.clickOK());
		assertTrue(screen.dialogNapTien.isVisible());
		TestGame.onGL(() -> screen.dialogNapTien.onHide());
	}

	@Test
	void aPokerTableAsksForTheBuyInFirst() throws Exception {
		rooms(8);
		int before = TestGame.onGL(this::seated);
		clickRow(freeRow());
		assertTrue(screen.dialogRutTien.isVisible());
		// need 20,000, max 200,000, below the new player's money; the slider starts at the top
		assertEquals(200000, (int) TestGame.onGL(() -> screen.dialogRutTien.getAmount()));
		assertEquals(before, (int) TestGame.onGL(this::seated));
		TestGame.onGL(() -> screen.dialogRutTien.clickOK());
		TestGame.await(() -> seated() == before + 1);
		assertFalse(screen.dialogRutTien.isVisible());
	}

	@Test
	void quickJoinTakesAFreeSeat() throws Exception {
		rooms(0);
		int before = TestGame.onGL(this::seated);
		TestGame.onGL(() -> stage.btn_choingay.precessClicked());
		TestGame.await(() -> seated() == before + 1);
		assertTrue(screen.toast.getText().toString().startsWith("Đã vào bàn"));
	}
}
