/*
 * Boots the shared headless game through TestGame, then on the GL thread runs the asset manager's
 * update, which returns true once every queued asset is loaded, and checks that the game opens on
 * the login stage and that sample textures, regions and sounds exist.
 */
package com.game.kaio;

import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.stagegame.LoginStage;
import com.game.kaio.statics.BaseInfo;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {

	@Test
	void startLoadsEveryAssetAndShowsTheLoginStage() throws Exception {
		MainScreen screen = TestGame.screen();
		assertTrue(TestGame.onGL(() -> screen.game.manager.update()));
		assertTrue(screen.currenStage instanceof LoginStage);
		assertEquals(MainScreen.StateGame.LOGIN, screen.stateGame);
		ResourceManager res = ResourceManager.shared();
		assertNotNull(res.skinMain);
		// Index 53 needs at least 54 card regions, and index 11 below at least 12 waiting frames.
		assertNotNull(res.card[53]);
		assertNotNull(res.waiting[11]);
		for (int i = 0; i < res.typecardRegions.length; i++) {
			assertNotNull(res.typecardRegions[i]);
		}
		// the sounds are fetched only once they are loaded
		assertNotNull(BaseInfo.gI().media_nohu);
		assertNotNull(BaseInfo.gI().media_countdown);
		assertNotNull(BaseInfo.gI().media_bg_music);
	}
}
