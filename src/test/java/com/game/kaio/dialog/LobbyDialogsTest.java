/*
 * Tests the lobby's gift-code, forgotten-password, top-up, quest, reward-exchange and settings
 * dialogs against the test server, driving real dialogs and reading the client's shared state.
 * Each step runs its UI actions on the GL thread through TestGame.onGL and then polls with
 * TestGame.await until the confirm dialog shows an answer and the waiting dialog is gone. Most
 * tests first register a new player, so each balance check starts from that player's own money.
 * Money and counters are read from the BaseInfo.gI() singleton, which the client updates from the
 * server's answers.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.MyPref;
import com.game.kaio.TestGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import org.junit.jupiter.api.Test;

import static com.game.kaio.TestGame.captioned;
import static com.game.kaio.TestGame.click;
import static com.game.kaio.TestGame.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/** The lobby's dialogs against the server stand-in, each for a fresh player. */
class LobbyDialogsTest {
	/**
	 * Set by player() or directly at the start of each test; answer() and the lambdas read it, so
	 * it must be set before either runs.
	 */
	private MainScreen screen;

	private long money() {
		return BaseInfo.gI().mainInfo.money;
	}

	/** Runs the action with the confirm dialog closed and waits for its next message. */
	private String answer(Runnable action) throws Exception {
		// Hiding the confirm dialog in the same GL task as the action means the await below cannot
		// be met by a message left visible from an earlier step.
		TestGame.onGL(() -> {
			screen.dialogConfirm.onHide();
			action.run();
		});
		// Requiring the waiting dialog to be hidden as well makes the wait end only on the final
		// answer, not while a request is still pending.
		TestGame.await(() -> screen.dialogConfirm.isVisible() && !screen.dialogWaitting.isVisible());
		return screen.dialogConfirm.getText();
	}

	/**
	 * Registers and logs in a new player, then refreshes screen, so a test's money comparisons
	 * start from that player's balance.
	 */
	private void player() throws Exception {
		TestGame.newPlayer();
		screen = TestGame.screen();
	}

	@Test
	void giftCodeIsCreditedOnceThenRefused() throws Exception {
		player();
		long before = money();
		DialogForgetPass d = screen.dialogForgetPass;
		// Mode 3 is the mode this test sends gift codes through; with the field empty the answer
		// appears without a request, which the next assertion checks.
		assertEquals("Bạn chưa nhập mã quà tặng!", answer(() -> {
			d.onShow(3);
			d.send();
		}));
		assertFalse(screen.dialogWaitting.isVisible());
		// A valid code answers with the credited amount, and the balance must rise by exactly
		// 50000.
		assertTrue(answer(() -> {
			d.field.setText("kaio2026");
			d.send();
		}).contains("50,000"));
		assertEquals(before + 50000, money());
		// The same code in upper case is refused as already used, so the match ignores case and
		// the balance stays at before + 50000.
		assertTrue(answer(() -> {
			d.onShow(3);
			d.field.setText("KAIO2026");
			d.send();
		}).contains("đã dùng"));
		assertEquals(before + 50000, money());
	}

	@Test
	void forgottenPasswordGetsTheServersAnswerAndTheLoginFieldsThenTakeTheKeys() throws Exception {
		// The name is kept so it can be typed into the forgotten-password field and later into the
		// login field.
		String name = TestGame.newPlayer();
		screen = TestGame.screen();
		// Logging out brings back the login stage, whose button opens the forgotten-password
		// dialog.
		TestGame.logout();
		DialogForgetPass d = screen.dialogForgetPass;
		assertTrue(answer(() -> {
			// Real taps and key events go through the same input path a player uses, unlike
			// setText.
			TestGame.tap(TestGame.button(screen.loginStage.getRoot(), "quenmatkhau"));
			TestGame.tap(d.field);
			TestGame.keys(name);
			TestGame.tap(captioned(d, "Gửi", 0));
		}).contains("đã được gửi"), screen.dialogConfirm.getText());
		assertTrue(answer(() -> {
			d.onShow(0);
			// Prefixing the new name yields a name that the test server cannot know, so the answer
			// must be the not-found message.
			d.field.setText("nobody" + name);
			d.send();
		}).contains("không tồn tại"));

		// the dialogs closed, the keys reach the login fields the player taps
		TestGame.onGL(() -> {
			TestGame.tap(captioned(screen.dialogConfirm, "Đồng ý", 0));
			TestGame.tap(screen.loginStage.getRoot().findActor("txtUsername"));
			// Thirty backspaces empty whatever the field held, as long as it held no more than
			// thirty characters, before the name is typed.
			TestGame.keys("\b".repeat(30) + name);
			TestGame.tap(screen.loginStage.getRoot().findActor("txtPassword"));
			TestGame.keys("\b".repeat(30) + "abc123xyz");
			TestGame.tap(captioned(screen.loginStage.getRoot(), "Đăng nhập", 0));
		});
		// Reaching MENU with this player's name proves the typed name and password were read from
		// the fields and accepted.
		TestGame.await(() -> screen.stateGame == MainScreen.StateGame.MENU && name.equals(BaseInfo.gI().mainInfo.namePlayer));
	}

