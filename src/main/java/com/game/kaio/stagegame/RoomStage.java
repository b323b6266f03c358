/*
 * Shows the table list for the current game. A nine-patch frame holds column headers and a
 * vertical scroll pane whose rows createScollPane rebuilds from a list of TableItem.
 * createScollPane orders tables with players first, filters them by the chosen stake in muccuoc,
 * builds one clickable row per table, and recreates the ChonMucCuoc stake picker from the distinct
 * stakes. setMucCuoc stores a new stake and asks the server to update the rooms. The picker field
 * is only assigned in createScollPane, so the bet button's click handlers need that method to have
 * run at least once.
 */
package com.game.kaio.stagegame;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.ChildScrListener;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.components.TableItem;
import com.game.kaio.group.ChonMucCuoc;
import com.game.kaio.group.CommonGroup;
import com.game.kaio.group.NumberPlayer;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.stagegame.base.GameStage;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.InfoGame;
import com.game.kaio.statics.MyColor;
import com.game.kaio.utils.MyButton;

import java.util.ArrayList;

public class RoomStage extends GameStage {
    private ChonMucCuoc chonmuccuoc;
    BitmapFont font;
    Music music_bg;
    byte nextScreen;
    /**
     * The initial value is replaced in the constructor once the frame's height is known.
     */
    float ybkgListroom = 0.15f * MainGame._HEIGHT;
    float hlblTable = 0.16f * MainGame._HEIGHT;
    /**
     * -1 means no stake filter; any other value keeps only tables whose money equals it.
     */
    public int muccuoc = -1;
    public CommonGroup commonGroup =new CommonGroup(this);
    /**
     * The nine-patch stretches with fixed borders of 50 on top and 10 on the bottom, and no fixed
     * side borders.
     */
    private Image bkgListroom = new Image(new NinePatch(ResourceManager.shared().khungchonphong, 0, 0, 50, 10));
    float xbkgListroom, wListroom, hListroom;
    Table table;
    ScrollPane scrollPane;
    /**
     * Rows alternate between index 0 and 1; both styles are built from the same font and textures.
     */
    private TextButton.TextButtonStyle[] rowStyles;
    private Label lblTable, lblCuoc, lblPlayerNumber, lb_status;
    private Sprite sp_sangtren, sp_sangduoi;
    public MyButton btn_lammoi, btn_chonmuccuoc, btn_choingay;

    public RoomStage(final MainScreen screen) {
        super(screen);
        // Only the height is changed, to the screen height minus 180; the width stays the region's
        // natural width.
        bkgListroom.setSize(bkgListroom.getWidth(), MainGame._HEIGHT - 180);
        xbkgListroom = MainGame._WIDGTH / 2 - bkgListroom.getWidth() / 2;
        // The frame is centred vertically and then lowered by 20.
        ybkgListroom = MainGame._HEIGHT / 2 - bkgListroom.getHeight() / 2 - 20;
        bkgListroom.setPosition(xbkgListroom, ybkgListroom);
        addActor(bkgListroom);

        wListroom = bkgListroom.getWidth() * 0.96f;
        // Leaves 55 units at the top of the frame for the header labels.
        hListroom = bkgListroom.getHeight() - 55;
        table = new Table();
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is off and vertical scrolling stays on.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(MainGame._WIDGTH, hListroom);
        // The pane spans the full screen width even though the frame is narrower, and it sits 5
        // units above the frame's bottom.
        scrollPane.setPosition(MainGame._WIDGTH / 2 - scrollPane.getWidth() / 2, ybkgListroom + 5);
        addActor(scrollPane);
        rowStyles = new TextButton.TextButtonStyle[2];
        TextButton.TextButtonStyle bt = new TextButton.TextButtonStyle();
        bt.font = ResourceManager.shared().font;
        bt.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
        bt.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        rowStyles[0] = bt;
        bt = new TextButton.TextButtonStyle();
        bt.font = ResourceManager.shared().font;
        bt.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
        bt.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        rowStyles[1] = bt;
        // wLb is the column width unit, 6/25 of the frame width; for example, a 1000-wide frame
        // gives 240.
        float wLb = bkgListroom.getWidth() * (6f / 25f);
        // The header row sits 45 units below the top of the frame.
        float yLb = ybkgListroom + bkgListroom.getHeight() - 45;
        Label.LabelStyle lbStyle = new Label.LabelStyle(ResourceManager.shared().font_blue, Color.WHITE);
        // This label serves as the layout anchor: btn_chonmuccuoc and the first divider are placed
        // from its position.
        lblTable = new Label("Chọn cược", lbStyle);
        lblTable.setPosition(bkgListroom.getX() + 50, yLb);
        lblTable.setWidth(wLb);

        lblCuoc = new Label("Cần", lbStyle);
        // With wLb = 240, lblCuoc lands at the anchor + 220, lblPlayerNumber at +420 (240 − 40
        // more), and lb_status at +740 (4·240/3 = 320 more).
        lblCuoc.setPosition(lblTable.getX() + (3f * wLb / 4f) + 40, yLb);
        lblCuoc.setWidth(wLb);
        addActor(lblCuoc);

        lblPlayerNumber = new Label("Người chơi", lbStyle);
        lblPlayerNumber.setPosition(lblCuoc.getX() + wLb - 40, yLb);
        lblPlayerNumber.setWidth(wLb);
        addActor(lblPlayerNumber);

        lb_status = new Label("Tình trạng", lbStyle);
        lb_status.setPosition(lblPlayerNumber.getX() + ((4f * wLb) / 3f), yLb);
        lb_status.setWidth(wLb);
        addActor(lb_status);

        // Each divider is placed just past its header's preferred text width, with gaps of 30, 70
        // and 80.
        Image image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(lblTable.getX() + lblTable.getPrefWidth() + 30, lblTable.getY() - 4);
        addActor(image);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(lblCuoc.getX() + lblCuoc.getPrefWidth() + 70, lblCuoc.getY() - 4);
        addActor(image);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(lblPlayerNumber.getX() + lblPlayerNumber.getPrefWidth() + 80, lblPlayerNumber.getY() - 4);
        addActor(image);

        // các button
        sp_sangtren = new Sprite(ResourceManager.shared().atlasMain.findRegion("home_top"));
        sp_sangtren.setPosition(0, MainGame._HEIGHT - sp_sangtren.getHeight());
        sp_sangduoi = new Sprite(ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        sp_sangduoi.setPosition(0, 0);

        btn_lammoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_reload")) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                SendData.onUpdateRoom();
            }
        };

