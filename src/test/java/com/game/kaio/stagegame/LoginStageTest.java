/*
 * Drives the login stage through login, register, Facebook sign-in, auto-login, the setting and
 * support buttons and the name check, reading results from the confirm dialog, the screen state,
 * the saved preferences and the stage's labels. Most steps run through TestGame.onGL, and whatever
 * comes back from the server is polled with TestGame.await.
 */
package com.game.kaio.stagegame;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.game.kaio.TestGame;
import com.game.kaio.network.NetworkUtil;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.screen.MainScreen.StateGame;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.InfoGame;
import org.junit.jupiter.api.Test;

import static com.game.kaio.TestGame.labels;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoginStageTest {

	/**
	 * Finds the field by actor name on the stage root; a name that matches no actor gives null,
	 * and setText then throws.
	 */
	private static void type(MainScreen screen, String field, String text) {
		((TextField) screen.loginStage.getRoot().findActor(field)).setText(text);
	}

	/**
	 * Hides any earlier confirm first, so the await waits for the dialog this action opens and not
	 * one left over.
	 */
	private static String confirmAfter(MainScreen screen, Runnable action) throws Exception {
		TestGame.onGL(() -> screen.dialogConfirm.onHide());
		TestGame.onGL(action);
		TestGame.await(() -> screen.dialogConfirm.isVisible());
		return screen.dialogConfirm.getText();
	}

	@Test
	void loginWithWrongThenRightPassword() throws Exception {
		String name = TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		// A known name with a wrong password gets the server's "Sai mật khẩu!" dialog, and the
		// waiting dialog must be closed by then.
		assertEquals("Sai mật khẩu!", confirmAfter(screen, () -> screen.loginStage.doLogin(name, "wrong99")));
		assertFalse(screen.dialogWaitting.isVisible());

		// Goes through the typed fields and the login button, not doLogin, so the fields feed the
		// request.
		TestGame.onGL(() -> {
			screen.dialogConfirm.onHide();
			type(screen, "txtUsername", name);
			type(screen, "txtPassword", "abc123xyz");
			screen.loginStage.clickButtonLogin();
		});
		TestGame.await(() -> screen.stateGame == StateGame.MENU);
		assertEquals(name, BaseInfo.gI().mainInfo.namePlayer);
		// 1,000,000 is the money every new Account starts with on the server.
		assertEquals(1000000, BaseInfo.gI().mainInfo.money);
		assertTrue(labels(screen.menu.getRoot()).contains("ID: " + BaseInfo.gI().mainInfo.idPlayer));
		// A successful login saves the name and password in the preferences.
		assertArrayEquals(new String[]{name, "abc123xyz"}, screen.game.myPref.getUserInfo());
	}

	@Test
	void emptyFieldSendsNothingAndClearsTheSavedLogin() throws Exception {
		TestGame.server();
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		TestGame.onGL(() -> {
			type(screen, "txtUsername", "someone1");
			type(screen, "txtPassword", "");
			screen.loginStage.clickButtonLogin();
		});
		// The test asserts that no connection was made and that the saved login was cleared to two
		// empty strings.
		assertFalse(NetworkUtil.GI().isConnected());
		assertArrayEquals(new String[]{"", ""}, screen.game.myPref.getUserInfo());
	}

	@Test
	void registerRulesThenServerReasonThenAccount() throws Exception {
		TestGame.server();
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		// Each row holds name, password, repeat and the expected dialog; "pl1" has 3 characters
		// and "abc" 3, both short of the 6 required, and the isConnected check after the loop
		// asserts that none of the rows reached the server.
		String[][] cases = {
				{"", "abc123", "abc123", "Nhập vào tên đăng nhập"},
				{"player1", "", "abc123", "Nhập vào mật khẩu"},
				{"player1", "abc123", "", "Nhập vào nhập lại mật khẩu"},
				{"play er1", "abc123", "abc123", "Tên không được chứa ký tự đặc biệt!"},
				{"pl1", "abc123", "abc123", "Tên phải nhiều hơn 5 và ít hơn 15 ký tự"},
				{"player1", "abc", "abc", "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự"},
				{"player1", "abc123", "abc124", "Mật khẩu không giống nhau"},
				{"player1", "player1", "player1", "Mật khẩu không được trùng tên đăng nhập!"},
				{"player1", "123456", "123456", "Mật khẩu quá đơn giản"},
				{"player1", "aaaaaa", "aaaaaa", "Mật khẩu quá đơn giản"}};
		for (String[] c : cases) {
			assertEquals(c[3], confirmAfter(screen, () -> {
				type(screen, "txtUsernameReg", c[0]);
				type(screen, "txtPasswordReg", c[1]);
				type(screen, "txtRePasswordReg", c[2]);
				screen.loginStage.doRegister();
			}), c[0] + "/" + c[1]);
		}
		assertFalse(NetworkUtil.GI().isConnected());

		// A name already taken passes every local rule, so this refusal comes from the server's
		// REGISTER handler, whose text contains "đã có người dùng".
		String taken = TestGame.newPlayer();
		TestGame.logout();
		String reason = confirmAfter(screen, () -> {
			type(screen, "txtUsernameReg", taken);
			type(screen, "txtPasswordReg", "good123x");
			type(screen, "txtRePasswordReg", "good123x");
			screen.loginStage.doRegister();
		});
		assertTrue(reason.contains("đã có người dùng"), reason);

		// nanoTime makes the name new in each run, so the registration succeeds and logs straight
		// in.
		String name = "n" + (System.nanoTime() % 1000000000L);
		TestGame.logout();
		TestGame.onGL(() -> {
			type(screen, "txtUsernameReg", name);
			type(screen, "txtPasswordReg", "good123x");
			type(screen, "txtRePasswordReg", "good123x");
			screen.loginStage.doRegister();
		});
		TestGame.await(() -> screen.stateGame == StateGame.MENU);
		assertEquals(name, BaseInfo.gI().mainInfo.namePlayer);
		assertArrayEquals(new String[]{name, "good123x"}, screen.game.myPref.getUserInfo());
	}

	@Test
	void facebookSignInLogsInAsThatUser() throws Exception {
		TestGame.server();
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		// The property names the Facebook user; the server names that account "fb_" plus the token
		// after "fb:", which the assertion below expects.
		System.setProperty("kaio.fbUser", "tester" + (System.nanoTime() % 100000));
		TestGame.onGL(() -> screen.game.ui.loginFaceBook());
		TestGame.await(() -> screen.stateGame == StateGame.MENU);
		assertEquals("fb_" + System.getProperty("kaio.fbUser"), BaseInfo.gI().mainInfo.namePlayer);
		assertTrue(screen.game.myPref.isLoginFB());
		// Clears the saved Facebook flag, which would otherwise stay set for the tests that
		// follow.
		TestGame.onGL(() -> screen.game.myPref.putLoginFB(false));
	}

	@Test
	void savedLoginOrFacebookSignsInByItselfAtStart() throws Exception {
		String name = TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		TestGame.onGL(() -> {
			type(screen, "txtUsername", name);
			type(screen, "txtPassword", "abc123xyz");
			// With a name in the field, auToLogin logs in with the typed name and password.
			screen.loginStage.auToLogin(screen.game);
		});
		TestGame.await(() -> screen.stateGame == StateGame.MENU && name.equals(BaseInfo.gI().mainInfo.namePlayer));

		TestGame.logout();
		System.setProperty("kaio.fbUser", "auto" + (System.nanoTime() % 100000));
		TestGame.onGL(() -> {
			// With the name field empty and the Facebook flag set, auToLogin is expected to take
			// the Facebook path, as the fb_ name awaited below shows.
			type(screen, "txtUsername", "");
			screen.game.myPref.putLoginFB(true);
			screen.loginStage.auToLogin(screen.game);
		});
		TestGame.await(() -> screen.stateGame == StateGame.MENU
				&& BaseInfo.gI().mainInfo.namePlayer.equals("fb_" + System.getProperty("kaio.fbUser")));
		TestGame.onGL(() -> screen.game.myPref.putLoginFB(false));
	}

	@Test
	void settingAndPhoneButtonsOpenTheirDialogs() throws Exception {
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		// These dialogs are checked without await, so the buttons must open them at once, with no
		// server round trip.
		TestGame.onGL(() -> TestGame.button(screen.loginStage.getRoot(), "setting1").precessClicked());
		assertTrue(screen.dialogSetting.isVisible());
		TestGame.onGL(() -> {
			screen.dialogSetting.onHide();
			TestGame.button(screen.loginStage.getRoot(), "buttoncall").precessClicked();
		});
		assertTrue(screen.dialogSupport.isVisible() && TestGame.texts(screen.dialogSupport).contains(InfoGame.TXT_PhoneNumber));
		TestGame.onGL(() -> screen.dialogSupport.onHide());
	}

	@Test
	void nameCheckShowsTheServersAnswer() throws Exception {
		String taken = TestGame.newPlayer();
		MainScreen screen = TestGame.screen();
		TestGame.logout();
		// on the register panel, moving on from the name to either password field asks the server
		TestGame.onGL(() -> {
			// Opens the register panel by its caption, types the taken name after 30 backspaces
			// that empty the field, then moves focus to a password field to set off the check.
			TestGame.tap(TestGame.captioned(screen.loginStage.getRoot(), "Đăng ký", 0));
			TestGame.tap(screen.loginStage.getRoot().findActor("txtUsernameReg"));
			TestGame.keys("\b".repeat(30) + taken);
			TestGame.tap(screen.loginStage.getRoot().findActor("txtPasswordReg"));
		});
		TestGame.await(() -> labels(screen.loginStage.getRoot()).contains("Tên đăng nhập này đã được sử dụng"));
		TestGame.onGL(() -> {
			TestGame.tap(screen.loginStage.getRoot().findActor("txtUsernameReg"));
			// "ab" has 2 characters, under the 6 that checkName asks for, so the answer is -3, the
			// length message.
			TestGame.keys("\b".repeat(30) + "ab");
			TestGame.tap(screen.loginStage.getRoot().findActor("txtRePasswordReg"));
		});
		TestGame.await(() -> labels(screen.loginStage.getRoot()).contains("Tên đăng nhập có độ dài không hợp lệ"));
		TestGame.onGL(() -> TestGame.tap(TestGame.captioned(screen.loginStage.getRoot(), "Quay lại", 0)));
		// "bad name!" has 9 characters, so only its space and "!" can bring the special-character
		// message.
		TestGame.onGL(() -> screen.loginStage.onCheckUsername("bad name!"));
		TestGame.await(() -> labels(screen.loginStage.getRoot()).contains("Tên đăng nhập không được chứa ký tự đặc biệt!"));
	}
}