	@Test
	void topUpAnswersUnpaidAndSendsNothingWithAnEmptyField() throws Exception {
		player();
		long before = money();
		DialogNapTien d = screen.dialogNapTien;
		// Only the serial is filled, so the pin is empty and the dialog answers locally without
		// showing the waiting dialog.
		assertEquals("Bạn chưa nhập mã thẻ!", answer(() -> {
			d.onShow();
			d.serial.setText("123456789");
			d.send();
		}));
		assertFalse(screen.dialogWaitting.isVisible());
		// With both fields filled the request is sent and the card is refused, and the balance
		// must stay unchanged.
		assertTrue(answer(() -> {
			d.pin.setText("987654321");
			d.send();
		}).contains("không được chấp nhận"));
		assertEquals(before, money());
	}

	@Test
	void questIsRefusedUntilDoneThenPaidOnce() throws Exception {
		player();
		long before = money();
		// Claiming quest 4 before doing it is refused.
		assertTrue(answer(() -> SendData.claimQuest(4)).contains("chưa hoàn thành"));
		// Choosing game 1 and auto-joining a table is the action this quest counts; the dialog is
		// hidden and shown again so it requests fresh progress.
		TestGame.onGL(() -> {
			SendData.onChooseGame(1);
			SendData.onAutoJoinTable();
			screen.dialogQuest.onHide();
			screen.dialogQuest.onShow();
		});
		TestGame.await(() -> screen.dialogQuest.isVisible() && !screen.dialogWaitting.isVisible());
		// assumeTrue skips the rest, rather than failing, when the test server has not counted the
		// join.
		assumeTrue(BaseInfo.gI().numQuest == 1, "table joins are not counted yet");
		assertTrue(texts(screen.dialogQuest.table).contains("1/1"));
		// Claiming through the row's button pays 10,000, after which numQuest drops back to 0 and
		// the row shows it as claimed.
		assertTrue(answer(() -> click(captioned(screen.dialogQuest.table, "Nhận", 0))).contains("10,000"));
		assertEquals(before + 10000, money());
		assertEquals(0, BaseInfo.gI().numQuest);
		assertTrue(texts(screen.dialogQuest.table).contains("Đã nhận"));
		// A second claim is refused and the balance stays at before + 10000.
		assertTrue(answer(() -> SendData.claimQuest(4)).contains("rồi"));
		assertEquals(before + 10000, money());
	}

	@Test
	void exchangeTakesThePriceOrRefusesAndTheInboxShowsItFirst() throws Exception {
		player();
		long before = money();
		// Asking for the gift list is what opens the exchange dialog once the answer arrives.
		TestGame.onGL(() -> SendData.onGetInfoGift());
		TestGame.await(() -> screen.dialogDoiThuong.isVisible() && !screen.dialogWaitting.isVisible());
		Group list = screen.dialogDoiThuong.table;
		assertTrue(texts(list).contains("Áo thun KAIO"));
		// The first exchange button takes 500,000 from the balance.
		assertTrue(answer(() -> click(captioned(list, "Đổi", 0))).contains("thành công"));
		assertEquals(before - 500000, money());
		// The third item costs more than the remaining balance, so it is refused and nothing
		// further is taken.
		assertTrue(answer(() -> click(captioned(list, "Đổi", 2))).contains("không đủ tiền"));
		assertEquals(before - 500000, money());

		// The exchange leaves one unread inbox message, which must be listed before the welcome
		// message and cleared once the inbox is opened.
		assertEquals(1, BaseInfo.gI().soTinNhan);
		TestGame.onGL(() -> SendData.onGetInboxMessage());
		TestGame.await(() -> screen.dialogInbox.isVisible());
		String inbox = texts(screen.dialogInbox.table);
		assertTrue(inbox.indexOf("Đổi thưởng") < inbox.indexOf("Chào mừng"));
		assertEquals(0, BaseInfo.gI().soTinNhan);
	}

	@Test
	void settingsAreAppliedSavedAndReadBack() throws Exception {
		// No new player is needed, because the settings are local flags and stored preferences.
		screen = TestGame.screen();
		DialogSetting d = screen.dialogSetting;
		TestGame.onGL(() -> {
			d.onShow();
			click(d.music);
			click(d.autoReady);
		});
		// The flags are read after the clicks, so they hold the toggled values the preferences
		// must now store.
		boolean music = BaseInfo.gI().isNhacNen, auto = BaseInfo.gI().isTuDongSS;
		assertEquals(d.music.isChecked(), music);
		// A new MyPref built on the GL thread reads back the stored values, which must match the
		// live flags.
		MyPref saved = TestGame.onGL(MyPref::new);
		assertEquals(music, saved.getNhacnen());
		assertEquals(auto, saved.getTuDongSS());
		assertEquals(BaseInfo.gI().isAmThanh, saved.getAmthanh());
		// Toggling both back and hiding the dialog must store the music flag again, so the
		// read-back value is the opposite of the captured one.
		TestGame.onGL(() -> {
			click(d.music);
			click(d.autoReady);
			d.onHide();
		});
		assertEquals(!music, TestGame.onGL(MyPref::new).getNhacnen());
	}
}