        btn_chonmuccuoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("chonmuccuoc"), "Chọn cược",
                ResourceManager.shared().font_blue,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                chonmuccuoc.appear();
            }
        };
        // The caption is moved 180 units left of the button icon and given its own touch listener,
        // so clicking the text also opens the picker.
        btn_chonmuccuoc.label.setWidth(wLb);
        btn_chonmuccuoc.label.setPosition(-180, 0);
        btn_chonmuccuoc.label.setTouchable(Touchable.enabled);
        btn_chonmuccuoc.label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                chonmuccuoc.appear();
            }
        });


        btn_choingay = new MyButton(ResourceManager.shared().atlasMain.findRegion("nhanthuong"),
                "",
                ResourceManager.shared().fontbutton,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onAutoJoinTable();
            }
        };
        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("text_choingay"));
        img.setTouchable(Touchable.disabled);
        btn_choingay.addActor(img);
        // Puts the refresh button in the bottom-right corner, 10 units in from the edge.
        btn_lammoi.setPosition(MainGame._WIDGTH - btn_lammoi.getWidth() - 10, 0);
        img.setPosition(btn_choingay.getWidth() / 2f - img.getWidth() / 2,btn_choingay.getHeight() / 2f - img.getHeight() / 2 + 10);
        btn_choingay.image.addAction(Actions.forever(
                Actions.sequence(
                        Actions.rotateTo(-360, 4),
                        Actions.rotateTo(0)
                )));
        // Same sunken, centred placement and spin as the menu's rewards button.
        btn_choingay.setPosition(MainGame._WIDGTH / 2 - btn_choingay.getWidth() / 2, -btn_choingay.getHeight()/3 - 10);
        btn_chonmuccuoc.setPosition(lblTable.getX() + 100, lblTable.getY() + 10);

        addActor(btn_choingay);
        addActor(btn_chonmuccuoc);
        addActor(btn_lammoi);

        addActor(commonGroup);
    }

    /**
     * Keeps tables with nUser > 0 first and then tables with nUser == 0, each group in its
     * original order; for example, nUser values [0, 3, 0, 1] become [3, 1, 0, 0]. A table with
     * negative nUser matches neither loop and is dropped.
     */
    private ArrayList<TableItem> sortList(ArrayList<TableItem> listTable) {
        ArrayList<TableItem> _listTable = new ArrayList<>();

        for (int i = 0; i < listTable.size(); i++) {
            if (listTable.get(i).nUser > 0) {
                _listTable.add(listTable.get(i));
            }
        }

        for (int i = 0; i < listTable.size(); i++) {
            if (listTable.get(i).nUser == 0) {
                _listTable.add(listTable.get(i));
            }
        }


        return _listTable;
    }

    public void createScollPane(ArrayList<TableItem> listTable) {
        ArrayList<TableItem> list = sortList(listTable);
        ArrayList<TableItem> listTableTemp = new ArrayList<>();
        // If the chosen stake matches no table, the full list is shown, the filter is cleared to
        // -1, and the button text is reset.
        if (muccuoc != -1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).money == muccuoc) {
                    listTableTemp.add(list.get(i));
                }
            }
            if (listTableTemp.isEmpty()) {
                listTableTemp.addAll(list);
                muccuoc = -1;
                btn_chonmuccuoc.setText("Chọn cược");
            }
        } else
            listTableTemp.addAll(list);

        // Removes the previous rows before rebuilding.
        table.clear();
        table.align(Align.top);
        int sum = 0;
        try {
            for (int i = 0; i < listTableTemp.size(); i++) {
                final TableItem tableItem = listTableTemp.get(i);
                // When InfoGame.isAnBanFull is set, full tables are skipped without incrementing
                // sum, so the row stripes alternate only among rows actually shown.
                if (InfoGame.isAnBanFull && tableItem.nUser == tableItem.maxUser)
                    continue;
                table.row();
                Group group0 = new Group();
                TextButton bkgRow = new TextButton("", rowStyles[sum % 2]);
                // The name is the index in the filtered list, so skipped tables leave gaps in the
                // numbering.
                bkgRow.setName("" + i);
                bkgRow.addListener(new ClickListener() {
                                       @Override
                                       public void clicked(InputEvent event, float x, float y) {
                                           super.clicked(event, x, y);
                                           // If the player has less money than needMoney, a
                                           // confirm dialog is shown, and dismissing it opens the
                                           // top-up dialog; no join is sent.
                                           if (BaseInfo.gI().mainInfo.money < tableItem.needMoney) {
                                               screen.dialogConfirm.onShow("Bạn cần có ít nhât "
                                                       + BaseInfo.formatMoney(tableItem.needMoney)
                                                       + " để vào bàn! Bạn muốn nạp thêm?", new ChildScrListener() {
                                                   @Override
                                                   public void onChildScrDismiss() {
                                                       screen.dialogNapTien.onShow();
                                                   }
                                               });
                                           } else {
                                               // The table's player count and required money are
                                               // stored in BaseInfo before any join is attempted.
                                               BaseInfo.gI().numberPlayer = tableItem.maxUser;
                                               BaseInfo.gI().moneyNeedTable = tableItem.needMoney;

                                               // For game IDs 8, 2, 5 and -3, the row opens
                                               // dialogRutTien with needMoney, maxMoney and the
                                               // table id. Any other game joins directly with the
                                               // player's name, the table id, an empty string and
                                               // -1.
                                               if(screen.game.gameID == 8 || screen.game.gameID == 2 || screen.game.gameID == 5 || screen.game.gameID == -3  )
                                                   screen.dialogRutTien.onShow(tableItem.needMoney,tableItem.maxMoney,0, tableItem.id,0,0);
                                               else SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, tableItem.id, "",-1);
                                           }
                                       }
                                   }
                );
                group0.addActor(bkgRow);
                // The group takes the row background's size, so the other cells below are
                // positioned relative to it.
                group0.setSize(bkgRow.getWidth(), bkgRow.getHeight());

                Label lblTableName =null;
                // Labels sit 15 units below the row's vertical centre.
                float yLabel = bkgRow.getHeight() / 2 - 15;

                // In game 9, maxMoney and maxUser choose the label suffix; a table that matches
                // none shows its money alone.
                if(screen.game.gameID == 9){
                    if(tableItem.maxMoney == 0) lblTableName = new Label(BaseInfo.formatMoneyWithIcon(tableItem.money) + " Tập sự",ResourceManager.shared().skinMain);
                    if(tableItem.maxMoney == 1 && tableItem.maxUser == 4) lblTableName = new Label(BaseInfo.formatMoneyWithIcon(tableItem.money) + " Nâng cao",ResourceManager.shared().skinMain);
                    if(tableItem.maxMoney == 1 && tableItem.maxUser == 2) lblTableName = new Label(BaseInfo.formatMoneyWithIcon(tableItem.money) + " Solo - NC",ResourceManager.shared().skinMain);
                    if(lblTableName == null) lblTableName = new Label(BaseInfo.formatMoneyWithIcon(tableItem.money),ResourceManager.shared().skinMain);
                    lblTableName.setPosition(MainGame._WIDGTH * 0.07f - 20, yLabel);
                }else{
                    lblTableName = new Label( "" +BaseInfo.formatMoneyWithIcon(tableItem.money),ResourceManager.shared().skinMain);
                    lblTableName.setPosition(MainGame._WIDGTH * 0.07f, yLabel);
                }
                // Cell labels ignore touch so that clicks fall through to bkgRow's listener.
                lblTableName.setTouchable(Touchable.disabled);
                lblTableName.setAlignment(Align.center);
                group0.addActor(lblTableName);

                Label lblMucCuoc = new Label("" +BaseInfo.formatMoneyWithIcon(tableItem.needMoney),ResourceManager.shared().skinMain);
                lblMucCuoc.setTouchable(Touchable.disabled);
                lblMucCuoc.setWidth(190);
                lblMucCuoc.setPosition(190, yLabel);
                lblMucCuoc.setAlignment(Align.center);


                lblTableName.setAlignment(Align.center);
                group0.addActor(lblMucCuoc);

                // Built from nUser and maxUser and placed 90 units left of the row's centre.
                NumberPlayer status = new NumberPlayer(tableItem.nUser, tableItem.maxUser);
                status.setPosition(group0.getWidth() / 2 - 90, group0.getHeight() / 2);
                group0.addActor(status);

                Label lblStatus = new Label("Tình trạng", ResourceManager.shared().skinMain);
                lblStatus.setTouchable(Touchable.disabled);
                lblStatus.setPosition(group0.getWidth() * 4 / 5 + 10, yLabel);
                lblStatus.setAlignment(Align.center);
                group0.addActor(lblStatus);


                // A locked table (lock == 1) shows KHÓA in blue whatever its status. Otherwise,
                // status 0 shows "Đang chơi" and any other value shows "Chưa chơi".
                if (tableItem.lock == 1) {
                    lblStatus.setText("KHÓA");
                    lblStatus.setColor(MyColor.BLUE);
                } else {
                    if (tableItem.status == 0) {
                        lblStatus.setText("Đang chơi");
                    } else {
                        lblStatus.setText("Chưa chơi");
                    }
                }
                table.add(group0);
                sum++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new picker is made on every rebuild, centred on the button's x plus 15, placed just
        // below the button, and left hidden until appear is called.
        chonmuccuoc = new ChonMucCuoc(this);
        chonmuccuoc.setPosition(btn_chonmuccuoc.getX() + 15 - chonmuccuoc.getW() / 2, btn_chonmuccuoc.getY() - chonmuccuoc.getH());
        chonmuccuoc.setVisible(false);
        addActor(chonmuccuoc);
        // The picker options are -1 (no filter) followed by each distinct stake from the sorted,
        // unfiltered list, in first-seen order. contains compares boxed values with equals, so
        // stakes [100, 50, 100] give [-1, 100, 50].
        ArrayList<Integer> muccuocs = new ArrayList<>();
        muccuocs.add(-1);

        for (int i = 0; i < list.size(); i++) {
            if (!muccuocs.contains(list.get(i).money)) {
                muccuocs.add(list.get(i).money);
            }
        }
        chonmuccuoc.setInfo(muccuocs, muccuoc);

        //add lại common group
        commonGroup.remove();
        addActor(commonGroup);
        // Scrolls back to the top after every rebuild.
        scrollPane.setScrollY(0);
    }

    /**
     * Only stores the filter and updates the button text; the list itself changes when
     * createScollPane next runs after the update request.
     */
    public void setMucCuoc(int muccuoc) {
        this.muccuoc = muccuoc;
        if(muccuoc == -1) btn_chonmuccuoc.setText("Chọn cược");
        else btn_chonmuccuoc.setText(""+BaseInfo.formatMoneyDetail(muccuoc));

        screen.dialogWaitting.onShow();
        SendData.onUpdateRoom();
    }

    @Override
    public void draw() {
        getBatch().begin();
            sp_sangduoi.draw(getBatch());
        sp_sangtren.draw(getBatch());
        getBatch().end();
        super.draw();
    }

    @Override
    public void act(float delta){
        super.act(delta);
    }

    public void initIOSReview() {
        commonGroup.initReview();
    }
}
