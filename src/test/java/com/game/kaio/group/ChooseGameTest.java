/*
 * Tests the lobby's game list: with the slot panel shown the list sits beside it, scrolling slides
 * the panel out and widens the list to the full 1280 width, the Tài Xỉu entry opens its dialog at
 * once, and a card game's entry leads to its rooms.
 */
package com.game.kaio.group;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.game.kaio.TestGame;
import com.game.kaio.screen.MainScreen;
import org.junit.jupiter.api.Test;

import static com.game.kaio.TestGame.captioned;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The lobby's game list: scrolling slides the jackpot panel away, Tài Xỉu opens, a game opens its rooms. */
class ChooseGameTest {

	@Test
	void scrollingWidensTheListAndAGameOpensItsRooms() throws Exception {
		TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		ChooseGame chooseGame = screen.menu.chooseGame;
		SlotGame slotGame = screen.menu.slotGame;
		TestGame.onGL(() -> slotGame.onShow(true));
		TestGame.await(() -> slotGame.getX() == 0);
		TestGame.onGL(() -> chooseGame.onFull(false));
		// The list starts right of the panel, with width 1280 minus the panel's width.
		TestGame.await(() -> chooseGame.getX() == slotGame.getWidth() && chooseGame.getWidth() == 1280 - slotGame.getWidth());

		// Scrolling the list by 100 px is what slides the panel to minus its width and widens the
		// list to 1280.
		TestGame.onGL(() -> ((ScrollPane) chooseGame.getChildren().first()).setScrollX(100));
		TestGame.await(() -> chooseGame.getX() == 0 && chooseGame.getWidth() == 1280 && slotGame.getX() == -slotGame.getWidth());

		TestGame.onGL(() -> captioned(chooseGame.table, "TÀI XỈU", 0).precessClicked());
		assertTrue(screen.dialogTaiXiu.isVisible());
		TestGame.onGL(() -> {
			screen.dialogTaiXiu.onHide();
			// Tài Xỉu opens a dialog, while this entry switches to the ROOM stage with gameID 1.
			captioned(chooseGame.table, "TIẾN LÊN MIỀN NAM", 0).precessClicked();
		});
		TestGame.await(() -> screen.stateGame == MainScreen.StateGame.ROOM && screen.game.gameID == 1);
	}
}
