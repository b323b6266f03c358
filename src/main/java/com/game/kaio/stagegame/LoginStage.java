/*
 * Builds the login screen: a shared layer with the logo, background panel, version label and
 * setting and phone buttons, plus two overlaid forms for signing in and registering, only one of
 * them visible at a time. Button and field listeners lead to clickButtonLogin, clickButtonReg and
 * the username check, which validate input, save credentials to preferences and pass a Message to
 * NetworkUtil. The constructor fills the login fields from saved credentials, so auToLogin can
 * later sign in with no user input. Replies to the username check come back through
 * onCheckUsername(byte), which writes text into label_bug.
 */
package com.game.kaio.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.network.Message;
import com.game.kaio.network.NetworkUtil;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.stagegame.base.GameStage;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.CMDClient;
import com.game.kaio.statics.InfoGame;
import com.game.kaio.statics.Res;
import com.game.kaio.utils.MyButton;
import com.game.kaio.utils.MyTextField;

import java.io.IOException;

public class LoginStage extends GameStage {

    /**
     * Root container for the whole screen; groupLG and groupReg are its children and are swapped
     * by toReg and toLogin.
     */
    private Group groupAll = new Group();
    private Group groupLG = new Group();
    private Group groupReg = new Group();

    private Image logo, bottom, bkg_login;
    private Label lblversion;
    private MyTextField txtUsername, txtPassword, txtUsernameReg, txtPasswordReg, txtRePasswordReg;

    private MyButton btnFB, btnPhone, btnSetting, btnForgetPass, btnPrivacy;
    private Label label_bug;
    /**
     * Vertical step between stacked text fields, the field height plus a 5-pixel gap, so 58 + 5 =
     * 63.
     */
    private float hEdittext;

    public LoginStage(final MainScreen screen) {
        super(screen);

        addActor(groupAll);
        logo = new Image(ResourceManager.shared().atlasMain.findRegion("login_logo"));
        // The origin is moved 70 pixels right of centre, which shifts the pivot used by any later
        // scale or rotation of the logo.
        logo.setOrigin(logo.getWidth()/2f + 70, logo.getHeight()/2f);
        logo.setPosition(MainGame._WIDGTH / 4 - logo.getWidth() / 2f + 20, 0);

        bottom = new Image(ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        bottom.setPosition(0, 0);

        bkg_login = new Image(ResourceManager.shared().atlasMain.findRegion("login_bg"));
        // Centres the panel on the right three-quarter mark of the screen and vertically, then
        // lowers it 10 pixels; every form control below is placed relative to this panel.
        bkg_login.setPosition(MainGame._WIDGTH * 3/4 - bkg_login.getWidth()/2f, MainGame._HEIGHT / 2 - bkg_login.getHeight() / 2f-10);
        // The background and logo are set to take no touches, so touch events never stop at them.
        bkg_login.setTouchable(Touchable.disabled);
        logo.setTouchable(Touchable.disabled);

        groupAll.addActor(logo);
        groupAll.addActor(bkg_login);
        groupAll.addActor(groupLG);
        groupAll.addActor(groupReg);

        lblversion = new Label("Version " + Res.version, ResourceManager.shared().skinMain);
        lblversion.setPosition(MainGame._WIDGTH - lblversion.getWidth() - 25, MainGame._HEIGHT - lblversion.getHeight() - 10);
        lblversion.setColor(lblversion.getColor().r, lblversion.getColor().g, lblversion.getColor().b, 1f);

        txtUsername = new MyTextField("", ResourceManager.shared().tfStyle);
        txtUsername.setMessageText("  Tên đăng nhập");
        txtUsername.setName("txtUsername");
        txtUsername.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        txtPassword = new MyTextField("", ResourceManager.shared().tfStyle);
        txtPassword.setPasswordCharacter('*');
        txtPassword.setPasswordMode(true);
        txtPassword.setMessageText("  Mật khẩu");
        txtPassword.setName("txtPassword");

        // Credentials are prefilled only when the stored entry holds exactly two values, username
        // then password; null or any other length leaves both fields empty.
        String[] info = screen.game.myPref.getUserInfo();
        if (info != null && info.length == 2) {
            txtUsername.setText(info[0]);
            txtPassword.setText(info[1]);
        }

        txtPassword.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });

