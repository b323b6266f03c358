/*
 * Checks that the lobby jackpot panel, once the polls have filled its pot arrays, shows for each
 * bet chip the formatted Mini Poker pot of that level and the slot pot one level up.
 */
package com.game.kaio.group;

import com.game.kaio.TestGame;
import com.game.kaio.statics.BaseInfo;
import org.junit.jupiter.api.Test;

import static com.game.kaio.TestGame.button;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The lobby's jackpot panel: its pots come from the polls and each bet chip shows its level's pots. */
class SlotGameTest {

	@Test
	void betChipsSwitchThePotsThePollsBring() throws Exception {
		TestGame.newPlayer();
		SlotGame panel = TestGame.screen().menu.slotGame;
		// Waits on the highest indexes the loop reads, slot 3 and Mini Poker 2, before any chip is
		// pressed.
		TestGame.await(() -> panel.moneyPotSlot[3] > 0 && panel.moneyPotMinipoker[2] > 0);
		for (int i = 0; i < 3; i++) {
			final int level = i;
			String[] shown = TestGame.onGL(() -> {
				button(panel, "coinbet" + (level + 1)).precessClicked();
				return new String[]{button(panel, "hu_minipoker").label.getText().toString(),
						button(panel, "hu_trung").label.getText().toString(),
						BaseInfo.formatMoneyDetailNoUnit(panel.moneyPotMinipoker[level]),
						BaseInfo.formatMoneyDetailNoUnit(panel.moneyPotSlot[level + 1])};
			});
			assertEquals(shown[2], shown[0]);
			assertEquals(shown[3], shown[1]);
		}
	}
}
