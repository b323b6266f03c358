/*
 * Builds and runs the panel of a three-row slot mini game: initGroup lays out the reels
 * (ThreeRow), four bet-tier buttons, the pot and balance labels, twenty numbered line markers and
 * the control buttons, and must run before any other method because it creates every field they
 * use. act polls the server for pot info every two seconds and refreshes the balance. onInfo
 * receives per-tier pot amounts, and spine receives a spin result, logs it and animates the reels,
 * the win amount and the winning lines. typeBet and lineChoose are the shared state that startSlot
 * sends, and setBet and setChooseline change them.
 */
package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.BaseGroup;
import com.game.kaio.group.NoHuEff;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.InfoGame;
import com.game.kaio.utils.BrigdeToLogic;
import com.game.kaio.utils.MyButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupSlot extends BaseGroup {
    /**
     * Index 0 to 3 of the chosen bet tier; it selects the entry in both moneyPets and moneyPot and
     * is sent by startSlot.
     */
    public byte typeBet;
    /**
     * One pot amount per bet tier, indexed by typeBet; onInfo replaces the whole array.
     */
    int[] moneyPot = {0, 0, 0, 0};
    private Label lb_quythuong, lb_moneyWin, lb_myMoney,lb_phien;
    private MyButton buttonQuay, buttonDong, buttonBet[];
    /**
     * Stake per line for each tier, built in initGroup as InfoGame.heSo times 20, 100, 200 and
     * 1000.
     */
    private int[] moneyPets;
    Image img_line[], img_dot[];
    ThreeRow threeRow;
    public CheckBox cb_tuQuay;
    /**
     * Seconds counted in act since the last info request.
     */
    float timeSend = 0;
    /**
     * Zero-based indices of the selected lines; it starts with all 20 and setChooseline rebuilds
     * it.
     */
    public byte[] lineChoose;

    public GroupSlot(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("khung_trungphucsinh"));
        addActor(bkg);
        // The group takes the background's size before anything else is placed, because every
        // later position is computed from getWidth and getHeight.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        buttonQuay = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_quay_ps")) {
            @Override
            public void precessClicked() {
                startSlot();
            }
        };
        buttonQuay.setPosition(getWidth() - buttonQuay.getWidth() - 30, getHeight() / 2 - 30);
        addActor(buttonQuay);

        // The "20" caption matches the 20 lines that lineChoose holds at start; setChooseline
        // later writes the real count here.
        buttonDong = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_dong"), "20", ResourceManager.shared().fontMoney, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogChonDongPhucSinh.onShow();
            }
        };
        buttonDong.setPosition(buttonQuay.getX(), buttonQuay.getY() - buttonQuay.getHeight() - 10);
        buttonDong.label.setY(15);
        addActor(buttonDong);

        threeRow = new ThreeRow();
        addActor(threeRow);
        threeRow.setPosition(165, 95);

        //button bet
        buttonBet = new MyButton[4];
        // For example, with heSo 1 the tiers are 20, 100, 200 and 1000 per line.
        moneyPets = new int[]{InfoGame.heSo * 20, InfoGame.heSo * 100, InfoGame.heSo * 200, InfoGame.heSo * 1000};
        for (int i = 0; i < buttonBet.length; i++) {
            final int id = i;
            buttonBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("coinbet1"), BaseInfo.formatMoneyNoUnit(moneyPets[id]), ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    setBet(id);
                }
            };
            // Buttons stack upward, each placed (height - 10) above the last so neighbours overlap
            // by 10 px; button 0 sits at getHeight()/2 - 2*height - 20.
            buttonBet[i].setPosition(20, getHeight() / 2 - buttonBet[i].getHeight() * 2 - 20 + (buttonBet[i].getHeight() - 10) * i);
            addActor(buttonBet[i]);
        }

        Label lb_tuQuay = new Label("Tự quay", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_tuQuay.setPosition(getWidth() - lb_tuQuay.getWidth() - 60, 30);
        cb_tuQuay = new CheckBox("", ResourceManager.shared().skinMain);
        cb_tuQuay.setPosition(lb_tuQuay.getX() - cb_tuQuay.getWidth() - 10, lb_tuQuay.getY());
        addActor(lb_tuQuay);
        addActor(cb_tuQuay);
        // The checkbox toggles itself first, then a spin is requested; startSlot ignores the
        // request while the reels are still spinning.
        cb_tuQuay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                startSlot();
            }
        });

        Image bkgTien = new Image(ResourceManager.shared().atlasMain.findRegion("khung_tien_taixiu"));
        bkgTien.setPosition(30, getHeight() / 2 + 80);
        Image imgTien = new Image(ResourceManager.shared().atlasMain.findRegion("icon_tien2"));
        imgTien.setPosition(bkgTien.getX() - 5, bkgTien.getY() + bkgTien.getHeight() / 2
                - imgTien.getHeight() / 2);
        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(bkgTien.getWidth() - imgTien.getWidth() - 5);
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(imgTien.getX() + imgTien.getWidth() - 10, bkgTien.getY() + 10);
        lb_myMoney.setFontScale(0.9f);
        addActor(bkgTien);
        addActor(imgTien);
        addActor(lb_myMoney);


        Image bkgTien1 = new Image(ResourceManager.shared().atlasMain.findRegion("khung_tien_taixiu"));
        bkgTien1.setPosition(getWidth() / 2 - bkgTien1.getWidth() / 2, getHeight() / 2 + 80);
        addActor(bkgTien1);
        Image imgTien1 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_hu"));
        imgTien1.setPosition(bkgTien1.getX() - 5, bkgTien1.getY() + bkgTien1.getHeight() / 2
                - imgTien1.getHeight() / 2);
        addActor(imgTien1);
        lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        addActor(lb_quythuong);
        lb_quythuong.setWidth(bkgTien1.getWidth() - imgTien1.getWidth() - 5);
        lb_quythuong.setAlignment(Align.center);
        lb_quythuong.setPosition(imgTien1.getX() + imgTien1.getWidth() - 10, bkgTien1.getY() + 10);
        lb_quythuong.setFontScale(0.9f);

        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        addActor(lb_phien);
        lb_phien.setPosition(30, getHeight() - 60);

        // Clicking the text toggles the checkbox by hand and requests a spin only when the box
        // becomes checked.
        lb_tuQuay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
                if (cb_tuQuay.isChecked())
                    startSlot();
            }
        });

        // Runs after buttonBet and lb_quythuong exist, since setBet restyles the buttons and
        // writes the pot label.
        setBet(0);

        lineChoose = new byte[20];
        for (int i = 0; i < lineChoose.length; i++) {
            lineChoose[i] = (byte) i;
        }

        // Line numbers (1-based) of the left and right marker columns, bottom to top; number n
        // controls img_line[n - 1]. For example, row1[0] = 17 puts "dot17" at y = 90 in the left
        // column and drives img_line[16].
        int[] row1 = new int[]{17, 3, 11, 9, 13, 2, 14, 12, 6, 1},
                row2 = new int[]{19, 5, 7, 18, 10, 20, 15, 16, 8, 4};
        img_dot = new Image[20];
        img_line = new Image[20];

        float x1 = 132, y = 90;
        float x2 = 415;
        //hieu ung line
        //row 1
        for (int i = 0; i < row1.length; i++) {
            // Zero-based index of the line image this marker shows.
            final int k = row1[i] - 1;
            Image image = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + row1[i]));
            image.setPosition(x1, (image.getHeight() + 3) * i + y);
            image.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {

                    // All lines are hidden first so only the hovered line is visible.
                    for (int i = 0; i < img_line.length; i++) {
                        img_line[i].setVisible(false);
                    }
                    img_line[k].setVisible(true);

                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    img_line[k].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true keeps this listener receiving touchUp and cancel, which hide
                    // the line again.
                    img_line[k].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[k].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[k].setVisible(false);
                }
            });
            Label lb = new Label(row1[i] + "", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lb.setFontScale(0.6f);
            lb.setSize(image.getWidth(), image.getHeight());
            lb.setPosition(image.getX(), image.getY());
            lb.setAlignment(Align.center);
            lb.setTouchable(Touchable.disabled);

            // Each line image goes in before its marker and number, so markers draw on top; every
            // line image shares one origin near the left column.
            img_line[row1[i] - 1] = new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh" + row1[i]));
            img_line[row1[i] - 1].setPosition(5 + x1, y - 5);
            img_line[row1[i] - 1].setTouchable(Touchable.disabled);
            addActor(img_line[row1[i] - 1]);
            addActor(image);
            addActor(lb);
            img_line[row1[i] - 1].setVisible(false);
        }

        //row 2
        for (int i = 0; i < row2.length; i++) {
            final int k = row2[i] - 1;
            Image image = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + row2[i]));
            image.setPosition(x2, (image.getHeight() + 3) * i + y);
            image.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {

                    for (int i = 0; i < img_line.length; i++) {
                        img_line[i].setVisible(false);
                    }
                    img_line[k].setVisible(true);

                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    img_line[k].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[k].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[k].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[k].setVisible(false);
                }
            });
            Label lb = new Label(row2[i] + "", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lb.setFontScale(0.6f);
            lb.setSize(image.getWidth(), image.getHeight());
            lb.setPosition(image.getX(), image.getY());
            lb.setAlignment(Align.center);
            lb.setTouchable(Touchable.disabled);

            img_line[row2[i] - 1] = new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh" + row2[i]));
            // Lines from the right column are placed at the same x1-based origin as the left
            // column's lines.
            img_line[row2[i] - 1].setPosition(5 + x1, y - 5);
            img_line[row2[i] - 1].setTouchable(Touchable.disabled);
            addActor(img_line[row2[i] - 1]);
            addActor(image);
            addActor(lb);
            img_line[row2[i] - 1].setVisible(false);
        }


        //button history
        MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
            @Override
            public void precessClicked() {
                // Asks the server for the top list and shows the waiting dialog meanwhile.
                SendData.onGetTopSlot();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        btnKetQua.setPosition(getWidth() / 2 - btnKetQua.getWidth() * 3 / 2 - 10, 20);
        addActor(btnKetQua);

        MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogLichSu.onShowSlot();
            }
        };
        btnInfo.setPosition(btnKetQua.getX() + btnKetQua.getWidth() + 10, btnKetQua.getY());
        addActor(btnInfo);


        MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help_tx")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShow(2);
            }
        };
        btnHelp.setPosition(btnInfo.getX() + btnInfo.getWidth() + 10, btnKetQua.getY());
        addActor(btnHelp);

        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 10,
                getHeight() - btnCancel.getHeight() - 5);
        addActor(btnCancel);

        // Hidden until spine reveals and animates it after a win.
        lb_moneyWin = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_moneyWin.setWidth(getWidth());
        lb_moneyWin.setAlignment(Align.center);
        lb_moneyWin.setVisible(false);
        addActor(lb_moneyWin);

        // The jackpot effect is added last so it draws above every other child.
        nohuEff = new NoHuEff();
        addActor(nohuEff);
        nohuEff.setPosition(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Every 2 seconds the pot info is requested; the counter resets to 0, so overshoot is
        // dropped (2.03 s becomes 0). The balance label updates every frame.
        timeSend += delta;
        if (timeSend >= 2f) {
            timeSend = 0;
            SendData.onGetInfoSlot();
        }
        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    private void setBet(int id) {
        // Atlas base name per tier index; tier 0 uses "coinbet4".
        String[] nameCoin = {"coinbet4", "coinbet1", "coinbet2", "coinbet3"};
        typeBet = (byte) id;
        // Every button is dimmed first, then only the chosen one gets its bright region and
        // colour, so exactly one tier looks active.
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(nameCoin[i] + "disable")));
            buttonBet[i].label.setColor(0, 0, 0, 0.7f);
        }
        buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(nameCoin[id])));
        if (id == 1) {
            buttonBet[id].label.setColor(0.7764706f, 0.43529412f, 0.0627451f, 1);
        } else if (id == 2) {
            buttonBet[id].label.setColor(Color.RED);
        } else if (id == 3)
            buttonBet[id].label.setColor(0.0f, 0.44313726f, 0.69803923f, 1.f);
        else if (id == 0)
            buttonBet[id].label.setColor(0.003921569f, 0.54509807f, 0.14117648f, 1f);
        //set money
        try {
            // Stops any running animation on the pot label so it cannot overwrite the new tier's
            // amount written next.
            lb_quythuong.clearActions();
            lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
        } catch (Exception ex) {
        }
    }

    public void onInfo(int[] moneyPot) {
        // Animates the pot label from the stored amount to the new one for the current tier; the
        // old array must be read before it is replaced.
        MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet],lb_quythuong);
        this.moneyPot = moneyPot;
    }

    /**
     * Logs the spin to the history dialog, starts the reels, and on a win waits 2.5 s, shows the
     * winning lines (plus the jackpot effect when cardType is 9), then reveals the amount, slides
     * it up 50 px over 1 s and hides it. The logged stake comes from the current tier and line
     * count: 100 per line times 20 lines gives 2000.
     */
    public void spine(byte rs[][], final byte cardType, final int moneyWin, int moneyPlayer, String mess, byte betType, long idMatch,final byte[] lineWin) {
        HistorySlot hInfo = new HistorySlot();
        hInfo.idMatch = idMatch;
        hInfo.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        hInfo.time = dateFormat.format(date);
        hInfo.bet = moneyPets[typeBet] * lineChoose.length;
        hInfo.win = moneyWin;
        hInfo.lineBet = lineChoose.length;
        mainGame.mainScreen.dialogLichSu.addItemSlot(hInfo);

        threeRow.spine(rs);
        lb_phien.setText("#" + idMatch);
        // With no win, neither the amount nor the winning lines are shown.
        if (moneyWin > 0) {
            lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(moneyWin));
            lb_moneyWin.setVisible(false);
            lb_moneyWin.clearActions();
            lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
            lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setLineWin(lineWin);
                    if (cardType == 9)
                        nohuEff.startEff();
                }
            }), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1.f), Actions.visible(false)));
        }
    }

    private void setLineWin(byte[] lineWin) {
        for (int i = 0; i < img_line.length; i++) {
            img_line[i].clearActions();
            img_line[i].setVisible(false);
        }
        if (lineWin != null) {
            float dur = 0.05f;
            switch (lineWin.length) {
                case 1:
                    img_line[lineWin[0]].addAction(Actions.sequence(Actions.visible(true)));
                    break;
                default:
                    for (int i = 0; i < lineWin.length; i++) {
                        img_line[lineWin[i]].addAction(Actions.sequence(
                                Actions.delay(i * dur),
                                Actions.visible(true),
                                Actions.delay(2f - i * dur),
                                Actions.visible(false),
                                Actions.delay(i * 1f),
                                Actions.visible(true),
                                Actions.delay(1f),
                                Actions.visible(false)));
                    }
                    break;
            }
        }
    }

    NoHuEff nohuEff;

    public float timeDelay() {
        // Always returns 3 seconds.
        return 3.f;
    }

    /**
     * Counts the true flags, then fills an exact-size array with their indices, so [true, false,
     * true] gives {0, 2} and the button shows "2"; all false gives an empty array, which startSlot
     * refuses.
     */
    public void setChooseline(boolean[] isChooseLine) {
        lineChoose = null;
        int count = 0;
        for (int i = 0; i < isChooseLine.length; i++) {
            if (isChooseLine[i])
                count++;
        }
        lineChoose = new byte[count];
        count = 0;
        for (int i = 0; i < isChooseLine.length; i++) {
            if (isChooseLine[i]) {
                lineChoose[count] = (byte) i;
                count++;
            }
        }
        buttonDong.setText("" + count);
    }

    public void startSlot() {
        // Requests are ignored while the reels spin; with no lines chosen the player is warned and
        // auto-spin is switched off, otherwise the old win lines are cleared and the tier and
        // lines are sent.
        if (!threeRow.isSpine) {
            if (lineChoose.length == 0) {
                mainGame.mainScreen.toast.showToast("Bạn phải chọn ít nhất 1 dòng để quay!");
                cb_tuQuay.setChecked(false);
            } else {
                setLineWin(null);
                SendData.startSlot(typeBet, lineChoose);
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding does not untick auto-spin, so the player is reminded it is still on.
        if (cb_tuQuay.isChecked())
            mainGame.mainScreen.toast.showToast("Bạn đã đóng Trứng Phục Sinh\nHiện tại bạn vẫn đang để auto chơi!");
    }
}
