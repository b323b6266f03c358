package com.game.kaio.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.group.NoHuEff;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.InfoGame;
import com.game.kaio.utils.MyButton;

/**
 * Mini Poker: three bet levels with their pots, a spin that deals five cards, the hand's kind and
 * the win, and the Tự quay box that the lobby's SlotGame reads to spin every 4 s.
 */
public class DialogMinipoker extends BaseDialog {
	/** Bet of each level before InfoGame.heSo; the server's levels are the same. */
	public static final int[] BETS = {100, 1000, 10000};
	/** Seconds from a result to the kind and the win showing. */
	private static final float REVEAL = 0.8f;
	private static final String[] CHIPS = {"coinbet1", "coinbet2", "coinbet3"};

	private final Group panel = frame(820, 480, 20);
	private final MyButton[] buttonBet = new MyButton[BETS.length];
	public final MyButton btnSpin;
	public final CheckBox cbAuto;
	/** The five cards on the table and the kind of the last hand. */
	public final Image[] cardImages = new Image[5];
	public final Image kindImage;
	public final Label lbWin;
	private final Label lbPot, lbMoney;
	private final NoHuEff nohuEff;
	private int typeBet;
	/**
	 * One pot per level, indexed like BETS.
	 */
	private int[] pots = {0, 0, 0};
	/**
	 * True from onResult until the kind shows, REVEAL later; spin is ignored in between.
	 */
	private boolean dealing;
	private float timeSend;

	public DialogMinipoker(MainScreen screen) {
		super(screen);
		final ResourceManager res = ResourceManager.shared();
		Label title = centerLabel(panel, "MINI POKER", res.font_title, Color.WHITE, 50, panel.getHeight() - 60);
		closeButton(panel, 10);

		// the pot of the chosen level
		Image bkgPot = new Image(res.atlasMain.findRegion("khung_tien_taixiu"));
		bkgPot.setPosition(panel.getWidth() / 2 - bkgPot.getWidth() / 2, title.getY() - bkgPot.getHeight() - 5);
		panel.addActor(bkgPot);
		Image iconPot = new Image(res.atlasMain.findRegion("icon_hu"));
		iconPot.setPosition(bkgPot.getX() - 5, bkgPot.getY() + bkgPot.getHeight() / 2 - iconPot.getHeight() / 2);
		panel.addActor(iconPot);
		lbPot = new Label("0", new Label.LabelStyle(res.fontMoney, Color.WHITE));
		lbPot.setSize(bkgPot.getWidth() - iconPot.getWidth() - 5, bkgPot.getHeight());
		lbPot.setAlignment(Align.center);
		lbPot.setPosition(iconPot.getX() + iconPot.getWidth() - 10, bkgPot.getY());
		panel.addActor(lbPot);

		// five cards side by side, face down until the first spin
		float cardW = 110, cardH = 150, gap = 14;
		float cardsX = panel.getWidth() / 2 - (5 * cardW + 4 * gap) / 2, cardsY = bkgPot.getY() - cardH - 25;
		for (int i = 0; i < cardImages.length; i++) {
			// card[52] is what shows before the first spin.
			cardImages[i] = new Image(res.card[52]);
			cardImages[i].setSize(cardW, cardH);
			cardImages[i].setPosition(cardsX + i * (cardW + gap), cardsY);
			panel.addActor(cardImages[i]);
		}

		kindImage = new Image(res.typecardRegions[0]);
		kindImage.setPosition(panel.getWidth() / 2 - kindImage.getWidth() / 2, cardsY - kindImage.getHeight() - 5);
		kindImage.setVisible(false);
		panel.addActor(kindImage);

		lbWin = new Label("", new Label.LabelStyle(res.fontMoneyDo, Color.WHITE));
		lbWin.setSize(panel.getWidth(), 40);
		lbWin.setAlignment(Align.center);
		lbWin.setVisible(false);

		// bottom row: levels, balance, Tự quay and the spin
		for (int i = 0; i < buttonBet.length; i++) {
			final int id = i;
			buttonBet[i] = new MyButton(res.atlasMain.findRegion(CHIPS[i]), "", res.font, Color.WHITE) {
				@Override
				public void precessClicked() {
					setBet(id);
				}
			};
			buttonBet[i].setPosition(30 + i * (buttonBet[i].getWidth() + 10), 25);
			panel.addActor(buttonBet[i]);
		}

		btnSpin = new MyButton(res.atlasMain.findRegion("button"), "QUAY", res.fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				spin();
			}
		};
		btnSpin.setPosition(panel.getWidth() - btnSpin.getWidth() - 30, 25);
		panel.addActor(btnSpin);

