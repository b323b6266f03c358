/*
 * Checks that the help dialog shows the chosen game's text and only the matching page: rules text
 * alone for 0, the rules image for 1, and the scroll for 2.
 */
package com.game.kaio.dialog.groups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.kaio.TestGame;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import org.junit.jupiter.api.Test;

import static com.game.kaio.TestGame.region;
import static com.game.kaio.TestGame.texts;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GroupHuongDanTest {

	/**
	 * Compares by identity with the atlas region, so only a visible Image drawing exactly that
	 * region counts.
	 */
	private static boolean imageShown(Group group, String region) {
		for (Actor child : group.getChildren()) {
			if (child instanceof Image && child.isVisible() && region((Image) child) == ResourceManager.shared().atlasMain.findRegion(region)) {
				return true;
			}
		}
		return false;
	}

	@Test
	void showsThePickedGamesRulesAndTheImagePages() throws Exception {
		MainScreen screen = TestGame.screen();
		GroupHuongDan group = screen.dialogHuongDan.group;

		// Each onShow index picks one game's help, and each step asserts which of the image and
		// scroll are visible.
		TestGame.onGL(() -> screen.dialogHuongDan.onShow(0));
		assertTrue(screen.dialogHuongDan.isVisible());
		assertTrue(texts(group).contains("Tham gia dự đoán phiên chơi về tải hoặc xỉu"));
		assertFalse(group.scrollHelpPhucSinh.isVisible());
		assertFalse(imageShown(group, "luatchoi"));

		TestGame.onGL(() -> screen.dialogHuongDan.onShow(1));
		assertTrue(texts(group).contains("Click vào cần gạt"));
		assertTrue(imageShown(group, "luatchoi"));
		assertFalse(group.scrollHelpPhucSinh.isVisible());

		TestGame.onGL(() -> screen.dialogHuongDan.onShow(2));
		assertTrue(group.scrollHelpPhucSinh.isVisible());
		assertFalse(imageShown(group, "luatchoi"));
		// Hiding the dialog leaves the shared screen without it for later tests.
		TestGame.onGL(() -> screen.dialogHuongDan.onHide());
	}
}
