/*
 * Builds a side panel with two jackpot buttons that open the mini-poker and slot dialogs, three
 * bet coins that choose which pot each button shows, and a global chat field with history. onShow
 * slides the whole group off the left edge and back, swapping in a reopen icon, while show folds
 * the inner detail group vertically. While the panel is visible, act runs auto-spins every four
 * seconds and polls server info every two seconds.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.dialog.minigame.taixiu.TaiXiuInfo;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;
import com.game.kaio.utils.MyTextField;

public class SlotGame extends Group {
    private MyButton buttonSlot, buttonMinipoker, buttonTrungPS;
    private Group detail;
    private MyButton[] buttonBettype;
    public boolean isShow;
    private Image betFocus;

    /**
     * Index 0 to 2 of the chosen bet coin; it selects moneyPotMinipoker[betType] and
     * moneyPotSlot[betType + 1].
     */
    private int betType = 0;
    /**
     * Seconds accumulated since the last auto-spin of the mini-poker and slot dialogs.
     */
    float timeQuay = 0, timeQuaySlot = 0;
    private MainGame mainGame;
    float timeSend = 0;

    public SlotGame(MainGame mainGame) {
        this.mainGame = mainGame;
        // This is the reopen icon: clicking it slides the panel back in and calls onFull(false) on
        // the game chooser.
        buttonSlot = new MyButton(ResourceManager.shared().atlasMain.findRegion("hu_icon")) {
            @Override
            public void precessClicked() {
                SlotGame.this.onShow(true);
                mainGame.mainScreen.menu.chooseGame.onFull(false);
            }
        };
        isShow = false;
        detail = new Group();
        addActor(detail);
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("hu_bkg"));
        bkg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        // The group takes the background's size, so rePos and onShow measure the panel by it.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(Align.center);
        detail.addActor(bkg);
        detail.setSize(bkg.getWidth(), bkg.getHeight());


        Image bkgLine = new Image(ResourceManager.shared().atlasMain.findRegion("hu_line"));
        bkgLine.setTouchable(Touchable.disabled);
        bkgLine.setPosition(detail.getWidth() / 2 - bkgLine.getWidth() / 2 - 5, bkg.getHeight() - 82);
        detail.addActor(bkgLine);

        // The icon sits 9 pixels inside the group's right edge, so it stays on screen after
        // onShow(false) moves the group left by its own width.
        buttonSlot.setPosition(getWidth() - 9, getHeight() / 2 - buttonSlot.getHeight() / 2);
        addActor(buttonSlot);
        buttonSlot.setVisible(false);
        // The label text given here is replaced with the pot value by setBetFocus later in the
        // constructor.
        buttonMinipoker = new MyButton(ResourceManager.shared().atlasMain.findRegion("hu_minipoker"), "10000000", ResourceManager.shared().fontbutton, Color.YELLOW, 0.8f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogMinipoker.onShow();
            }
        };
        detail.addActor(buttonMinipoker);
        buttonMinipoker.label.setPosition(68, -10);
        buttonMinipoker.label.setAlignment(Align.left);
        buttonMinipoker.setPosition(detail.getWidth() / 2 - buttonMinipoker.getWidth() / 2 - 4, bkgLine.getY() - buttonMinipoker.getHeight() - 10);

        buttonTrungPS = new MyButton(ResourceManager.shared().atlasMain.findRegion("hu_trung"), "10000000", ResourceManager.shared().fontbutton, Color.YELLOW, 0.8f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogSlot.onShow();
            }
        };
        detail.addActor(buttonTrungPS);
        buttonTrungPS.label.setPosition(68, -10);
        buttonTrungPS.label.setAlignment(Align.left);
        buttonTrungPS.setPosition(buttonMinipoker.getX(), buttonMinipoker.getY() - buttonTrungPS.getHeight() - 15);

        betFocus = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("hu_focus"), 5, 5, 15, 5));
        detail.addActor(betFocus);

        // A top-centre origin makes show fold and unfold the panel from its top edge.
        detail.setOrigin(Align.center | Align.top);

        buttonBettype = new MyButton[3];
        for (int i = 0; i < buttonBettype.length; i++) {
            final int id = i;
            buttonBettype[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("coinbet" + (i + 1))) {
                @Override
                public void precessClicked() {
                    SlotGame.this.setBetFocus(id);
                }
            };
            buttonBettype[i].setSize(35, 35);
            // Coins sit 49.5 pixels apart along the line, so coin 2 starts 106 pixels to the right
            // of bkgLine's x.
            buttonBettype[i].setPosition(bkgLine.getX() + 7 + i * 49.5f, bkgLine.getY() + 2);
            detail.addActor(buttonBettype[i]);
        }

        betFocus.setPosition(buttonBettype[0].getX() + buttonBettype[0].getWidth() / 2 - betFocus.getWidth() / 2, bkgLine.getY() + bkgLine.getHeight());

        // The second call cancels the first call's slide and leaves betType at 2. Both calls fill
        // the labels from the still-zero pot arrays.
        setBetFocus(0);

        detail.setVisible(true);
        setBetFocus(2);

        Image line = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        line.setWidth(detail.getWidth() - 5);
        line.setTouchable(Touchable.disabled);
        line.setPosition(detail.getWidth() / 2 - line.getWidth() / 2 - 5, buttonTrungPS.getY() - 15);
        detail.addActor(line);

        txtChat = new MyTextField("", ResourceManager.shared().tfStyle2);
        txtChat.setSize(140, 33);
        txtChat.setPosition(4, 13);
        detail.addActor(txtChat);

        MyButton buttonSend = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("button"), 12, 12, 12, 12), "Gửi", ResourceManager.shared().fontbutton, Color.WHITE, 0.7f) {
            @Override
            public void precessClicked() {
                // Sends the field's text as it stands to the global chat, then empties the field.
                SendData.challGlobal(txtChat.getText());
                txtChat.setText("");
            }
        };
        buttonSend.setSize(42, 40);
        buttonSend.setPosition(txtChat.getX() + txtChat.getWidth(), txtChat.getY() - 4);
        detail.addActor(buttonSend);
        // The history takes about a third of the panel height and sits just above the chat field.
        historyChatAll = new HistoryChatAll(detail.getWidth() - 25, detail.getHeight() / 3 - 5);
        historyChatAll.setPosition(10f, txtChat.getY() + txtChat.getHeight() + 5);
        detail.addActor(historyChatAll);
    }

    private MyTextField txtChat;
    public HistoryChatAll historyChatAll;

    private void setBetFocus(int id) {
        betType = id;

        // Clearing first stops any previous move, so rapid clicks always end at the latest coin;
        // only x changes.
        betFocus.clearActions();
        betFocus.addAction(Actions.moveTo(buttonBettype[id].getX() + buttonBettype[id].getWidth() / 2 - betFocus.getWidth() / 2, betFocus.getY(), 0.2f));

        buttonMinipoker.label.clearActions();
        buttonTrungPS.label.clearActions();
        // The labels jump straight to the pots for the new coin; for id 0 they read
        // moneyPotMinipoker[0] and moneyPotSlot[1].
        buttonMinipoker.label.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPotMinipoker[id]));
        buttonTrungPS.label.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPotSlot[id + 1]));
    }

    public void show(boolean b) {
        isShow = b;
        detail.clearActions();
        if (isShow) {
            // The panel starts collapsed to zero height and scales to full height over 0.1
            // seconds. Hiding scales it back and makes it invisible only after the scale ends.
            detail.setScale(1, 0);
            detail.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1, 1, 0.1f)));
            rePos();
        } else {
            detail.addAction(Actions.sequence(Actions.scaleTo(1, 0, 0.1f), Actions.visible(false)));
        }
    }

    private void rePos() {
        float _W = detail.getWidth();
        float _H = detail.getHeight();
        float _x = getX();
        float _y = getY();
        // Clamps x to within half a panel width of both screen edges and raises y to at least the
        // panel height plus half the group width, with no upper limit on y. Example: panel width
        // 200 and x 50 give a target x of 100.
        if (getX() < (_W / 2))
            _x = (_W / 2);
        if (getX() > (MainGame._WIDGTH - _W / 2))
            _x = MainGame._WIDGTH - _W / 2;
        if (getY() < _H + getWidth() / 2)
            _y = _H + getWidth() / 2;
        addAction(Actions.moveTo(_x, _y, 0.3f));

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timers only advance while the group is visible, and they keep their values while it
        // is hidden.
        if (isVisible()) {
            if (mainGame.mainScreen.dialogSlot.isAuTo()) {
                timeQuaySlot += delta;
                // Each auto mode spins once per four seconds, resetting its timer to 0 so any
                // leftover time is dropped.
                if (timeQuaySlot > 4) {
                    timeQuaySlot = 0;
                    mainGame.mainScreen.dialogSlot.startSlot();
                }
            }
            if (mainGame.mainScreen.dialogMinipoker.isAuTo()) {
                timeQuay += delta;
                if (timeQuay > 4) {
                    timeQuay = 0;
                    SendData.startMiniPoker(mainGame.mainScreen.dialogMinipoker.typeBet());
                }
            }
            timeSend += delta;
            if (timeSend >= 2) {
                timeSend = 0;
                SendData.onGetInfoTX();
                SendData.onGetInfoMiniPoker();
                SendData.onGetInfoSlot();
            }
        }
    }

    int timeRise;
    long timeReceiveRise;


    public void onInfo(TaiXiuInfo info) {
        timeRise = info.timeRaise;
        timeReceiveRise = System.currentTimeMillis();

    }

    int[] moneyPotMinipoker = new int[]{0, 0, 0};

    public void onInfoMiniPoker(int[] moneyPot) {
        // Animates the label from the old pot to the new pot for the current coin, then keeps the
        // passed array itself. The array needs at least betType + 1 entries.
        MainScreen.changeMoney(moneyPotMinipoker[betType], moneyPot[betType], buttonMinipoker.label);
        moneyPotMinipoker = moneyPot;
    }

    int[] moneyPotSlot = new int[]{0, 0, 0, 0};

    public void onInfoSlot(int[] moneyPot) {
        // Slot pots are read at betType + 1, so index 0 never reaches a label here and the array
        // needs betType + 2 entries.
        MainScreen.changeMoney(moneyPotSlot[betType + 1], moneyPot[betType + 1], buttonTrungPS.label);
        moneyPotSlot = moneyPot;
    }

    public void onShow(boolean isShow) {
        // Clearing both action queues first lets a reversed call take over mid-slide instead of
        // competing with the old animation.
        clearActions();
        buttonSlot.clearActions();
        if (isShow) {
            // Showing slides the group to x 0 while the icon shrinks and hides. Hiding slides the
            // group left by its own width while the icon reappears and grows from scale 0.
            addAction(Actions.moveTo(0, getY(), 0.3f));

            buttonSlot.setScale(1f);
            buttonSlot.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f), Actions.visible(false)));
        } else {
            buttonSlot.setScale(0f);
            addAction(Actions.moveTo(-getWidth(), getY(), 0.3f));
            buttonSlot.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1f, 1f, 0.3f)));

        }
    }
}