		final Label lbAuto = new Label("Tự quay", new Label.LabelStyle(res.font, Color.WHITE));
		lbAuto.setPosition(btnSpin.getX() - lbAuto.getPrefWidth() - 20, btnSpin.getY() + btnSpin.getHeight() / 2 - lbAuto.getPrefHeight() / 2);
		cbAuto = new CheckBox("", res.skinMain);
		cbAuto.setPosition(lbAuto.getX() - cbAuto.getWidth() - 8, btnSpin.getY() + btnSpin.getHeight() / 2 - cbAuto.getHeight() / 2);
		lbAuto.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A click on the label flips the box too.
				cbAuto.setChecked(!cbAuto.isChecked());
			}
		});
		panel.addActor(lbAuto);
		panel.addActor(cbAuto);

		lbMoney = centerLabel(panel, "", res.font, Color.YELLOW, 30, 25 + buttonBet[0].getHeight() + 8);

		// Added after the cards and buttons so the win draws above them; the jackpot effect goes
		// last, on top of all.
		panel.addActor(lbWin);
		nohuEff = new NoHuEff();
		nohuEff.setPosition(panel.getWidth() / 2, panel.getHeight() / 2);
		panel.addActor(nohuEff);
		setBet(0);
	}

	@Override
	public void onShow() {
		// Reapplies the level so the pot text matches the pots kept while closed.
		setBet(typeBet);
		super.onShow();
		popIn(panel);
		SendData.onGetInfoMiniPoker();
	}

	@Override
	public void onHide() {
		super.onHide();
		// Auto play keeps running after the dialog closes, so the player is told.
		if (cbAuto.isChecked()) {
			screen.toast.showToast("Bạn đã đóng Mini Poker\nHiện tại bạn vẫn đang để auto chơi!");
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Updated every frame, even while hidden.
		lbMoney.setText("Số dư: " + BaseInfo.formatMoneyDetail(BaseInfo.gI().mainInfo.money));
		// the pots are polled while the dialog is open (SlotGame polls them only in the lobby)
		if (isVisible()) {
			timeSend += delta;
			// A pot request every 2 s while open.
			if (timeSend >= 2f) {
				timeSend = 0;
				SendData.onGetInfoMiniPoker();
			}
		}
	}

	/** The Tự quay box. */
	public boolean isAuTo() {
		return cbAuto.isChecked();
	}

	/** The chosen level, 0..2. */
	public int typeBet() {
		return typeBet;
	}

	/** The bet of a level in Xu. */
	public static int bet(int level) {
		// Level 1 with heSo 10 bets 1000 * 10 = 10,000.
		return BETS[level] * InfoGame.heSo;
	}

	/** Asks for a deal at the chosen level, unless the cards of the last one are still turning. */
	public void spin() {
		if (!dealing) {
			SendData.startMiniPoker(typeBet);
		}
	}

	private void setBet(int id) {
		typeBet = id;
		for (int i = 0; i < buttonBet.length; i++) {
			String region = CHIPS[i] + (i == id ? "" : "disable");
			buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(region)));
			buttonBet[i].setText(BaseInfo.formatMoneyNoUnit(bet(i)));
			buttonBet[i].label.setColor(i == id ? Color.WHITE : new Color(0, 0, 0, 0.7f));
		}
		// Stops any action still running on lbPot before the new level's pot is written.
		lbPot.clearActions();
		lbPot.setText(BaseInfo.formatMoneyDetailNoUnit(pots[typeBet]));
	}

	/** Keeps the pots of MINIPOKER_INFO (counting the shown one up) and hands them on. */
	public int[] onInfo(int[] pots) {
		// Counts from the old value of the shown level, so it must run before this.pots is
		// replaced. The new array needs an entry for every level.
		MainScreen.changeMoney(this.pots[typeBet], pots[typeBet], lbPot);
		this.pots = pots;
		return pots;
	}

	/**
	 * Shows a deal: the cards turn one after another from blurred to their faces, then the kind
	 * (ResourceManager.typecardRegions[kind]) and the win; the top kind starts the jackpot effect.
	 */
	public void onResult(final byte[] cards, final byte kind, final int moneyWin) {
		final ResourceManager res = ResourceManager.shared();
		// Set before the actions; a result arriving mid-deal clears the old ones and restarts the
		// timings.
		dealing = true;
		BaseInfo.gI().startAudio(BaseInfo.gI().media_chiabai);
		kindImage.clearActions();
		kindImage.setVisible(false);
		lbWin.clearActions();
		lbWin.setVisible(false);
		for (int i = 0; i < cardImages.length; i++) {
			final Image image = cardImages[i];
			// cards needs at least five entries, one per image.
			final int id = cards[i];
			image.clearActions();
			// A random blurred card, 0..51 inclusive, until the face shows.
			image.setDrawable(new TextureRegionDrawable(res.cardBlur[MathUtils.random(51)]));
			// Card i shows its face at 0.1 + 0.1 * i s, the last at 0.5 s, before the kind at 0.8
			// s.
			image.addAction(Actions.sequence(Actions.delay(0.1f + 0.1f * i), Actions.run(new Runnable() {
				@Override
				public void run() {
					image.setDrawable(new TextureRegionDrawable(res.card[id]));
				}
			})));
		}
		kindImage.addAction(Actions.sequence(Actions.delay(REVEAL), Actions.run(new Runnable() {
			@Override
			public void run() {
				dealing = false;
				kindImage.setDrawable(new TextureRegionDrawable(res.typecardRegions[kind]));
				kindImage.pack();
				kindImage.setX(panel.getWidth() / 2 - kindImage.getWidth() / 2);
				// Kind 9 is the top kind and starts the jackpot effect.
				if (kind == 9) {
					nohuEff.startEff();
				}
				if (moneyWin > 0) {
					BaseInfo.gI().startAudio(BaseInfo.gI().media_thang);
					lbWin.setText("+" + BaseInfo.formatMoneyDetail(moneyWin));
					lbWin.setPosition(0, cardImages[0].getY() + cardImages[0].getHeight() / 2 - 20);
					// The win rises 60 px over 1.5 s, then hides.
					lbWin.addAction(Actions.sequence(Actions.visible(true),
							Actions.moveBy(0, 60, 1.5f), Actions.visible(false)));
				}
			}
		}), Actions.visible(true)));
	}
}
