/*
 * Builds the three game stages and every dialog once, each given this screen, and starts on the
 * login stage. setStage swaps the current stage and rebuilds the input chain. render clears the
 * frame, then acts and draws the current stage and after it the dialog stage, so the dialog stage
 * covers the game. resize updates all four viewports.
 */
package com.game.kaio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.game.kaio.MainGame;
import com.game.kaio.dialog.DialogConfirm;
import com.game.kaio.dialog.DialogDoiThuong;
import com.game.kaio.dialog.DialogEvent;
import com.game.kaio.dialog.DialogForgetPass;
import com.game.kaio.dialog.DialogHuongDan;
import com.game.kaio.dialog.DialogInbox;
import com.game.kaio.dialog.DialogLichSu;
import com.game.kaio.dialog.DialogNapTien;
import com.game.kaio.dialog.DialogQuest;
import com.game.kaio.dialog.DialogRutTien;
import com.game.kaio.dialog.DialogSetting;
import com.game.kaio.dialog.DialogSupport;
import com.game.kaio.dialog.DialogThongTin;
import com.game.kaio.dialog.DialogTop;
import com.game.kaio.dialog.DialogWaitting;
import com.game.kaio.dialog.Toast;
import com.game.kaio.dialog.minigame.DialogChonDongPhucSinh;
import com.game.kaio.dialog.minigame.DialogMinipoker;
import com.game.kaio.dialog.minigame.DialogSlot;
import com.game.kaio.dialog.minigame.DialogTaiXiu;
import com.game.kaio.stagegame.LoginStage;
import com.game.kaio.stagegame.MenuStage;
import com.game.kaio.stagegame.RoomStage;
import com.game.kaio.stagegame.base.GameStage;
import com.game.kaio.statics.BaseInfo;

/**
 * The one screen: draws the current stage (login, lobby or rooms) and, above it, the dialog stage
 * that holds every dialog and the toast.
 */
public class MainScreen extends ScreenAdapter {
	public enum StateGame {
		LOGIN, MENU, ROOM
	}

	public final MainGame game;
	public StateGame stateGame;
	/**
	 * The stage that render acts and draws and that sits second in the input chain; setStage
	 * assigns it.
	 */
	public GameStage currenStage;
	public LoginStage loginStage;
	public MenuStage menu;
	public RoomStage roomStage;
	public final Stage dialogStage = new Stage(new FitViewport(MainGame._WIDGTH, MainGame._HEIGHT));

	public DialogTaiXiu dialogTaiXiu;
	public DialogSlot dialogSlot;
	public DialogMinipoker dialogMinipoker;
	public DialogChonDongPhucSinh dialogChonDongPhucSinh;
	public DialogLichSu dialogLichSu;
	public DialogTop dialogTop;
	public DialogHuongDan dialogHuongDan;
	public DialogRutTien dialogRutTien;
	public DialogDoiThuong dialogDoiThuong;
	public DialogNapTien dialogNapTien;
	public DialogQuest dialogQuest;
	public DialogEvent dialogEvent;
	public DialogSetting dialogSetting;
	public DialogSupport dialogSupport;
	public DialogThongTin dialogThongTin;
	public DialogForgetPass dialogForgetPass;
	public DialogInbox dialogInbox;
	public DialogConfirm dialogConfirm;
	public DialogWaitting dialogWaitting;
	public Toast toast;

	public MainScreen(MainGame game) {
		this.game = game;
		// Set before any stage or dialog is built, so their constructors can already reach this
		// screen through the game.
		game.mainScreen = this;
		loginStage = new LoginStage(this);
		menu = new MenuStage(this);
		roomStage = new RoomStage(this);

		dialogTaiXiu = new DialogTaiXiu(this);
		dialogSlot = new DialogSlot(this);
		dialogMinipoker = new DialogMinipoker(this);
		dialogChonDongPhucSinh = new DialogChonDongPhucSinh(this);
		dialogLichSu = new DialogLichSu(this);
		dialogTop = new DialogTop(this);
		dialogHuongDan = new DialogHuongDan(this);
		dialogRutTien = new DialogRutTien(this);
		dialogDoiThuong = new DialogDoiThuong(this);
		dialogNapTien = new DialogNapTien(this);
		dialogQuest = new DialogQuest(this);
		dialogEvent = new DialogEvent(this);
		dialogSetting = new DialogSetting(this);
		dialogSupport = new DialogSupport(this);
		dialogThongTin = new DialogThongTin(this);
		dialogForgetPass = new DialogForgetPass(this);
		dialogInbox = new DialogInbox(this);
		dialogConfirm = new DialogConfirm(this);
		dialogWaitting = new DialogWaitting(this);
		toast = new Toast();
		// Of everything built here, only the toast is added to the dialog stage by this
		// constructor.
		dialogStage.addActor(toast);

		setStage(StateGame.LOGIN);
	}

	/**
	 * Each call, even for the state already current, builds a new InputMultiplexer and runs
	 * openStage again on the chosen stage.
	 */
	public void setStage(StateGame state) {
		stateGame = state;
		switch (state) {
		case MENU:
			currenStage = menu;
			break;
		case ROOM:
			currenStage = roomStage;
			break;
		default:
			currenStage = loginStage;
			break;
		}
		// The dialog stage comes first, so it sees every touch and key before the current stage,
		// which gets only what the dialog stage leaves unhandled.
		Gdx.input.setInputProcessor(new InputMultiplexer(dialogStage, currenStage));
		currenStage.openStage();
	}

	/** Counts the label's text from one amount to the other over a second. */
	public static void changeMoney(final long from, final long to, final Label label) {
		// Removes any count still running on the label, along with its other actions, so two
		// counts never overwrite each other.
		label.clearActions();
		label.addAction(new TemporalAction(1f) {
			@Override
			protected void update(float percent) {
				// Percent runs from 0 to 1 over the second: from 1000 to 3000 at 0.25 gives 1000 +
				// 500 = 1500, shown as 1,500, and the last frame shows exactly to.
				label.setText(BaseInfo.formatMoneyDetailNoUnit(from + (long) ((to - from) * percent)));
			}
		});
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Each stage sets its own GL viewport and camera before drawing, since the other stage's
		// apply may have left them set for itself.
		currenStage.getViewport().apply();
		currenStage.act(delta);
		currenStage.draw();
		dialogStage.getViewport().apply();
		dialogStage.act(delta);
		dialogStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The stages that are not current are resized too, so a later setStage shows them at the
		// right size; true centres each camera on its world.
		loginStage.getViewport().update(width, height, true);
		menu.getViewport().update(width, height, true);
		roomStage.getViewport().update(width, height, true);
		dialogStage.getViewport().update(width, height, true);
	}
}
