/*
 * Tests the top bar of the lobby and the rooms. One test presses the inbox, event, avatar and
 * support buttons and the exit buttons and checks the dialog or stage each leads to; the other
 * registers against a server started in review mode and checks which parts the bar then hides.
 */
package com.game.kaio.group;

import com.game.kaio.TestGame;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.network.NetworkUtil;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.screen.MainScreen.StateGame;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.InfoGame;
import org.junit.jupiter.api.Test;

import static com.game.kaio.TestGame.button;
import static com.game.kaio.TestGame.captioned;
import static com.game.kaio.TestGame.click;
import static com.game.kaio.TestGame.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The top bar of the lobby and the rooms against the server stand-in. */
class CommonGroupTest {

	@Test
	void topBarButtonsOpenTheirDialogsAndBackLeaves() throws Exception {
		String name = TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		CommonGroup bar = screen.menu.commonGroup;

		// The unread count appears once a new player's inbox holds the welcome message, and
		// opening the inbox hides it.
		TestGame.await(() -> bar.lblNumMess.isVisible());
		TestGame.onGL(() -> button(bar, "mess1").precessClicked());
		TestGame.await(() -> screen.dialogInbox.isVisible() && !bar.lblNumMess.isVisible());
		assertTrue(texts(screen.dialogInbox).contains("Chào mừng " + name));

		TestGame.onGL(() -> {
			screen.dialogInbox.onHide();
			button(bar, "thongbao").precessClicked();
		});
		assertTrue(screen.dialogEvent.isVisible());
		assertTrue(texts(screen.dialogEvent).contains("Nhập mã quà tặng"));
		TestGame.onGL(() -> {
			screen.dialogEvent.onHide();
			// With the event list emptied, the same button answers with a confirm message instead
			// of the event dialog.
			BaseInfo.gI().listEvent.clear();
			button(bar, "thongbao").precessClicked();
		});
		assertEquals("Hiện tại không có thông báo nào!", screen.dialogConfirm.getText());

		TestGame.onGL(() -> {
			screen.dialogConfirm.onHide();
			click(bar.avata);
		});
		assertTrue(screen.dialogThongTin.isVisible() && texts(screen.dialogThongTin).contains(name));

		TestGame.onGL(() -> {
			screen.dialogThongTin.onHide();
			button(bar, "cskh1").precessClicked();
		});
		assertTrue(screen.dialogSupport.isVisible() && texts(screen.dialogSupport).contains(InfoGame.TXT_PhoneNumber));

		TestGame.onGL(() -> {
			screen.dialogSupport.onHide();
			// The stage is forced to ROOM so the room bar's exit can be pressed; it must return to
			// MENU.
			screen.setStage(StateGame.ROOM);
			screen.roomStage.commonGroup.btnExit.precessClicked();
		});
		assertEquals(StateGame.MENU, screen.stateGame);
		TestGame.onGL(() -> bar.btnExit.precessClicked());
		assertEquals("Bạn muốn thoát game?", screen.dialogConfirm.getText());
		// Agreeing to leave returns to LOGIN and must close the connection.
		TestGame.onGL(() -> click(captioned(screen.dialogConfirm, "Đồng ý", 0)));
		assertEquals(StateGame.LOGIN, screen.stateGame);
		assertFalse(NetworkUtil.GI().isConnected());
	}

	@Test
	void reviewModeHidesWhatTheCodeHides() throws Exception {
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		// The player is registered against a server started in review mode, so storeConfig reports
		// inReview.
		TestGame.useServer(TestGame.startServer("review"));
		TestGame.register();
		CommonGroup bar = screen.menu.commonGroup;
		// One act(0) call on the GL thread lets the bar apply its visibility for the review state
		// before the checks.
		TestGame.onGL(() -> bar.act(0));
		assertTrue(BaseInfo.gI().storeConfig.inReview());
		assertFalse(bar.btn_kiemtien.isVisible() || bar.btnNapxu2.isVisible() || bar.btnPhone.isVisible());
		assertFalse(bar.warning.isVisible() || bar.lbNumQuest.isVisible() || screen.menu.btndoithuong.isVisible());
		assertEquals("", bar.noti.lb_thongbao.getText().toString());
		// In review the avatar is the skin's avatar0 drawable and the notice text is empty.
		assertSame(ResourceManager.shared().skinMain.getDrawable("avatar0"), bar.avata.getDrawable());
		TestGame.logout();
		TestGame.server();
	}
}