        txtUsernameReg = new MyTextField("", ResourceManager.shared().tfStyle);
        txtUsernameReg.setMessageText("  Tên đăng nhập");
        txtUsernameReg.setName("txtUsernameReg");
        // Clicking a register field triggers a check step; for the password fields this is
        // clickPass, which asks the server whether the typed username is free.
        txtUsernameReg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickUserName();
            }
        });
        txtPasswordReg = new MyTextField("", ResourceManager.shared().tfStyle);
        txtPasswordReg.setPasswordCharacter('*');
        txtPasswordReg.setPasswordMode(true);
        txtPasswordReg.setMessageText("  Mật khẩu");
        txtPasswordReg.setName("txtPasswordReg");
        txtPasswordReg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickPass();
            }
        });
        txtRePasswordReg = new MyTextField("", ResourceManager.shared().tfStyle);
        txtRePasswordReg.setPasswordCharacter('*');
        txtRePasswordReg.setPasswordMode(true);
        txtRePasswordReg.setMessageText("  Nhập lại mật khẩu");
        txtRePasswordReg.setName("txtRePasswordReg");
        txtRePasswordReg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickRePass();
            }
        });



        btnFB = new MyButton(ResourceManager.shared().atlasMain.findRegion("facebook"), "TÀI KHOẢN FACEBOOK", ResourceManager.shared().fontbutton,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                // Facebook login needs phone permission first; without it the click only requests
                // permission, and the user must click again once it is granted.
                if (screen.game.ui.checkPhonePermission() == false) {
                    screen.game.ui.requestPhonePermission();
                } else {
                    screen.game.ui.loginFaceBook();
                }
            }
        };
        btnPhone = new MyButton(ResourceManager.shared().atlasMain.findRegion("buttoncall"), "GỌI ĐIỆN", ResourceManager.shared().fontbutton,
                Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                screen.dialogSupport.onShow();
            }
        };
        btnPhone.label.setX(15);

        //setting
        btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("setting1")) {
            @Override
            public void precessClicked() {
                screen.dialogSetting.onShow();
            }
        };

        btnSetting.setPosition(5, MainGame._HEIGHT - btnSetting.getHeight() - 5);


        // The phone button is placed at the same spot as the setting button.
        btnPhone.setPosition(btnSetting.getX(), btnSetting.getY());

        btnForgetPass = new MyButton(ResourceManager.shared().atlasMain.findRegion("quenmatkhau")) {
            @Override
            public void precessClicked() {
                screen.dialogForgetPass.onShow(0);
            }
        };
        btnPrivacy = new MyButton(ResourceManager.shared().atlasMain.findRegion("privacy")) {
            @Override
            public void precessClicked() {
                Gdx.net.openURI(Res.linkPrivacy);
            }
        };
        label_bug = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        label_bug.setSize(270, 70);
        label_bug.setAlignment(Align.bottomLeft);
        label_bug.setWrap(true);
        label_bug.setFontScale(0.8f);

        MyButton buttonLoginInLG = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đăng nhập",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                clickButtonLogin();
            }
        };
        MyButton buttonRegInLG = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Đăng ký",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // The register form opens only on a real device; on a virtual device a toast is
                // shown instead and the login form stays up.
                if (!screen.game.ui.isVirualDevice()) {
                    toReg();
                } else {
                    screen.toast.showToast("Không thể đăng ký trên máy ảo!");
                }
            }
        };

        MyButton buttonOKReg = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đồng ý",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                clickButtonReg();
            }
        };
        MyButton buttonCancelReg = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Quay lại",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                toLogin();
            }
        };

        txtUsername.setSize(345, 58);
        // The login and register fields all share the 345 by 58 size of txtUsername, which is what
        // lets the two forms line up.
        txtPassword.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtUsernameReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtRePasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtPasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtRePasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtRePasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());

        hEdittext = txtUsername.getHeight() + 5;

        // The username field is centred on the panel and sits 50 pixels below the panel's top
        // edge; the password field then hangs one hEdittext below it.
        txtUsername.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 - txtUsername.getWidth()/2,
                               bkg_login.getY() + bkg_login.getHeight() - 50 - txtUsername.getHeight());
        txtPassword.setPosition(txtUsername.getX(), txtUsername.getY() - hEdittext);

        // The two login-form buttons sit side by side, 7 pixels either side of the panel's centre
        // line and 55 pixels below the password field.
        buttonRegInLG.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 - buttonRegInLG.getWidth() - 7, txtPassword.getY() - buttonRegInLG.getHeight() - 55);
        buttonLoginInLG.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 + 7, buttonRegInLG.getY());

        label_bug.setPosition(txtUsernameReg.getX(), txtUsernameReg.getY() + txtUsernameReg.getHeight() + 5);

        // Register fields take the login fields' positions, so switching forms swaps the fields in
        // place; the extra confirm field sits one hEdittext lower.
        txtUsernameReg.setPosition(txtUsername.getX(), txtUsername.getY());
        txtPasswordReg.setPosition(txtPassword.getX(), txtPassword.getY());
        txtRePasswordReg.setPosition(txtPasswordReg.getX(), txtPasswordReg.getY() - hEdittext);

        buttonCancelReg.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 - buttonCancelReg.getWidth() - 7, txtRePasswordReg.getY() - buttonCancelReg.getHeight() - 20);
        buttonOKReg.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 + 7, buttonCancelReg.getY());

        // This final position puts label_bug to the right of the register username field, 10
        // pixels past its right edge.
        label_bug.setPosition(txtUsernameReg.getX() + txtUsernameReg.getWidth() + 10, txtUsernameReg.getY());

        btnFB.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 - btnFB.getWidth()/2, buttonLoginInLG.getY() - btnFB.getHeight() - 10);
        btnForgetPass.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 - btnForgetPass.getWidth()/2, txtPassword.getY() - 30);
        btnPrivacy.setPosition(bkg_login.getX() + bkg_login.getWidth()/2 - btnPrivacy.getWidth()/2, btnFB.getY() - 40);

        groupAll.addActor(lblversion);
        groupAll.addActor(btnSetting);
        groupAll.addActor(btnPhone);
        groupLG.addActor(btnFB);
        groupLG.addActor(txtUsername);
        groupLG.addActor(txtPassword);
        groupLG.addActor(btnForgetPass);
        // The privacy button is added only when not running on iOS.
        if(CMDClient.isIOS() == false)
            groupLG.addActor(btnPrivacy);
        groupLG.addActor(label_bug);
        groupLG.addActor(buttonRegInLG);
        groupLG.addActor(buttonLoginInLG);

        // A scene2d actor has only one parent, so adding label_bug here takes it out of groupLG
        // and it shows only with the register form.
        groupReg.addActor(label_bug);
        groupReg.addActor(txtRePasswordReg);
        groupReg.addActor(txtUsernameReg);
        groupReg.addActor(txtPasswordReg);
        groupReg.addActor(buttonCancelReg);
        groupReg.addActor(buttonOKReg);

        // The screen starts on the login form.
        groupLG.setVisible(true);
        groupReg.setVisible(false);

        if (CMDClient.PROVIDER_ID != 2) {

        }
        // The stored sound and invite flags are set on BaseInfo before startBkgAudio is called.
        BaseInfo.gI().isNhacNen = screen.game.myPref.getNhacnen();
        BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
        BaseInfo.gI().isNhanLoiMoiChoi = screen.game.myPref.getNhanloimoi();
        BaseInfo.gI().isTuDongSS = screen.game.myPref.getTuDongSS();

        BaseInfo.gI().startBkgAudio();
        // A non-empty referrer is stored as the saved id.
        if (!"".equals(MainGame.referrer)) {
            screen.game.myPref.putId(MainGame.referrer);
        }
    }

    /**
     * Hides the login form and shows the register form; the shared layer in groupAll stays
     * visible.
     */
    public void toReg() {
        groupLG.setVisible(false);
        groupReg.setVisible(true);
    }

    public void toLogin() {
        groupLG.setVisible(true);
        groupReg.setVisible(false);
        logo.setVisible(true);
    }

    /**
     * Sends a Facebook login request whose fields are, in order: token, client version, provider
     * id, device id from the platform layer, then the saved id.
     */
    public void doLoginFB(String token) {
        // Clears the isLogin flag, which doLogin sets for username and password logins.
        BaseInfo.gI().isLogin = false;
        BaseInfo.gI().isPurchase = false;
        Message msg = new Message((byte) -1);
        BaseInfo.gI().alertInfo.reset();
        // The referrer is saved as the id only when no id is stored yet, so an existing id is
        // kept.
        if ("".equals(screen.game.myPref.getId()) && !"".equals(MainGame.referrer)) {
            screen.game.myPref.putId(MainGame.referrer);
        }
        String _numberphone = screen.game.myPref.getId();
        if (_numberphone == null) {
            _numberphone = "";
        }
        try {
            msg.writer().writeUTF(token);
            msg.writer().writeUTF(Res.version);
            msg.writer().writeInt(CMDClient.PROVIDER_ID);
            msg.writer().writeUTF(screen.game.ui.getImei());
            msg.writer().writeUTF(_numberphone);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().connect(msg);
        // Marks the last login as Facebook, which auToLogin uses to retry Facebook login when no
        // saved credentials exist.
        screen.game.myPref.putLoginFB(true);
    }

    /**
     * Asks the server whether a username is free; the reply is shown through
     * onCheckUsername(byte).
     */
    public void onCheckUsername(String name) {
        Message msg = new Message((byte) -69);
        try {
            msg.writer().writeUTF(name);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().connect(msg);
    }

    /**
     * Sends a password login whose fields are, in order: username, password, client version,
     * provider id; the analytics event between the writes does not change the message.
     */
    public void doLogin(String username, String password) {
        BaseInfo.gI().isLogin = true;
        BaseInfo.gI().isPurchase = false;
        BaseInfo.gI().alertInfo.reset();
        Message msg = new Message((byte) 0);
        try {
            msg.writer().writeUTF(username);
            msg.writer().writeUTF(password);
            screen.game.ui.sendEvent("Đăng nhập", "Username: " + username);
            msg.writer().writeUTF(Res.version);
            msg.writer().writeInt(CMDClient.PROVIDER_ID);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Exceptions from connect are caught and dropped, so a failed connection gives the user no
        // message from here.
        try {
            NetworkUtil.GI().connect(msg);
        } catch (Exception e) {
            // connection errors are ignored here
        }
    }

    /**
     * Registration also needs phone permission; without it the click only requests it.
     */
    protected void doRegister() {
        if (screen.game.ui.checkPhonePermission() == false) {
            screen.game.ui.requestPhonePermission();
        } else {

            String _username = txtUsernameReg.getText().toString();
            String _password = txtPasswordReg.getText().toString();
            String _laipass = txtRePasswordReg.getText().toString();
            if ("".equals(screen.game.myPref.getId()) && !"".equals(MainGame.referrer)) {
                screen.game.myPref.putId(MainGame.referrer);
            }
            String _numberphone = screen.game.myPref.getId();
            _numberphone = "1";
            String info = "";
            // Checks run in a fixed order and the first failure wins: empty fields, username
            // characters, username length, password length, mismatch, password equal to username,
            // simple password, phone number.
            if (_username.equals("")) {
                info = "Nhập vào tên đăng nhập";
            } else if (_password.equals("")) {
                info = "Nhập vào mật khẩu";
            } else if (_laipass.equals("")) {
                info = "Nhập vào nhập lại mật khẩu";
            } else if (checkName(_username) == -1) {
                info = "Tên không được chứa ký tự đặc biệt!";
            } else if (checkName(_username) == -3) {
                info = "Tên phải nhiều hơn 5 và ít hơn 15 ký tự";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (checkName(_password) == -3) {
                info = "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (!_password.equals(_laipass)) {
                info = "Mật khẩu không giống nhau";
            } else if (_username.equals(_password)) {
                info = "Mật khẩu không được trùng tên đăng nhập!";
            } else if (checkName(_password) == -4) {
                info = "Mật khẩu quá đơn giản";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (!checkPhoneNumber(_numberphone)) {
                info = "Số điện thoại không hợp lệ, bạn hãy nhập số điện thoại đúng để nhận được QUYỀN LỢI tối đa!";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (_password.equals(_laipass)) {
                // Credentials are saved and copied into the login fields before sending, so the
                // login form is filled after registration.
                screen.game.myPref.saveUserInfo(_username, _password);
                txtUsername.setText(_username);
                txtPassword.setText(_password);
                screen.dialogWaitting.onShow();
                screen.game.ui.sendEvent("Đăng ký", "Username: " + _username);
                NetworkUtil.GI().connect(SendData.onGetMessageRegister(_username, _password, _numberphone,
                        screen.game.ui.getImei()));
                return;
            }

            // Shows the first failure message found above.
            screen.dialogConfirm.onShow(info);
        }
    }

    // 1: hợp lệ, -1: chứa ký tự lạ, -3: độ dài không hợp lệ,
    // -4: quá đơn giản (toàn ký tự giống nhau hoặc dãy số liên tiếp bắt đầu bằng 0/1)
    public static int checkName(String username) {
        int result = -4;

        // Length is checked first, so a string that is too short or too long returns -3 even if it
        // has special characters.
        if (username.length() <= 15 && username.length() >= 6) {
            for (int index = 0; index < username.length(); index++) {
                char ch = username.charAt(index);
                // Only ASCII letters and digits are allowed; any other character returns -1
                // straight away.
                if (!(('0' <= ch && ch <= '9')) && !(('A' <= ch && ch <= 'Z')) && !(('a' <= ch && ch <= 'z'))) {
                    return -1;
                }
            }
            // isTrung stays true only if every character equals its neighbour.
            boolean isTrung = true;
            for (int index = 0; index < username.length() - 1; index++) {
                char ch1 = username.charAt(index);
                char ch2 = username.charAt(index + 1);
                if (ch1 != ch2) {
                    isTrung = false;
                    break;
                }
            }
            if (!isTrung) {
                boolean isLT = false;
                // The rising-digit test applies only to strings that start with '0' or '1'; each
                // next character must be a digit exactly one higher.
                if (username.charAt(0) == '0' || username.charAt(0) == '1') {
                    isLT = true;
                    for (int index = 0; index < username.length() - 1; index++) {
                        char ch1 = username.charAt(index);
                        char ch2 = username.charAt(index + 1);

                        if (!('0' <= ch1 && ch1 <= '9')) {
                            isLT = false;
                            break;
                        }

                        if (!('0' <= ch2 && ch2 <= '9')) {
                            isLT = false;
                            break;
                        }

                        if (Integer.parseInt("" + ch1) != Integer.parseInt("" + ch2) - 1) {
                            isLT = false;
                            break;
                        }
                    }
                }
                // A string reaching here is returned as 1 unless it is a rising run; a run, or a
                // string of one repeated character, falls through to the -4 in result.
                if (!isLT) {
                    return 1;
                }
            }
            return result;
        } else {
            return -3;
        }

    }

    //for group login
    public void clickButtonLogin() {
        // Both fields must be non-empty; otherwise the saved credentials are cleared to empty
        // strings.
        if (txtUsername.getText().length() > 0 && txtPassword.getText().length() > 0) {
            if (checkNetWork()) {
                screen.dialogWaitting.onShow();
                doLogin(txtUsername.getText(), txtPassword.getText());
            }
            // Credentials are saved even when the network check fails, so they are still prefilled
            // on the next start.
            screen.game.myPref.saveUserInfo(txtUsername.getText(), txtPassword.getText());
            screen.game.myPref.getUserInfo();
        } else {
            screen.game.myPref.saveUserInfo("", "");
        }

    }

    //for group reg
    private void clickButtonReg() {
        // Registration runs only when a network is present; checkNetWork shows a dialog otherwise.
        if (checkNetWork()) {
            doRegister();
        }
    }

    @Override
    public void draw() {
        // The batch is opened and closed with nothing drawn between, so all visible content comes
        // from super.draw().
        getBatch().begin();
        getBatch().end();
        super.draw();
    }

    @Override
    public void openStage() {
        super.openStage();
        // The phone button's text is refreshed from InfoGame each time the stage opens.
        btnPhone.setText(InfoGame.TXT_PhoneNumber);

        // While the store config reports review mode, the phone button is taken off the stage and
        // forgot-password is hidden; otherwise the phone button is added back to groupAll.
        if (BaseInfo.gI().storeConfig.inReview()) {
            btnPhone.remove();
            btnForgetPass.setVisible(false);
        }
        else {
            groupAll.addActor(btnPhone);
            btnForgetPass.setVisible(true);
        }

    }
    /**
     * Returns false and shows a dialog when the platform layer reports no network connection.
     */
    private boolean checkNetWork() {
        boolean ret = true;
        if (!screen.game.ui.onCheckNetwork()) {
            ret = false;
            screen.dialogConfirm.onShow("Thiết bị chưa có kết nốt mạng, vui lòng kiểm tra lại!");
        }
        return ret;
    }

    private void clickUserName()
    {

    }

    private void clickPass()
    {
        // The username check runs only once a register username has been typed.
        if (txtUsernameReg.getText().length() > 0) {
            onCheckUsername(txtUsernameReg.getText());
        }
    }

    private void clickRePass()
    {
        clickPass();
    }
    /**
     * Maps the server's reply code to a message in label_bug; any other code leaves the label
     * unchanged.
     */
    public void onCheckUsername(byte type) {
        switch (type) {
            case -3:
                label_bug.setText("Tên đăng nhập có độ dài không hợp lệ");
                break;
            case -2:
                label_bug.setText("Tên đăng nhập này đã được sử dụng");
                break;
            case -1:
                label_bug.setText("Tên đăng nhập không được chứa ký tự đặc biệt!");
                break;
        }
    }

    public static boolean checkPhoneNumber(String phonenumber) {

        return true;
    }

    /**
     * Uses the fields the constructor prefilled from saved credentials; with none saved, it tries
     * Facebook login only if the last login was through Facebook.
     */
    public void auToLogin(MainGame game) {
        if (txtUsername.getText().length() > 0 && txtPassword.getText().length() > 0) {
            if (checkNetWork()) {
                // The waiting dialog is taken from game.mainScreen here rather than from this
                // stage's screen.
                game.mainScreen.dialogWaitting.onShow();
                doLogin(txtUsername.getText(), txtPassword.getText());
            }
        } else {
            if(game.myPref.isLoginFB()) {
                game.ui.loginFaceBook();
            }
        }
    }
}
