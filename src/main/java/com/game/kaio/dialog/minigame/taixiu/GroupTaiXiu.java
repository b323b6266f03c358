/*
 * Builds and runs the Tai/Xiu minigame panel: two clickable sides with bet buttons, pool totals,
 * player counts, two countdown labels, a 20-slot result strip, dice, and a chat panel that slides
 * out to the left. initGroup lays everything out once. After that, the public callbacks (onInfo,
 * onWait, startMiniGame, OnRaise, onFinishGame) update the shared fields info, timeWait/timeRise
 * and their receive timestamps. act() turns those fields into the on-screen countdowns every
 * frame. When a round finishes, the winning side's image is picked from the dice sum, and two
 * seconds later the player's stake for that round is added to the history dialog.
 */
package com.game.kaio.dialog.minigame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.BaseGroup;
import com.game.kaio.dialog.minigame.GroupPickMoney;
import com.game.kaio.group.HistoryChatAll;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;
import com.game.kaio.utils.MyTextField;
import com.game.kaio.utils.TimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupTaiXiu extends BaseGroup {

	/**
	 * Holds every game widget. groupChat is a sibling rather than a child, so the chat can scale
	 * and hide on its own while this group slides sideways.
	 */
	Group groupTaiXiu;
	HistoryChatAll historyChatAll;

	Image[] bullet_result;
	Label lb_timeRise, lb_timeWait, lb_soNgTai, lb_soNgXiu, lb_myMoneyXiu,
			lb_myMoneyTai, lb_moneyTai, lb_moneyXiu, lb_myMoney, lb_phien;
	GroupPickMoney pickMoney;

	Image imgTai, imgXiu;
	Image bkg_time;
	MyButton buttonDatTai, buttonDatXiu;

	/**
	 * Durations in milliseconds. act() subtracts the time elapsed since the matching timeReceive*
	 * stamp and divides by 1000 to get the seconds left.
	 */
	int timeWait, timeRise;
	long timeReceiveWait, timeReceiveRise;

	TextureRegionDrawable trd_tai, trd_xiu;

	XucXac xucxac;
	public TaiXiuInfo info;

	private MyTextField txtChat;
	MyButton buttonOpenChat;
	Group groupChat;

	public GroupTaiXiu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * Starts true to match initGroup, which creates the layout with the chat already open: the
	 * game panel is shifted right by half the chat width.
	 */
	private boolean isOpenChat = true;

	@Override
	public void initGroup() {

		groupTaiXiu = new Group();
		groupChat = new Group();

		// groupChat is added first, so the game panel draws on top of it and gets touches first
		// where the two overlap.
		addActor(groupChat);
		addActor(groupTaiXiu);

		Image bkg = new Image(ResourceManager.shared().atlasMain
				.findRegion("bg_taixiu"));
		// The whole group takes its size from the background, so every position below is relative
		// to that image. The centred origin makes any scaling of this group pivot about its
		// middle.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		groupTaiXiu.setSize(bkg.getWidth(), bkg.getHeight());
		groupTaiXiu.addActor(bkg);

		imgTai = new Image(ResourceManager.shared().atlasMain
				.findRegion("tai"));
		imgTai.setPosition(getWidth() / 4 - imgTai.getWidth() / 2 - 40,
				getHeight() / 2 + 50);
		groupTaiXiu.addActor(imgTai);
		imgTai.setOrigin(Align.center);

		// Tapping the Tai image opens the same bet picker as its bet button.
		imgTai.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clickTai();
			}
		});
		imgXiu = new Image(ResourceManager.shared().atlasMain
				.findRegion("xiu"));
		imgXiu.setPosition(getWidth() * 3 / 4 - imgXiu.getWidth() / 2 + 30,
				imgTai.getY());
		groupTaiXiu.addActor(imgXiu);
		imgXiu.setOrigin(Align.center);
		imgXiu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clickXiu();
			}
		});

		Image bkgTien = new Image(ResourceManager.shared().atlasMain
				.findRegion("khung_tien_taixiu"));
		bkgTien.setPosition(getWidth() / 2 - bkgTien.getWidth() / 2,
				getHeight() / 2 + 70);
		groupTaiXiu.addActor(bkgTien);
		Image imgTien = new Image(ResourceManager.shared().atlasMain
				.findRegion("icon_tien2"));
		imgTien.setPosition(bkgTien.getX() - 5, bkgTien.getY()
				+ bkgTien.getHeight() / 2 - imgTien.getHeight() / 2);
		groupTaiXiu.addActor(imgTien);
		// The placeholder text is replaced every frame in act() with the formatted balance.
		lb_myMoney = new Label("2342", new LabelStyle(
				ResourceManager.shared().fontMoney, Color.WHITE));
		lb_myMoney.setWidth(bkgTien.getWidth() - imgTien.getWidth() - 5);
		lb_myMoney.setAlignment(Align.center);
		lb_myMoney.setPosition(imgTien.getX() + imgTien.getWidth() - 10,
				bkgTien.getY() + 10);
		lb_myMoney.setFontScale(0.9f);
		groupTaiXiu.addActor(lb_myMoney);

		Image bkg_result = new Image(
				ResourceManager.shared().atlasMain
						.findRegion("bg_diemtaixiu"));
		bkg_result
				.setPosition(getWidth() / 2 - bkg_result.getWidth() / 2, 80);
		groupTaiXiu.addActor(bkg_result);

		bkg_time = new Image(ResourceManager.shared().atlasMain
				.findRegion("taixiu_diem_bg"));
		bkg_time.setPosition(getWidth() / 2 + 40, getHeight() / 2);
		groupTaiXiu.addActor(bkg_time);

		Image song = new Image(ResourceManager.shared().atlasMain
				.findRegion("ngchoi_icon"));
		song.setPosition(imgTai.getX() + 30,
				imgTai.getY() - song.getHeight() - 10);
		groupTaiXiu.addActor(song);
		lb_soNgTai = new Label("100", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lb_soNgTai.setPosition(song.getX() + 30, song.getY() - 5);
		lb_soNgTai.setFontScale(0.9f);
		groupTaiXiu.addActor(lb_soNgTai);

		lb_moneyTai = new Label("100,000,000",
				new LabelStyle(ResourceManager.shared().fontMoneyVang,
						Color.WHITE));
		lb_moneyTai.setWidth(100);
		lb_moneyTai.setAlignment(Align.center);
		lb_moneyTai.setFontScale(0.7f);
		lb_moneyTai.setPosition(imgTai.getX(), song.getY() - 50);
		groupTaiXiu.addActor(lb_moneyTai);

		buttonDatTai = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("taixiu_khung_tien1"), "1,000,000",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.7f) {
			@Override
			public void precessClicked() {
				clickTai();
			}
		};
		// Nudges the button's text 10 px left inside the frame. buttonDatXiu gets the same offset
		// further down.
		buttonDatTai.label.setPosition(-10, 0);
		buttonDatTai.setPosition(song.getX() - 60, song.getY() - 100);
		groupTaiXiu.addActor(buttonDatTai);
		Image imgMyMoneyTai = new Image(ResourceManager.shared().atlasMain
				.findRegion("taixiu_khung_tien2"));
		imgMyMoneyTai.setPosition(buttonDatTai.getX() + buttonDatTai.getWidth()
				/ 2 - imgMyMoneyTai.getWidth() / 2, buttonDatTai.getY() - 40);
		lb_myMoneyTai = new Label("100", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lb_myMoneyTai.setFontScale(0.8f);
		lb_myMoneyTai.setSize(imgMyMoneyTai.getWidth(),
				imgMyMoneyTai.getHeight());
		lb_myMoneyTai.setAlignment(Align.center);
		lb_myMoneyTai.setTouchable(Touchable.disabled);
		lb_myMoneyTai.setPosition(imgMyMoneyTai.getX(), imgMyMoneyTai.getY());
		groupTaiXiu.addActor(lb_myMoneyTai);

		Image song1 = new Image(ResourceManager.shared().atlasMain
				.findRegion("ngchoi_icon"));
		song1.setPosition(imgXiu.getX() + 30,
				imgXiu.getY() - song1.getHeight() - 10);
		groupTaiXiu.addActor(song1);
		lb_soNgXiu = new Label("99", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lb_soNgXiu.setPosition(song1.getX() + 30, song1.getY() - 5);
		lb_soNgXiu.setFontScale(0.9f);
		groupTaiXiu.addActor(lb_soNgXiu);

		lb_moneyXiu = new Label("99,000", new LabelStyle(
				ResourceManager.shared().fontMoneyVang, Color.WHITE));
		lb_moneyXiu.setWidth(100);
		lb_moneyXiu.setAlignment(Align.center);
		lb_moneyXiu.setFontScale(0.7f);
		lb_moneyXiu.setPosition(imgXiu.getX(), song1.getY() - 50);
		groupTaiXiu.addActor(lb_moneyXiu);

		buttonDatXiu = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("taixiu_khung_tien1"), "1,000,000",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.7f) {
			@Override
			public void precessClicked() {
				clickXiu();
			}
		};
		buttonDatXiu.setPosition(song1.getX() - 60, song1.getY() - 100);
		groupTaiXiu.addActor(buttonDatXiu);
		buttonDatXiu.label.setPosition(-10, 0);
		Image imgMyMoneyXiu = new Image(ResourceManager.shared().atlasMain
				.findRegion("taixiu_khung_tien2"));
		imgMyMoneyXiu.setPosition(buttonDatXiu.getX() + buttonDatXiu.getWidth()
				/ 2 - imgMyMoneyXiu.getWidth() / 2, buttonDatXiu.getY() - 40);
		lb_myMoneyXiu = new Label("100", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lb_myMoneyXiu.setFontScale(0.8f);
		lb_myMoneyXiu.setSize(imgMyMoneyXiu.getWidth(),
				imgMyMoneyXiu.getHeight());
		lb_myMoneyXiu.setAlignment(Align.center);
		lb_myMoneyXiu.setTouchable(Touchable.disabled);
		lb_myMoneyXiu.setPosition(imgMyMoneyXiu.getX(), imgMyMoneyXiu.getY());
		groupTaiXiu.addActor(lb_myMoneyXiu);

		lb_timeWait = new Label("100", new LabelStyle(
				ResourceManager.shared().fontbutton, Color.WHITE));
		lb_timeWait.setSize(bkg_time.getWidth(), bkg_time.getHeight());
		lb_timeWait.setFontScale(0.9f);
		lb_timeWait.setPosition(bkg_time.getX(), bkg_time.getY());
		lb_timeWait.setAlignment(Align.center);

		groupTaiXiu.addActor(lb_timeWait);
		timeWait = 100;

		trd_tai = new TextureRegionDrawable(ResourceManager.shared().atlasMain
				.findRegion("btn_tai"));
		trd_xiu = new TextureRegionDrawable(ResourceManager.shared().atlasMain
				.findRegion("btn_xiu"));
		// Twenty result markers are laid out in a row inside bkg_result, starting 20 px from its
		// left edge. Each one is placed its own width plus 3 px after the previous one and is
		// vertically centred. They all start with the btn_tai region; onInfo swaps the drawables
		// and visibility.
		bullet_result = new Image[20];
		float _yBullet = 0;
		for (int i = 0; i < bullet_result.length; i++) {
			bullet_result[i] = new Image(ResourceManager.shared().atlasMain
					.findRegion("btn_tai"));
			_yBullet = bkg_result.getY() + bkg_result.getHeight() / 2
					- bullet_result[i].getHeight() / 2;
			bullet_result[i].setPosition(bkg_result.getX() + 20
					+ i * (bullet_result[i].getWidth() + 3), _yBullet);

			groupTaiXiu.addActor(bullet_result[i]);
		}

		// Only the last slot (index 19) bobs 10 px up and back, 0.2 s each way, forever. _yBullet
		// still holds the centred y from the final loop pass.
		bullet_result[19].addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(bullet_result[19].getX(), _yBullet + 10, 0.2f),
				Actions.moveTo(bullet_result[19].getX(), _yBullet, 0.2f))));

		lb_timeRise = new Label("100", new LabelStyle(
				ResourceManager.shared().fontMoneyDo, Color.WHITE));
		lb_timeRise.setWidth(100);
		lb_timeRise.setPosition(getWidth() / 2 - lb_timeRise.getWidth() / 2,
				getHeight() / 2 - lb_timeRise.getHeight() / 2 - 20);
		lb_timeRise.setAlignment(Align.center);
		groupTaiXiu.addActor(lb_timeRise);

		xucxac = new XucXac();
		xucxac.setPosition(getWidth() / 2 - xucxac.getWidth() / 2,
				getHeight() / 2 - xucxac.getHeight() / 2 - 20);
		groupTaiXiu.addActor(xucxac);

		MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn_lichsu")) {
			@Override
			public void precessClicked() {
				// Asks the server for the top list and shows the waiting dialog meanwhile.
				SendData.onGetTopTaiXiu();
				mainGame.mainScreen.dialogWaitting.onShow();
			}
		};
		btnKetQua.setPosition(getWidth() / 2 - btnKetQua.getWidth() * 3 / 2
				- 10, 20);
		groupTaiXiu.addActor(btnKetQua);

		MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn_info")) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogLichSu.onShowTX();
			}
		};
		btnInfo.setPosition(btnKetQua.getX() + btnKetQua.getWidth() + 10,
				btnKetQua.getY());
		groupTaiXiu.addActor(btnInfo);

		MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn_help_tx")) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogHuongDan.onShow(0);
			}
		};
		btnHelp.setPosition(btnInfo.getX() + btnInfo.getWidth() + 10,
				btnKetQua.getY());
		groupTaiXiu.addActor(btnHelp);

		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 50,
				getHeight() - btnCancel.getHeight() - 25);
		groupTaiXiu.addActor(btnCancel);

		lb_phien = new Label("#989877", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		groupTaiXiu.addActor(lb_phien);
		lb_phien.setPosition(70, getHeight() - 80);

		pickMoney = new GroupPickMoney(mainGame);
		groupTaiXiu.addActor(pickMoney);
		pickMoney.setPosition(getWidth() / 2 - pickMoney.getWidth() / 2, -60);

		// info must exist before resetData, which calls info.reset(). The result is seeded with
		// faces 1,1,1 so resultTaiXiu is never null when first read.
		info = new TaiXiuInfo();
		info.resultTaiXiu = new ResultTaiXiu((byte) 1, (byte) 1, (byte) 1);
		// Clears the placeholder texts set above back to "0" and hides the timers and dice. This
		// also zeroes the timeWait value of 100 set earlier.
		resetData();

		// chát
		buttonOpenChat = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("closechat")) {
			@Override
			public void precessClicked() {
				openChat();
			}
		};
		groupTaiXiu.addActor(buttonOpenChat);

		Image khung_chatall = new Image(ResourceManager.shared().atlasMain
				.findRegion("khung_chatall"));
		groupChat.addActor(khung_chatall);
		groupChat.setSize(khung_chatall.getWidth(), khung_chatall.getHeight());
		groupChat.setOrigin(Align.center);
		// The panel is pushed right by half the chat width. The toggle button sits at minus half
		// its own width, so it straddles the panel's left edge. The chat group is then placed so
		// its right edge meets the panel and its vertical centre lines up with the button.
		groupTaiXiu.setX(groupChat.getWidth() / 2);
		buttonOpenChat.setPosition(-buttonOpenChat.getWidth() / 2, bkg
				.getHeight()
				/ 2
				- buttonOpenChat.getHeight() / 2 - 40);
		groupChat.setPosition(groupTaiXiu.getX() - groupChat.getWidth(),
				buttonOpenChat.getY() - groupChat.getHeight() / 2
						+ buttonOpenChat.getHeight() / 2);
		txtChat = new MyTextField("", ResourceManager.shared().tfStyle2);
		txtChat.setSize(160, 33);
		txtChat.setPosition(15, 20);
		groupChat.addActor(txtChat);

		MyButton buttonSend = new MyButton(new NinePatch(ResourceManager
				.shared().atlasMain.findRegion("button"), 12, 12, 12, 12),
				"Gửi", ResourceManager.shared().fontbutton, Color.WHITE, 0.7f) {
			@Override
			public void precessClicked() {
				// Sends the field's text to the global chat, then empties the field.
				SendData.challGlobal(txtChat.getText());
				txtChat.setText("");
			}
		};
		buttonSend.setSize(42, 40);
		buttonSend.setPosition(txtChat.getX() + txtChat.getWidth(),
				txtChat.getY()-4);
		groupChat.addActor(buttonSend);

		// The history area is 40 px narrower and 110 px shorter than the frame, and it starts 5 px
		// above the text field.
		historyChatAll = new HistoryChatAll(groupChat.getWidth() - 40,
				groupChat.getHeight() - 110);
		historyChatAll.setPosition(20, txtChat.getY() + txtChat.getHeight() + 5);
		groupChat.addActor(historyChatAll);
	}

	/**
	 * Flips isOpenChat and animates to match. Opening scales the chat from 0 to 1 while the panel
	 * slides back to half the chat width. Closing scales the chat to 0 and only then hides it,
	 * while the panel slides to x = 0. The button shows "closechat" while the chat is open and
	 * "openchat" while it is closed. Both moves target y = 0, which is where the panel sits.
	 */
	public void openChat() {
		isOpenChat = !isOpenChat;
		if (isOpenChat) {
			groupChat.setScale(0);
			groupChat.setVisible(true);
			groupChat.addAction(Actions.scaleTo(1, 1, 0.2f));
			groupTaiXiu.addAction(Actions.moveTo(groupChat.getWidth() / 2, 0,
					0.2f));
			buttonOpenChat.image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("closechat")));
		} else {
			groupChat.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f),
					Actions.visible(false)));
			groupTaiXiu.addAction(Actions.moveTo(0, 0, 0.2f));
			buttonOpenChat.image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("openchat")));
		}
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Worked example: timeWait 15000 received at T, checked at T+4200, gives (15000-4200)/1000
		// = 10 seconds after integer truncation. Once the deadline passes the value is clamped to
		// 0, so the wait label keeps showing zero rather than a negative time.
		long time = (timeWait - (System.currentTimeMillis() - timeReceiveWait)) / 1000;
		if (time <= 0) {
			time = 0;
		}
		lb_timeWait.setText(TimeUtil.formatTime((int) time));
		// Same derivation for the raise countdown, but this label also hides itself when it
		// reaches zero.
		time = (timeRise - (System.currentTimeMillis() - timeReceiveRise)) / 1000;
		if (time <= 0) {
			time = 0;
			lb_timeRise.setVisible(false);
		}
		lb_timeRise.setText(TimeUtil.formatTime((int) time));
		// The player's balance is re-read from BaseInfo every frame, so it follows changes made
		// anywhere else.
		lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
	}

	/**
	 * Starts a new betting phase. resetData zeroes timeRise, so the new duration and its timestamp
	 * have to be stored after the reset. Otherwise the countdown would read zero at once and hide
	 * the label.
	 */
	public void startMiniGame(int timeRise) {
		resetData();
		lb_timeRise.setVisible(true);
		lb_timeWait.setVisible(false);
		bkg_time.setVisible(false);
		this.timeRise = timeRise;
		timeReceiveRise = System.currentTimeMillis();
	}

	/**
	 * Returns the panel to an empty round: stake labels, totals, counts and button texts all go to
	 * "0", the side pulses stop, and the timers and dice are hidden. The result strip and the
	 * session label are left unchanged.
	 */
	private void resetData() {
		info.reset();
		imgTai.clearActions();
		imgXiu.clearActions();
		timeWait = timeRise = 0;
		xucxac.setVisible(false);
		lb_timeRise.setVisible(false);
		lb_timeWait.setVisible(false);
		lb_soNgTai.setText("0");
		lb_soNgXiu.setText("0");
		lb_moneyTai.setText("0");
		lb_moneyXiu.setText("0");
		lb_myMoneyTai.setText("0");
		lb_myMoneyXiu.setText("0");
		buttonDatTai.setText("0");
		buttonDatXiu.setText("0");

		xucxac.setVisible(false);
		bkg_time.setVisible(false);
	}

	/**
	 * Switches to the waiting phase. Only the wait countdown and its background show, counting
	 * down from timeWait ms measured from now.
	 */
	public void onWait(int timeWait) {
		lb_timeRise.setVisible(false);
		lb_timeWait.setVisible(true);
		bkg_time.setVisible(true);
		this.timeWait = timeWait;
		timeReceiveWait = System.currentTimeMillis();
	}

	/**
	 * Ends a round: closes the bet picker, hides both countdowns, shows the final pools and player
	 * counts, and plays the dice. onWin then highlights the winner and schedules the history
	 * entry.
	 */
	public void onFinishGame(byte face1, byte face2, byte face3, int tongTai,
			int tongXiu, int playersTai, int playersXiu) {
		pickMoney.hide();
		lb_timeRise.setVisible(false);
		lb_timeWait.setVisible(false);
		bkg_time.setVisible(false);
		lb_moneyTai.setText(BaseInfo.formatMoneyDetailNoUnit(tongTai));
		lb_moneyXiu.setText(BaseInfo.formatMoneyDetailNoUnit(tongXiu));
		lb_soNgTai.setText("" + playersTai);
		lb_soNgXiu.setText("" + playersXiu);
		lb_timeRise.setText("");
		xucxac.show(face1, face2, face3);

		onWin(face1, face2, face3);
	}

	public void addInfoToHistory(final byte face1, final byte face2,
			final byte face3) {
		// Nothing is recorded when the player had no stake on either side and no refund in this
		// round.
		if (info.myMoneyTai + info.mymoneyXiu + info.moneyRefund == 0) {
			return;
		}
		if (info.time == "") {
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();
			info.time = dateFormat.format(date);
		}
		// The history entry uses the round's session id and the time of the last bet placed in
		// OnRaise. The current time is filled in above when no bet time was stored.
		HistoryTXInfo hInfo = new HistoryTXInfo();
		hInfo.id = info.id;
		hInfo.time = info.time;
		hInfo.result = new ResultTaiXiu(face1, face2, face3);
		// Any stake on Tai marks the entry as side 1. Only a Tai stake of zero marks it as side 0.
		if (info.myMoneyTai > 0) {
			hInfo.cuaDat = 1;
		} else {
			hInfo.cuaDat = 0;
		}
		// The amount shown as placed is both sides' stakes plus the refund. The refund and
		// moneyWin are copied as they are.
		hInfo.dat = info.myMoneyTai + info.mymoneyXiu + info.moneyRefund;
		hInfo.traLai = info.moneyRefund;
		hInfo.nhan = info.moneyWin;
		mainGame.mainScreen.dialogLichSu.addItemTX(hInfo);
	}

	/**
	 * A dice sum of 10 or less picks the Xiu image, otherwise Tai. For example, 2+3+4 = 9 picks
	 * Xiu and 4+4+3 = 11 picks Tai. After a 2 s delay the round is written to history, and then
	 * the image pulses to 1.2x and back indefinitely. Only a later clearActions, in resetData or
	 * the next onWin, stops it.
	 */
	private void onWin(final byte face1, final byte face2, final byte face3) {
		imgTai.clearActions();
		imgXiu.clearActions();
		Image img = imgTai;
		if (face1 + face2 + face3 <= 10) {
			img = imgXiu;
		}
		img.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				addInfoToHistory(face1, face2, face3);
			}
		}), Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
				Actions.scaleTo(1f, 1f, 0.2f)))));
	}

	/**
	 * Ignored while the panel is hidden. The pool labels are animated from the old totals to the
	 * new ones before copyValue overwrites this.info; in the other order, both values would
	 * already be equal.
	 */
	public void onInfo(TaiXiuInfo info) {
		if (isVisible()) {
			MainScreen.changeMoney(this.info.moneyTai, info.moneyTai,
					lb_moneyTai);
			MainScreen.changeMoney(this.info.moneyXiu, info.moneyXiu,
					lb_moneyXiu);
			this.info.copyValue(info);
			lb_soNgTai.setText("" + info.playerTai);
			lb_soNgXiu.setText("" + info.playerXiu);
			lb_phien.setText("#" + info.id);

			// If a message carries both times, the wait block below runs second and decides which
			// label is shown.
			if (info.timeRaise > 0) {
				lb_timeRise.setVisible(true);
				lb_timeWait.setVisible(false);
				bkg_time.setVisible(false);
				timeRise = info.timeRaise;
				timeReceiveRise = System.currentTimeMillis();
			}
			if (info.timeWait > 0) {
				lb_timeRise.setVisible(false);
				lb_timeWait.setVisible(true);
				bkg_time.setVisible(true);
				timeWait = info.timeWait;
				timeReceiveWait = System.currentTimeMillis();
			}

			// The dice are only updated when the message carries a result whose first face is
			// positive.
			if (info.resultTaiXiu.face1 > 0) {
				xucxac.setInfo(info.resultTaiXiu);
			}

			// Every marker is hidden first, then the first min(history.length, 20) markers are
			// filled. A value of 1 shows btn_tai, 0 shows btn_xiu, and anything else stays hidden.
			// History entries past index 19 are ignored.
			int i;
			for (i = 0; i < bullet_result.length; i++) {
				bullet_result[i].setVisible(false);
			}
			for (i = 0; i < info.history.length; i++) {
				if (i < bullet_result.length) {
					bullet_result[i].setVisible(true);
					if (info.history[i] == 1) {
						bullet_result[i].setDrawable(trd_tai);
					} else if (info.history[i] == 0) {
						bullet_result[i].setDrawable(trd_xiu);
					} else {
						bullet_result[i].setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * Confirms a bet: typeTX 0 adds to the Xiu stake and any other value adds to Tai. The stake
	 * label animates from the previous total (new total minus money) to the new one. The button
	 * text and tint are reset so the next pick starts from zero. The bet time stored here is what
	 * addInfoToHistory records.
	 */
	public void OnRaise(byte typeTX, int money, int moneyPlayer) {
		pickMoney.hide();
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		info.time = dateFormat.format(date);

		if (typeTX == 0) {
			info.mymoneyXiu += money;
			buttonDatXiu.image.setColor(Color.WHITE);
			buttonDatXiu.setText("0");
			MainScreen.changeMoney(info.mymoneyXiu - money, info.mymoneyXiu,
					lb_myMoneyXiu);
		} else {
			info.myMoneyTai += money;
			buttonDatTai.image.setColor(Color.WHITE);
			buttonDatTai.setText("0");

			MainScreen.changeMoney(info.myMoneyTai - money, info.myMoneyTai,
					lb_myMoneyTai);
		}
	}

	/**
	 * Every time the panel opens it asks the server for the current round info and closes any open
	 * bet picker.
	 */
	@Override
	public void show() {
		super.show();
		SendData.onGetInfoTX();
		pickMoney.hide();
	}

	/**
	 * A focused bet button shows the taixiu_khung_tien2 frame and an unfocused one shows
	 * taixiu_khung_tien1. setFocusXiu does the same for the other button.
	 */
	public void setFocusTai(boolean isFocus) {
		if (isFocus) {
			buttonDatTai.image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2")));
		} else {
			buttonDatTai.image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
		}
	}

	public void setFocusXiu(boolean isFocus) {
		if (isFocus) {
			buttonDatXiu.image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2")));
		} else {
			buttonDatXiu.image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
		}
	}

	/**
	 * Focuses the Tai button, clears any amount shown on the Xiu button, and opens the picker
	 * attached to buttonDatTai with the flag true. clickXiu is the mirror of this, using the flag
	 * false.
	 */
	private void clickTai() {
		setFocusTai(true);
		setFocusXiu(false);
		buttonDatXiu.setText("0");
		pickMoney.show(buttonDatTai, true);
	}

	private void clickXiu() {
		setFocusTai(false);
		setFocusXiu(true);
		buttonDatTai.setText("0");
		pickMoney.show(buttonDatXiu, false);
	}

	/**
	 * Appends a message to the chat history, always passing false as the third argument.
	 */
	public void addChat(String name, String text) {
		historyChatAll.addChat(name, text, false);
	}
}
