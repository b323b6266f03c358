/*
 * Builds the main menu stage and draws it over two full-width background sprites. The constructor
 * lays out, in add order, a game chooser, a logo, a spinning rewards button, a shared common group
 * and a slot-game panel. The rewards button opens the reward dialog at once when both gift lists
 * are already filled; otherwise it asks the server for gift info. initIOSReview and
 * initStoreConfig both set the rewards button's visibility from the store configuration, so
 * whichever runs last decides it.
 */
package com.game.kaio.stagegame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.components.GameInfo;
import com.game.kaio.group.ChooseGame;
import com.game.kaio.group.CommonGroup;
import com.game.kaio.group.SlotGame;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.stagegame.base.GameStage;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

import java.util.ArrayList;

public class MenuStage extends GameStage {
    public ChooseGame chooseGame;
    private Sprite sp_sangtren, sp_sangduoi;
    public MyButton btndoithuong;
    public CommonGroup commonGroup;
    public SlotGame slotGame;

    public MenuStage(MainScreen screen){
        super(screen);
        // Scene2d draws actors in the order they were added, so the chooser added here ends up
        // under the logo, button, common group and slot panel.
        createScollPane();
        sp_sangtren = new Sprite(ResourceManager.shared().atlasMain.findRegion("home_top"));
        sp_sangtren.setPosition(0, MainGame._HEIGHT - sp_sangtren.getHeight());
        sp_sangduoi = new Sprite(ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        sp_sangduoi.setPosition(0, 0);
        Image logo = new Image(ResourceManager.shared().atlasMain.findRegion("logo2"));
        addActor(logo);
        btndoithuong = new MyButton(ResourceManager.shared().atlasMain.findRegion("nhanthuong")) {
            @Override
            public void precessClicked() {
                // The waiting dialog is shown before the branch. The cached branch hides it again
                // straight away, but the request branch leaves it showing, since this method never
                // hides it there.
                screen.dialogWaitting.onShow();
                // Both gift lists must hold at least one entry; if either one is empty, the gift
                // info is requested again.
                if (BaseInfo.gI().giftPhanQua.size() > 0 && BaseInfo.gI().giftTheCao.size() > 0){
                    screen.dialogDoiThuong.onShow();
                    screen.dialogWaitting.onHide();
                }else{
                    SendData.onGetInfoGift();
                }
            }
        };
        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("text_nhanthuong"));
        img.setTouchable(Touchable.disabled);
        btndoithuong.addActor(img);
        // Centres the caption on the button, raised 10 units above true centre.
        img.setPosition(btndoithuong.getWidth() / 2f - img.getWidth() / 2,btndoithuong.getHeight() / 2f - img.getHeight() / 2 + 10);
        // Spins the button's inner image a full turn over 4 seconds, then snaps it back to 0 with
        // no duration, so every loop starts from the same angle.
        btndoithuong.image.addAction(Actions.forever(
                Actions.sequence(
                Actions.rotateTo(-360, 4),
                Actions.rotateTo(0)
        )));
        // Centres the button horizontally and sinks it below the bottom edge by a third of its
        // height plus 10, so only its upper part is on screen.
        btndoithuong.setPosition(MainGame._WIDGTH / 2 - btndoithuong.getWidth() / 2, -btndoithuong.getHeight()/3 - 10);
        // The logo is added before the button, so the button is drawn over the logo placed 5 units
        // above the button's corner.
        logo.setPosition(btndoithuong.getX(), btndoithuong.getY() + 5);
        addActor(btndoithuong);

        commonGroup = new CommonGroup(this);
        addActor(commonGroup);

        //slot
        slotGame = new SlotGame(screen.game);

        slotGame.setPosition(0, MainGame._HEIGHT / 2 - slotGame.getHeight() / 2 - 20);
        addActor(slotGame);
    }

    private void createScollPane() {
       chooseGame = new ChooseGame(screen.game);
        addActor(chooseGame);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
    @Override
    public void draw() {
        // The sprites are drawn in their own batch pass before super.draw, so every stage actor
        // appears on top of them.
        getBatch().begin();
        sp_sangduoi.draw(getBatch());
        sp_sangtren.draw(getBatch());
        getBatch().end();

        super.draw();
    }

    public void initListGame(ArrayList<GameInfo> listGame ){
        chooseGame.initListGame(listGame);
    }

    public void initIOSReview(){
        commonGroup.initReview();
        if (BaseInfo.gI().storeConfig.inReview()){
            btndoithuong.setVisible(false);
        }else{
            btndoithuong.setVisible(true);
        }
    }
    @Override
    public void initStoreConfig() {
        super.initStoreConfig();
        if (BaseInfo.gI().storeConfig.offDoiTHuong()){
            btndoithuong.setVisible(false);
        }else{
            btndoithuong.setVisible(true);
        }
    }
}
