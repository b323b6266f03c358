package com.game.kaio.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.game.kaio.TestGame;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The door bet: nothing in the client opens it, so the test shows it and presses OK. */
class GroupMuaCuaTest {

	@Test
	void okSendsTheBetAndZeroSendsNothing() throws Exception {
		TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		long before = BaseInfo.gI().mainInfo.money;
		// First OK is pressed with the slider at 0, then the group is shown again and OK is
		// pressed as it stands. Only a drop of exactly 50,000 passes, so the zero press must have
		// sent nothing.
		GroupMuaCua group = TestGame.onGL(() -> {
			GroupMuaCua g = new GroupMuaCua();
			screen.dialogStage.addActor(g);
			g.show(0, 50000, "Mua cửa 1", (byte) 1);
			for (Actor a : g.getChildren()) {
				if (a instanceof Slider) {
					((Slider) a).setValue(0);
				}
			}
			g.buttonOK.precessClicked();
			return g;
		});
		TestGame.onGL(() -> {
			group.show(0, 50000, "Mua cửa 1", (byte) 1);
			group.buttonOK.precessClicked();
		});
		TestGame.await(() -> BaseInfo.gI().mainInfo.money == before - 50000);
		// a zero bet sent first would have come back as a refusal before the new balance
		assertFalse(screen.dialogConfirm.isVisible());
		assertTrue(screen.toast.getText().toString().contains("50,000"));
		TestGame.onGL(group::remove);
	}
}
