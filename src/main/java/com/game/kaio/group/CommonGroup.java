/*
 * Builds the shared on-screen HUD for a game stage and keeps it in step with the global BaseInfo
 * and InfoGame state. The constructor creates every button, badge, label and the avatar once,
 * wires each button to a dialog on maingame.mainScreen, and lays them out in a top row, a bottom
 * row and an avatar block. Whether the stage is a MenuStage decides if the scrolling notice banner
 * or the game title label is shown. act() runs every frame and re-reads the message count, quest
 * count, player name, ID, money, review flag and event list to refresh text and visibility.
 * setAvatar() and initReview() must be called from outside, because act() does not reload the
 * avatar picture or toggle the review-dependent buttons.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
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
import com.game.kaio.ChildScrListener;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.network.NetworkUtil;
import com.game.kaio.screen.MainScreen.StateGame;
import com.game.kaio.stagegame.MenuStage;
import com.game.kaio.stagegame.RoomStage;
import com.game.kaio.stagegame.base.GameStage;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.InfoGame;
import com.game.kaio.statics.Res;
import com.game.kaio.utils.HttpImageNew;
import com.game.kaio.utils.MyButton;

public class CommonGroup extends Group {
	private MainGame maingame;
	public MyButton btnExit;
	private MyButton btn_thongbao;
	private Image icon_new;
	private MyButton btn_giftcode;
	public MyButton btn_kiemtien;
	public MyButton btnNapxu2;
	public MyButton btnnapxu;
	private MyButton btnSetting;
	private Label lblGame;
	private Image bkgNoti;
	public TextNoti noti;
	public MyButton btnPhone;
	public MyButton btn_naptien3;
	private Image km;

	private MyButton btnMessage;
	public Label lblNumMess;
	public Label lbNumQuest;
	public MyButton btnluatchoi;
	public Image warning;
	public Image avata;
	private Label lblName, lbl_id;

	/**
	 * Button sizes come from their atlas regions, so most positions are set in one block further
	 * down, after every button exists, with each button placed relative to ones already placed.
	 */
	public CommonGroup(final GameStage gameStage) {
		this.maingame = gameStage.screen.game;

		btnExit = new MyButton(ResourceManager.shared().atlasMain.findRegion("back")) {
			@Override
			public void precessClicked() {
				// The back button depends on stateGame: in MENU it asks for confirmation and then
				// closes the network and returns to LOGIN, in ROOM it goes straight back to MENU,
				// and in any other state it does nothing.
				if (maingame.mainScreen.stateGame == StateGame.MENU) {
					maingame.mainScreen.dialogConfirm.onShow("Bạn muốn thoát game?", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							NetworkUtil.GI().close();
							maingame.mainScreen.setStage(StateGame.LOGIN);
						}
					});
				} else if (maingame.mainScreen.stateGame == StateGame.ROOM) {
					maingame.mainScreen.setStage(StateGame.MENU);
				}
			}
		};
		btnExit.setPosition(5, MainGame._HEIGHT - btnExit.getHeight() - 5);
		addActor(btnExit);

		btn_thongbao = new MyButton(ResourceManager.shared().atlasMain.findRegion("thongbao")) {
			@Override
			public void precessClicked() {
				// With no events loaded, a message dialog is shown instead of an empty event list.
				if (BaseInfo.gI().listEvent.isEmpty()) {
					maingame.mainScreen.dialogConfirm.onShow("Hiện tại không có thông báo nào!");
				} else
					maingame.mainScreen.dialogEvent.onShow();
			}
		};
		addActor(btn_thongbao);
		icon_new = new Image(ResourceManager.shared().atlasMain.findRegion("newicon"));
		// The badge is a child of the button, so it moves with it; it sits in the button's
		// top-right corner, and act() shows it only while listEvent is non-empty.
		btn_thongbao.addActor(icon_new);
		icon_new.setPosition(btn_thongbao.getWidth() - icon_new.getWidth(),
				btn_thongbao.getHeight() - icon_new.getHeight());

		btn_giftcode = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_giftcode")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogForgetPass.onShow(3);
			}
		};
		addActor(btn_giftcode);
		btn_kiemtien = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_kiemtien")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogQuest.onShow();
			}
		};
		btnNapxu2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("themxu1")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		addActor(btnNapxu2);
		addActor(btn_kiemtien);
		// The initial amount is only a placeholder; act() overwrites it every frame with the
		// player's formatted money.
		btnnapxu = new MyButton(ResourceManager.shared().atlasMain.findRegion("napxu1"), "$100000",
				ResourceManager.shared().fontMoney, Color.WHITE) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		// Centred horizontally, with its top edge 5 px above the screen top.
		btnnapxu.setPosition(MainGame._WIDGTH / 2 - btnnapxu.getWidth() / 2, MainGame._HEIGHT - btnnapxu.getHeight() + 5);
		addActor(btnnapxu);

		btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_setting")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogSetting.onShow();
			}
		};
		addActor(btnSetting);

		// This title is added only on non-menu stages, and setGameName() replaces its text.
		lblGame = new Label("KAIO", new LabelStyle(ResourceManager.shared().font_title_blue, Color.WHITE));
		lblGame.setWidth(MainGame._WIDGTH);
		lblGame.setAlignment(Align.center);
		lblGame.setTouchable(Touchable.disabled);
		bkgNoti = new Image(ResourceManager.shared().atlasMain.findRegion("thongbao_bkg"));
		bkgNoti.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// While the store is in review, tapping the banner does nothing, and it also does
				// nothing when there are no events.
				if (!BaseInfo.gI().storeConfig.inReview())
					if (!BaseInfo.gI().listEvent.isEmpty())
						maingame.mainScreen.dialogEvent.onShow();
			}
		});
		bkgNoti.setPosition(MainGame._WIDGTH / 2 - bkgNoti.getWidth() / 2,
				MainGame._HEIGHT - bkgNoti.getHeight() * 2 - 30);
		// The notice text starts 50 px in from the banner's left edge and gets the banner's width
		// less 60.
		noti = new TextNoti(bkgNoti.getX() + 50, bkgNoti.getY(), bkgNoti.getHeight(), bkgNoti.getWidth() - 60);
		noti.setText("");

		btnPhone = new MyButton(ResourceManager.shared().atlasMain.findRegion("cskh1")) {
			@Override
			public void precessClicked() {
				// In review mode the button asks to call the phone number through maingame.ui;
				// otherwise it opens the support dialog.
				if (BaseInfo.gI().storeConfig.inReview()) {
					maingame.mainScreen.dialogConfirm
							.onShow("Gọi điện đến tổng đài chăm sóc khách hàng " + InfoGame.TXT_PhoneNumber + "?", new ChildScrListener() {

								@Override
								public void onChildScrDismiss() {
									maingame.ui.onCallPhone(InfoGame.TXT_PhoneNumber);
								}
							});

				} else
					maingame.mainScreen.dialogSupport.onShow();
			}
		};

		addActor(btnPhone);

		btn_naptien3 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_naptien")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		km = new Image(ResourceManager.shared().atlasMain.findRegion("km"));
		btn_naptien3.addActor(km);
		// The badge overhangs the button's top-right corner by a quarter of its own size; act()
		// shows it only during a charging event.
		km.setPosition(btn_naptien3.getWidth() - km.getWidth() * 3 / 4, btn_naptien3.getHeight() - km.getHeight() * 3 / 4);
		btnMessage = new MyButton(ResourceManager.shared().atlasMain.findRegion("mess1")) {
			@Override
			public void precessClicked() {
				// It asks the server for the inbox and shows the waiting dialog in the same click.
				SendData.onGetInboxMessage();
				maingame.mainScreen.dialogWaitting.onShow();
			}
		};
		// Both count badges share this style, so the bkg_num region is drawn behind their numbers;
		// each label is sized to that region so the number centres on it.
		Label.LabelStyle bkgNum = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		bkgNum.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_num"));
		lblNumMess = new Label("1", bkgNum);
		lblNumMess.setTouchable(Touchable.disabled);
		lblNumMess.setFontScale(0.8f);
		lblNumMess.setColor(Color.WHITE);
		lblNumMess.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lblNumMess.setAlignment(Align.center);

		lbNumQuest = new Label("1", bkgNum);
		lbNumQuest.setTouchable(Touchable.disabled);
		lbNumQuest.setFontScale(0.8f);
		lbNumQuest.setColor(Color.WHITE);
		lbNumQuest.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lbNumQuest.setAlignment(Align.center);

		addActor(lbNumQuest);

		lblGame.setPosition(0, MainGame._HEIGHT - 110);
		addActor(btnMessage);
		addActor(lblNumMess);
		btnluatchoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogHuongDan.onShow();
			}
		};

		addActor(btnluatchoi);
		addActor(btn_naptien3);
		// The lobby shows the notice banner; game rooms show the game title instead
		if (gameStage instanceof MenuStage) {
			addActor(bkgNoti);
			addActor(noti);
		} else
			addActor(lblGame);

		warning = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
		warning.setTouchable(Touchable.disabled);
		// The warning icon blinks forever, taking 0.5 s to fade in and 0.5 s to fade out, which
		// gives a one-second cycle.
		warning.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

		// The bottom row sits at y = 0 and is chained left to right from x = 40, each button 110
		// px after the previous one (for example 40, 150, 260); the next two buttons start right
		// of the centre and sit 120 px apart, and settings sits 40 px in from the right edge.
		btn_thongbao.setPosition(40, 0);
		btn_kiemtien.setPosition(btn_thongbao.getX() + 110, btn_thongbao.getY());
		btnMessage.setPosition(btn_kiemtien.getX() + 110, btn_thongbao.getY());
		btnNapxu2.setPosition(MainGame._WIDGTH / 2 + btnNapxu2.getWidth() + 80, btn_thongbao.getY());
		btn_giftcode.setPosition(btnNapxu2.getX() + 120, btn_thongbao.getY());
		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth() - 40, btn_thongbao.getY());
		// The top-right row is built right to left: the help button sits flush with the right
		// edge, and each next button abuts the left side of the one before it, all at the back
		// button's height.
		btnluatchoi.setPosition(MainGame._WIDGTH - btnluatchoi.getWidth(), btnExit.getY());
		btn_naptien3.setPosition(btnluatchoi.getX() - btn_naptien3.getWidth(), btnExit.getY());
		btnPhone.setPosition(btn_naptien3.getX() - btnPhone.getWidth(), btnExit.getY());
		// The quest badge is centred on the button's right edge, with its top flush with the
		// button's top.
		lbNumQuest.setPosition(btn_kiemtien.getX() + btn_kiemtien.getWidth() - lbNumQuest.getWidth() / 2,
				btn_kiemtien.getY() + btn_kiemtien.getHeight() - lbNumQuest.getHeight());
		// The message badge sticks out 10 px past the button's right edge and 5 px above its top.
		lblNumMess.setPosition(btnMessage.getX() + btnMessage.getWidth() - lblNumMess.getWidth() + 10,
				btnMessage.getY() + btnMessage.getHeight() - lblNumMess.getHeight() + 5);

		Image khungid = new Image(ResourceManager.shared().skinMain.getDrawable("khungid"));
		khungid.setTouchable(Touchable.disabled);

		Image khungavata = new Image(ResourceManager.shared().skinMain.getDrawable("khungavata"));
		khungavata.setPosition(70, MainGame._HEIGHT - khungavata.getHeight());
		khungavata.setTouchable(Touchable.disabled);

		avata = new Image(ResourceManager.shared().skinMain.getDrawable("men_head1"));
		// The avatar is inset in its frame by 3 px on each side, 6 px at the bottom and 2 px at
		// the top; it is added before the frame so the frame draws over it.
		avata.setSize(khungavata.getWidth() - 6, khungavata.getHeight() - 8);
		avata.setPosition(khungavata.getX() + 3, khungavata.getY() + 6);
		khungid.setPosition(khungavata.getX() + khungavata.getWidth() - 10, khungavata.getY() + khungavata.getHeight() / 2 - khungid.getHeight() / 2);
		addActor(avata);
		addActor(khungavata);
		// The warning icon overlaps the avatar's top-right corner, 30 px in from each edge.
		warning.setPosition(avata.getX() + avata.getWidth() - 30, avata.getY() + avata.getHeight() - 30);
		addActor(warning);

		khungavata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}
		});
		// Tapping the avatar opens the info dialog for the local player's mainInfo.
		avata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}
		});
		// The name and ID texts are placeholders that act() replaces every frame.
		lblName = new Label("Player", new LabelStyle(ResourceManager.shared().fontBold, Color.WHITE));
		lblName.setPosition(khungavata.getX() + khungavata.getWidth() + 10, khungavata.getY() + 30);
		addActor(lblName);

		lbl_id = new Label("ID: 123", new LabelStyle(ResourceManager.shared().fontBold, Color.CYAN));
		lbl_id.setPosition(khungavata.getX() + khungavata.getWidth() + 10, lblName.getY() - lbl_id.getHeight() + 5);
		lbl_id.setFontScale(0.9f);
		addActor(lbl_id);

		lblName.setTouchable(Touchable.disabled);
		lbl_id.setTouchable(Touchable.disabled);
	}

	/**
	 * Maps maingame.gameID to a title for lblGame; any ID not listed keeps the default name, and
	 * IDs 3 and 6 take their text from Res constants. act() calls it every frame while the current
	 * stage is a RoomStage.
	 */
	public void setGameName() {
		String name = "GAME BÀI";
		switch (maingame.gameID) {
		case 4:
			name = "BA CÂY";
			break;
		case 7:
			name = "XÓC ĐĨA";
			break;
		case 0:
			name = "PHỎM";
			break;
		case 5:
			name = "LIÊNG";
			break;
		case 1:
			name = "TIẾN LÊN MIỀN NAM";
			break;
		case 10:
			name = "MẬU BINH";
			break;
		case 2:
			name = "XÌ TỐ";
			break;
		case -3:
			name = "JOKER 17";
			break;
		case 3:
			name = Res.NEW_MAUBINH;
			break;
		case 8:
			name = "POKER";
			break;
		case 9:
			name = "CHẮN";
			break;
		case 6:
			name = Res.SAM;
			break;
		default:
			break;
		}
		lblGame.setText(name);
	}

	/**
	 * Polls the shared singleton state every frame instead of waiting for update calls, so any
	 * change to BaseInfo or InfoGame shows up on the next frame.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		if (maingame.mainScreen.currenStage instanceof RoomStage) {
			setGameName(); // show ten Game
		}

		// A positive message count shows the badge and the mess1 icon, while zero or less hides
		// the badge and switches to icon_thu_open; a new drawable is built each frame in either
		// case.
		if (BaseInfo.gI().soTinNhan > 0) {
			lblNumMess.setText("" + BaseInfo.gI().soTinNhan);
			lblNumMess.setVisible(true);
			btnMessage.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("mess1")));
		} else {
			lblNumMess.setText("");
			lblNumMess.setVisible(false);
			btnMessage.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("icon_thu_open")));
		}
		// In review mode the quest badge stays hidden whatever numQuest is.
		if (BaseInfo.gI().storeConfig.inReview())
			lbNumQuest.setVisible(false);
		else {
			if (BaseInfo.gI().numQuest > 0) {
				lbNumQuest.setText("" + BaseInfo.gI().numQuest);
				lbNumQuest.setVisible(true);

			} else {
				lbNumQuest.setText("");
				lbNumQuest.setVisible(false);
			}
		}
		String nameFN = BaseInfo.gI().mainInfo.namePlayer;
		// Names longer than 10 characters are cut to their first 10 plus "..", so
		// "PlayerNumber123" becomes "PlayerNumb..".
		if (nameFN.length() > 10)
			nameFN = nameFN.substring(0, 10) + "..";
		lblName.setText(nameFN);
		lbl_id.setText("ID: " + BaseInfo.gI().mainInfo.idPlayer);

		// The two leading spaces push the amount away from the icon on the button.
		btnnapxu.setText("  " + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));

		// The warning is hidden in review mode; otherwise it is hidden only when editedName is
		// true and typeActive is 9 or 10, and it shows in every other case.
		if (BaseInfo.gI().storeConfig.inReview())
			warning.setVisible(false);
		else {
			if (BaseInfo.gI().mainInfo.editedName) {
				if (InfoGame.typeActive == 9 || InfoGame.typeActive == 10)
					warning.setVisible(false);
				else
					warning.setVisible(true);
			} else
				warning.setVisible(true);
		}
		if (InfoGame.inChargingEvent)
			km.setVisible(true);
		else
			km.setVisible(false);
		if (!BaseInfo.gI().listEvent.isEmpty())
			icon_new.setVisible(true);
		else
			icon_new.setVisible(false);

	}

	/**
	 * It first sets the drawable for the player's gender, so something shows at once, and then
	 * fetches the image at avt_url into the same Image only when that URL is not empty.
	 */
	public void setAvatar() {
		avata.setDrawable(ResourceManager.shared().getAvatar(BaseInfo.gI().mainInfo.gender));
		if (!BaseInfo.gI().mainInfo.avt_url.equals(""))
			new HttpImageNew().requestImage(BaseInfo.gI().mainInfo.avt_url, avata);
	}

	/**
	 * Shows or hides seven buttons together based on the review flag; the back, help and top-up
	 * buttons are not touched, and act() never calls this, so it must be called again if the flag
	 * changes.
	 */
	public void initReview() {
		if (BaseInfo.gI().storeConfig.inReview()) {
			btn_kiemtien.setVisible(false);
			btnNapxu2.setVisible(false);
			btnPhone.setVisible(false);
			btnMessage.setVisible(false);
			btn_giftcode.setVisible(false);
			btn_thongbao.setVisible(false);
			btnSetting.setVisible(false);
		} else {
			btn_kiemtien.setVisible(true);
			btnNapxu2.setVisible(true);
			btnPhone.setVisible(true);
			btnMessage.setVisible(true);
			btn_giftcode.setVisible(true);
			btn_thongbao.setVisible(true);
			btnSetting.setVisible(true);
		}
	}
}
