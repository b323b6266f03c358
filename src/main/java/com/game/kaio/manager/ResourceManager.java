/*
 * Loads and hands out the game's shared graphics, fonts, UI styles and sounds through one lazily
 * created instance. Asset work on a libGDX AssetManager runs in two phases. loadSound and load
 * only queue paths; once the manager has finished loading, getSound and getResource fetch the
 * results. Sounds are copied into BaseInfo.gI() fields, and graphics go into this object's public
 * fields. The card sheets are read straight from files in load and sliced in getResource, so load
 * must run before getResource. getAvatar reads the skin that getResource fills in.
 */
package com.game.kaio.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaio.statics.BaseInfo;

/**
 * Held as one shared instance. The public fields stay null until getResource has run, apart from
 * the private card grids, which load fills.
 */
public class ResourceManager {

	/**
	 * Each font is fetched from the manager in getResource. The object in font is also the font of
	 * styleButton1, styleButton2 and tfStyle, so a scale set through any of them changes all of
	 * them.
	 */
	public BitmapFont font, fontSmall,font_blue, fontbutton, fontNameTable, fontMoneyDo, fontBold, fontMoneyVang,
			font_title, font_title_blue, fontMoney, fontMoneyPlayer;
	public Skin skinMain;

	public Sprite backgroundDialog;
	public Sprite background;
	public Sprite logo;
	public Sprite bkgUsername, bkgPassword;

	/**
	 * Both styles use font and have no background drawables; only their font color differs.
	 */
	public TextButton.TextButtonStyle styleButton1, styleButton2;

	/**
	 * Three entries, indices 0 to 2, holding the atlas regions chi1, chi2 and chi3 in that order.
	 */
	public TextureRegion chiRegions[];
	public TextureRegion xepXongRegion;
	public TextureRegion sap3ChiRegion;
	public TextureRegion khung;
	public TextureRegion khungchonphong;
	/**
	 * bkgtable and bkgchongame are not looked up by name; getResource points both at the bkglogin
	 * region.
	 */
	public TextureRegion bkgrow2, bkgrow1, bkgtable, bkgchongame;
	public TextureRegion banpoker, banphom, banchan;
	public TextureRegion bkglogin;
	public TextureRegion bkg_noti;
	public TextureRegion sangtren, sangduoi, background2;
	/**
	 * tfStyle uses font over a bkg_edittext1 nine-patch, while tfStyle2 uses fontSmall over a
	 * chatall nine-patch; both are built at the end of getResource.
	 */
	public TextField.TextFieldStyle tfStyle, tfStyle2;

	/**
	 * Filled in the order of the maubinh name list in getResource, so index i holds the region of
	 * the i-th name.
	 */
	public TextureRegion[] thangTrangRegions;
	/**
	 * 54 face regions: index row * 13 + column for the first four sheet rows, then 52 and 53 from
	 * the first two cells of the fifth row.
	 */
	public TextureRegion[] card;
	/**
	 * Same index layout as card, sliced from the blurred sheet, so card[i] and cardBlur[i] show
	 * the same face.
	 */
	public TextureRegion[] cardBlur;
	/**
	 * A [row][column] grid from TextureRegion.split, 5 rows by 13 columns. It is set in load and
	 * read only by getResource.
	 */
	private TextureRegion[][] cardRegions;
	private TextureRegion[][] cardBlurRegions;
	/**
	 * Indexed in the order of the rank name list in getResource, from rank_u at 0 to rank_lung at
	 * 5.
	 */
	public TextureRegion[] thangRegions;
	/**
	 * Indexed in the order of the action name list in getResource, from action_xembai at 0 to
	 * action_raise at 8.
	 */
	public TextureRegion[] actionRegions;
	/**
	 * Indexed in the order of the typeCard name list in getResource, from type_mauthau at 0 to
	 * type_nguquy at 9.
	 */
	public TextureRegion[] typecardRegions;
	/**
	 * Twelve frames in name order, wait00 through wait11.
	 */
	public TextureRegion[] waiting;

	/**
	 * Most sprites, regions and style drawables are looked up by name from this atlas.
	 * TextureAtlas.findRegion gives null for a name that is absent, so a renamed region leaves its
	 * field null rather than failing at load.
	 */
	public TextureAtlas atlasMain;
	int dem;

	/**
	 * Created on the first call to shared() and reused by every later call.
	 */
	private static ResourceManager _shared;

	/**
	 * Creates the instance on the first call; each later call returns that same object, so state
	 * set through one caller is seen by all.
	 */
	public static ResourceManager shared() {
		if (_shared == null) {
			_shared = new ResourceManager();
		}
		return _shared;
	}

	/**
	 * Only queues the sounds. Nothing can be fetched until the AssetManager has finished loading
	 * them. Each path must be queued with the class of the field that getSound stores it in.
	 */
	public void loadSound(AssetManager manager) {
		// Each path here is also the key getSound passes to manager.get, so both must match
		// character for character.
		manager.load("main/sounds/alert.mp3", Sound.class);
		manager.load("main/sounds/chip.mp3", Sound.class);
		manager.load("main/sounds/xocdia_win_chip.mp3", Sound.class);
		manager.load("main/sounds/audio_move_chess.mp3", Sound.class);
		manager.load("main/sounds/shaking.mp3", Sound.class);
		manager.load("main/sounds/chiabai.mp3", Sound.class);
		// Queued as Music, not Sound, and getSound stores it in a Music field to match. Changing
		// one side alone makes the fetch fail.
		manager.load("main/sounds/countdown.mp3", Music.class);
		manager.load("main/sounds/lose.mp3", Sound.class);
		manager.load("main/sounds/message.mp3", Sound.class);
		manager.load("main/sounds/timecount.mp3", Music.class);
		manager.load("main/sounds/totatca.mp3", Sound.class);
		manager.load("main/sounds/win.mp3", Sound.class);
		manager.load("main/sounds/fx_standard.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/anchoso.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/anluon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/baovecheocanh.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/chiu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/dinotluon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/duoian.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/duoidung.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/duoiluon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hetbatroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hetcuuroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hetlucroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hetnguroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hettamroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hetthatroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hetturoi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/oihetnhiroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/uluon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/uroi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/anngon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/angidanhnaychangmaymau.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/cuocdat.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/chonggay.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/tuxebo.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/nguchua.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/nguvangoichichi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/thatvong.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/batchep.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/cakheo.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/xuong.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/thong.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/thienu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/cochiu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/haichiu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bachiu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bonchiu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/cothienkhai.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/haithienkhai.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bathienkhai.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bonthienkhai.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/cobon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/haibon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/babon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bonbon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/leo.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/haileo.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/baleo.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bonleo.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/tom.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/haitom.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/batom.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bontom.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/chiuu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/ubon.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bachthu.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bachthuchi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/bachdinh.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/tamdo.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/kinhtuchi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/thapthanh.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/caloisandinh.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/hoaroicuaphat.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/chi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/khongchan.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/nguongbatca.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/nhalauxehoi.mp3", Sound.class);
		manager.load("main/sounds/ChanSound/nhairoi.mp3", Sound.class);
		manager.load("main/sounds/bomb.mp3", Sound.class);
		manager.load("main/sounds/dog.mp3", Sound.class);
		manager.load("main/sounds/nem.mp3", Sound.class);
		manager.load("main/sounds/beer.mp3", Sound.class);
		manager.load("main/sounds/hoahong.mp3", Sound.class);
		manager.load("main/sounds/nohu.mp3", Sound.class);
		manager.load("main/sounds/phom/an2quan1.mp3", Sound.class);
		manager.load("main/sounds/phom/an2quan4.mp3", Sound.class);
		manager.load("main/sounds/phom/anchot1.mp3", Sound.class);
		manager.load("main/sounds/phom/anchot4.mp3", Sound.class);
		manager.load("main/sounds/phom/anquan2.mp3", Sound.class);
		manager.load("main/sounds/phom/anquan4.mp3", Sound.class);
		manager.load("main/sounds/phom/endgame1.mp3", Sound.class);
		manager.load("main/sounds/phom/endgame2.mp3", Sound.class);
		manager.load("main/sounds/phom/thua.mp3", Sound.class);
		manager.load("main/sounds/phom/u1.mp3", Sound.class);
		manager.load("main/sounds/phom/u4.mp3", Sound.class);
		manager.load("main/sounds/phom/uden1.mp3", Sound.class);
		manager.load("main/sounds/phom/uden3.mp3", Sound.class);
		manager.load("main/sounds/poker/bet2.mp3", Sound.class);
		manager.load("main/sounds/poker/bet3.mp3", Sound.class);
		manager.load("main/sounds/poker/call1.mp3", Sound.class);
		manager.load("main/sounds/poker/call3.mp3", Sound.class);
		manager.load("main/sounds/poker/fold2.mp3", Sound.class);
		manager.load("main/sounds/poker/fold3.mp3", Sound.class);
		manager.load("main/sounds/poker/thua.mp3", Sound.class);
		manager.load("main/sounds/tlmn/boqua2.mp3", Sound.class);
		manager.load("main/sounds/tlmn/boqua4.mp3", Sound.class);
		manager.load("main/sounds/tlmn/chat2.mp3", Sound.class);
		manager.load("main/sounds/tlmn/chat3.mp3", Sound.class);
		manager.load("main/sounds/tlmn/danhbo2.mp3", Sound.class);
		manager.load("main/sounds/tlmn/danhbo3.mp3", Sound.class);
		manager.load("main/sounds/tlmn/danhdoi2.mp3", Sound.class);
		manager.load("main/sounds/tlmn/danhdoi5.mp3", Sound.class);
		manager.load("main/sounds/tlmn/danhle1.mp3", Sound.class);
		manager.load("main/sounds/tlmn/danhle6.mp3", Sound.class);
		manager.load("main/sounds/tlmn/doihai1.mp3", Sound.class);
		manager.load("main/sounds/tlmn/doihai2.mp3", Sound.class);
		manager.load("main/sounds/tlmn/endgame1.mp3", Sound.class);
		manager.load("main/sounds/tlmn/endgame2.mp3", Sound.class);
		manager.load("main/sounds/tlmn/haine1.mp3", Sound.class);
		manager.load("main/sounds/tlmn/haine3.mp3", Sound.class);
		manager.load("main/sounds/maubinh/bacaisanh.mp3", Sound.class);
		manager.load("main/sounds/maubinh/bacaithung.mp3", Sound.class);
		manager.load("main/sounds/maubinh/binhlung2.mp3", Sound.class);
		manager.load("main/sounds/maubinh/chi1.mp3", Sound.class);
		manager.load("main/sounds/maubinh/chi2.mp3", Sound.class);
		manager.load("main/sounds/maubinh/chi3.mp3", Sound.class);
		manager.load("main/sounds/maubinh/culuchi2.mp3", Sound.class);
		manager.load("main/sounds/maubinh/hoachi.mp3", Sound.class);
		manager.load("main/sounds/maubinh/lucphebon.mp3", Sound.class);
		manager.load("main/sounds/maubinh/sanhrong.mp3", Sound.class);
		manager.load("main/sounds/maubinh/sanhrongcuon.mp3", Sound.class);
		manager.load("main/sounds/maubinh/thangbachi.mp3", Sound.class);
		manager.load("main/sounds/maubinh/thuabachi.mp3", Sound.class);
		manager.load("main/sounds/maubinh/thungphasanh.mp3", Sound.class);
		manager.load("main/sounds/maubinh/thungphasanhchi2.mp3", Sound.class);
		manager.load("main/sounds/maubinh/tuquy.mp3", Sound.class);
		manager.load("main/sounds/maubinh/tuquychi2.mp3", Sound.class);
		manager.load("main/sounds/maubinh/xamchichi3.mp3", Sound.class);
		manager.load("main/sounds/maubinh/xamchilucphebon.mp3", Sound.class);
	}

	/**
	 * Must run only after every path queued by loadSound has finished loading. AssetManager.get
	 * throws for a path that is not loaded, so a path added here but not to loadSound fails on its
	 * line. Each result goes into the shared BaseInfo.gI() object.
	 */
	public void getSound(AssetManager manager) {
		BaseInfo.gI().media_chip = manager.get("main/sounds/chip.mp3");
		BaseInfo.gI().media_win_chip = manager.get("main/sounds/xocdia_win_chip.mp3");
		BaseInfo.gI().media_move = manager.get("main/sounds/audio_move_chess.mp3");
		BaseInfo.gI().media_shaking = manager.get("main/sounds/shaking.mp3");
		BaseInfo.gI().media_alert = manager.get("main/sounds/alert.mp3");
		BaseInfo.gI().media_chiabai = manager.get("main/sounds/chiabai.mp3");

		// The return type of get is inferred from the field being assigned. A field whose type
		// differs from the class queued in loadSound gives a ClassCastException on the assignment.
		BaseInfo.gI().media_countdown = manager.get("main/sounds/countdown.mp3");
		BaseInfo.gI().media_thua = manager.get("main/sounds/lose.mp3");
		BaseInfo.gI().media_message = manager.get("main/sounds/message.mp3");
		BaseInfo.gI().media_timecount = manager.get("main/sounds/timecount.mp3");
		BaseInfo.gI().media_to = manager.get("main/sounds/totatca.mp3");
		BaseInfo.gI().media_thang = manager.get("main/sounds/win.mp3");
		BaseInfo.gI().media_keyboardNormal = manager.get("main/sounds/fx_standard.mp3");

		// Each get is independent, so the order of these assignments does not matter; what matters
		// is that every path was queued in loadSound.
		BaseInfo.gI().chan_anchoso = manager.get("main/sounds/ChanSound/anchoso.mp3");

		BaseInfo.gI().chan_anluon = manager.get("main/sounds/ChanSound/anluon.mp3");

		BaseInfo.gI().chan_baovecheocanh = manager.get("main/sounds/ChanSound/baovecheocanh.mp3");

		BaseInfo.gI().chan_chiu = manager.get("main/sounds/ChanSound/chiu.mp3");

		BaseInfo.gI().chan_dinotluon = manager.get("main/sounds/ChanSound/dinotluon.mp3");

		BaseInfo.gI().chan_duoian = manager.get("main/sounds/ChanSound/duoian.mp3");

		BaseInfo.gI().chan_duoidung = manager.get("main/sounds/ChanSound/duoidung.mp3");

		BaseInfo.gI().chan_duoiluon = manager.get("main/sounds/ChanSound/duoiluon.mp3");

		BaseInfo.gI().chan_hetbatroi = manager.get("main/sounds/ChanSound/hetbatroi.mp3");

		BaseInfo.gI().chan_hetcuuroi = manager.get("main/sounds/ChanSound/hetcuuroi.mp3");

		BaseInfo.gI().chan_hetlucroi = manager.get("main/sounds/ChanSound/hetlucroi.mp3");

		BaseInfo.gI().chan_hetnguroi = manager.get("main/sounds/ChanSound/hetnguroi.mp3");

		BaseInfo.gI().chan_hettamroi = manager.get("main/sounds/ChanSound/hettamroi.mp3");

		BaseInfo.gI().chan_hetthatroi = manager.get("main/sounds/ChanSound/hetthatroi.mp3");

		BaseInfo.gI().chan_hetturoi = manager.get("main/sounds/ChanSound/hetturoi.mp3");

		BaseInfo.gI().chan_oihetnhiroi = manager.get("main/sounds/ChanSound/oihetnhiroi.mp3");

		BaseInfo.gI().chan_uluon = manager.get("main/sounds/ChanSound/uluon.mp3");

		BaseInfo.gI().chan_uroi = manager.get("main/sounds/ChanSound/uroi.mp3");

		BaseInfo.gI().chan_anngon = manager.get("main/sounds/ChanSound/anngon.mp3");

		// The field name is shorter than the file name; only the path string is used as the lookup
		// key.
		BaseInfo.gI().chan_angidanhnay = manager.get("main/sounds/ChanSound/angidanhnaychangmaymau.mp3");

		BaseInfo.gI().chan_cuocdat = manager.get("main/sounds/ChanSound/cuocdat.mp3");

		BaseInfo.gI().chan_chonggay = manager.get("main/sounds/ChanSound/chonggay.mp3");

		BaseInfo.gI().chan_tuxebo = manager.get("main/sounds/ChanSound/tuxebo.mp3");

		BaseInfo.gI().chan_nguchua = manager.get("main/sounds/ChanSound/nguchua.mp3");

		BaseInfo.gI().chan_nguvangoichichi = manager.get("main/sounds/ChanSound/nguvangoichichi.mp3");

		BaseInfo.gI().chan_thatvong = manager.get("main/sounds/ChanSound/thatvong.mp3");

		BaseInfo.gI().chan_batchep = manager.get("main/sounds/ChanSound/batchep.mp3");

		BaseInfo.gI().chan_cakheo = manager.get("main/sounds/ChanSound/cakheo.mp3");

		// The u_ fields from here on also come from the ChanSound folder, so a field's prefix does
		// not follow the folder its file sits in.
		BaseInfo.gI().u_xuong = manager.get("main/sounds/ChanSound/xuong.mp3");

		BaseInfo.gI().u_thong = manager.get("main/sounds/ChanSound/thong.mp3");

		BaseInfo.gI().u_thienu = manager.get("main/sounds/ChanSound/thienu.mp3");

		BaseInfo.gI().u_cochiu = manager.get("main/sounds/ChanSound/cochiu.mp3");

		BaseInfo.gI().u_haichiu = manager.get("main/sounds/ChanSound/haichiu.mp3");

		BaseInfo.gI().u_bachiu = manager.get("main/sounds/ChanSound/bachiu.mp3");

		BaseInfo.gI().u_bonchiu = manager.get("main/sounds/ChanSound/bonchiu.mp3");

		BaseInfo.gI().u_cothienkhai = manager.get("main/sounds/ChanSound/cothienkhai.mp3");

		BaseInfo.gI().u_haithienkhai = manager.get("main/sounds/ChanSound/haithienkhai.mp3");

		BaseInfo.gI().u_bathienkhai = manager.get("main/sounds/ChanSound/bathienkhai.mp3");

		BaseInfo.gI().u_bonthienkhai = manager.get("main/sounds/ChanSound/bonthienkhai.mp3");

		BaseInfo.gI().u_cobon = manager.get("main/sounds/ChanSound/cobon.mp3");

		BaseInfo.gI().u_haibon = manager.get("main/sounds/ChanSound/haibon.mp3");

		BaseInfo.gI().u_babon = manager.get("main/sounds/ChanSound/babon.mp3");

		BaseInfo.gI().u_bonbon = manager.get("main/sounds/ChanSound/bonbon.mp3");

		BaseInfo.gI().u_leo = manager.get("main/sounds/ChanSound/leo.mp3");

		BaseInfo.gI().u_haileo = manager.get("main/sounds/ChanSound/haileo.mp3");

		BaseInfo.gI().u_baleo = manager.get("main/sounds/ChanSound/baleo.mp3");

		BaseInfo.gI().u_bonleo = manager.get("main/sounds/ChanSound/bonleo.mp3");

		BaseInfo.gI().u_tom = manager.get("main/sounds/ChanSound/tom.mp3");

		BaseInfo.gI().u_haitom = manager.get("main/sounds/ChanSound/haitom.mp3");

		BaseInfo.gI().u_batom = manager.get("main/sounds/ChanSound/batom.mp3");

		BaseInfo.gI().u_bontom = manager.get("main/sounds/ChanSound/bontom.mp3");

		BaseInfo.gI().u_chiuu = manager.get("main/sounds/ChanSound/chiuu.mp3");

		BaseInfo.gI().u_ubon = manager.get("main/sounds/ChanSound/ubon.mp3");

		BaseInfo.gI().u_bachthu = manager.get("main/sounds/ChanSound/bachthu.mp3");

		BaseInfo.gI().u_bachthuchi = manager.get("main/sounds/ChanSound/bachthuchi.mp3");

		BaseInfo.gI().u_bachdinh = manager.get("main/sounds/ChanSound/bachdinh.mp3");

		BaseInfo.gI().u_tamdo = manager.get("main/sounds/ChanSound/tamdo.mp3");

		BaseInfo.gI().u_kinhtuchi = manager.get("main/sounds/ChanSound/kinhtuchi.mp3");

		BaseInfo.gI().u_thapthanh = manager.get("main/sounds/ChanSound/thapthanh.mp3");

		BaseInfo.gI().u_caloisandinh = manager.get("main/sounds/ChanSound/caloisandinh.mp3");

		BaseInfo.gI().u_hoaroicuaphat = manager.get("main/sounds/ChanSound/hoaroicuaphat.mp3");

		BaseInfo.gI().u_chi = manager.get("main/sounds/ChanSound/chi.mp3");

		BaseInfo.gI().u_khongchan = manager.get("main/sounds/ChanSound/khongchan.mp3");

		BaseInfo.gI().u_nguongbatca = manager.get("main/sounds/ChanSound/nguongbatca.mp3");

		BaseInfo.gI().u_nhalauxehoi = manager.get("main/sounds/ChanSound/nhalauxehoi.mp3");

		// Comes from the ChanSound folder like the chan_ group above, though it is fetched after
		// the u_ group.
		BaseInfo.gI().chan_nhairoi = manager.get("main/sounds/ChanSound/nhairoi.mp3");

		// The react_ sounds come from files at the top of main/sounds, not from a folder of their
		// own.
		BaseInfo.gI().react_bomb = manager.get("main/sounds/bomb.mp3");

		BaseInfo.gI().react_dog = manager.get("main/sounds/dog.mp3");

		BaseInfo.gI().react_nem = manager.get("main/sounds/nem.mp3");

		BaseInfo.gI().react_beer = manager.get("main/sounds/beer.mp3");

		BaseInfo.gI().react_hoahong = manager.get("main/sounds/hoahong.mp3");

		BaseInfo.gI().media_nohu = manager.get("main/sounds/nohu.mp3");

		// Files from the phom folder go to phom_ fields; the poker, tlmn and maubinh folders below
		// follow the same folder-to-prefix pattern.
		BaseInfo.gI().phom_an2quan1 = manager.get("main/sounds/phom/an2quan1.mp3");

		BaseInfo.gI().phom_an2quan4 = manager.get("main/sounds/phom/an2quan4.mp3");

		BaseInfo.gI().phom_anchot1 = manager.get("main/sounds/phom/anchot1.mp3");

		BaseInfo.gI().phom_anchot4 = manager.get("main/sounds/phom/anchot4.mp3");

		BaseInfo.gI().phom_anquan2 = manager.get("main/sounds/phom/anquan2.mp3");

		BaseInfo.gI().phom_anquan4 = manager.get("main/sounds/phom/anquan4.mp3");

		BaseInfo.gI().phom_endgame1 = manager.get("main/sounds/phom/endgame1.mp3");

		BaseInfo.gI().phom_endgame2 = manager.get("main/sounds/phom/endgame2.mp3");

		BaseInfo.gI().phom_thua = manager.get("main/sounds/phom/thua.mp3");

		BaseInfo.gI().phom_u1 = manager.get("main/sounds/phom/u1.mp3");

		BaseInfo.gI().phom_u4 = manager.get("main/sounds/phom/u4.mp3");

		BaseInfo.gI().phom_uden1 = manager.get("main/sounds/phom/uden1.mp3");

		BaseInfo.gI().phom_uden3 = manager.get("main/sounds/phom/uden3.mp3");

		BaseInfo.gI().poker_bet2 = manager.get("main/sounds/poker/bet2.mp3");

		BaseInfo.gI().poker_bet3 = manager.get("main/sounds/poker/bet3.mp3");

		BaseInfo.gI().poker_call1 = manager.get("main/sounds/poker/call1.mp3");

		BaseInfo.gI().poker_call3 = manager.get("main/sounds/poker/call3.mp3");

		BaseInfo.gI().poker_fold2 = manager.get("main/sounds/poker/fold2.mp3");

		BaseInfo.gI().poker_fold3 = manager.get("main/sounds/poker/fold3.mp3");

		BaseInfo.gI().poker_thua = manager.get("main/sounds/poker/thua.mp3");

		BaseInfo.gI().tlmn_boqua2 = manager.get("main/sounds/tlmn/boqua2.mp3");

		BaseInfo.gI().tlmn_boqua4 = manager.get("main/sounds/tlmn/boqua4.mp3");

		BaseInfo.gI().tlmn_chat2 = manager.get("main/sounds/tlmn/chat2.mp3");

		BaseInfo.gI().tlmn_chat3 = manager.get("main/sounds/tlmn/chat3.mp3");

		BaseInfo.gI().tlmn_danhbo2 = manager.get("main/sounds/tlmn/danhbo2.mp3");

		BaseInfo.gI().tlmn_danhbo3 = manager.get("main/sounds/tlmn/danhbo3.mp3");

		BaseInfo.gI().tlmn_danhdoi2 = manager.get("main/sounds/tlmn/danhdoi2.mp3");

		BaseInfo.gI().tlmn_danhdoi5 = manager.get("main/sounds/tlmn/danhdoi5.mp3");

		BaseInfo.gI().tlmn_danhle1 = manager.get("main/sounds/tlmn/danhle1.mp3");

		BaseInfo.gI().tlmn_danhle6 = manager.get("main/sounds/tlmn/danhle6.mp3");

		BaseInfo.gI().tlmn_doihai1 = manager.get("main/sounds/tlmn/doihai1.mp3");

		BaseInfo.gI().tlmn_doihai2 = manager.get("main/sounds/tlmn/doihai2.mp3");

		BaseInfo.gI().tlmn_endgame1 = manager.get("main/sounds/tlmn/endgame1.mp3");

		BaseInfo.gI().tlmn_endgame2 = manager.get("main/sounds/tlmn/endgame2.mp3");

		BaseInfo.gI().tlmn_haine1 = manager.get("main/sounds/tlmn/haine1.mp3");

		BaseInfo.gI().tlmn_haine3 = manager.get("main/sounds/tlmn/haine3.mp3");

		BaseInfo.gI().maubinh_bacaisanh = manager.get("main/sounds/maubinh/bacaisanh.mp3");

		BaseInfo.gI().maubinh_bacaithung = manager.get("main/sounds/maubinh/bacaithung.mp3");

		BaseInfo.gI().maubinh_binhlung2 = manager.get("main/sounds/maubinh/binhlung2.mp3");

		BaseInfo.gI().maubinh_chi1 = manager.get("main/sounds/maubinh/chi1.mp3");

		BaseInfo.gI().maubinh_chi2 = manager.get("main/sounds/maubinh/chi2.mp3");

		BaseInfo.gI().maubinh_chi3 = manager.get("main/sounds/maubinh/chi3.mp3");

		BaseInfo.gI().maubinh_culuchi2 = manager.get("main/sounds/maubinh/culuchi2.mp3");

		BaseInfo.gI().maubinh_hoachi = manager.get("main/sounds/maubinh/hoachi.mp3");

		BaseInfo.gI().maubinh_lucphebon = manager.get("main/sounds/maubinh/lucphebon.mp3");

		BaseInfo.gI().maubinh_sanhrong = manager.get("main/sounds/maubinh/sanhrong.mp3");

		BaseInfo.gI().maubinh_sanhrongcuon = manager.get("main/sounds/maubinh/sanhrongcuon.mp3");

		BaseInfo.gI().maubinh_thangbachi = manager.get("main/sounds/maubinh/thangbachi.mp3");

		BaseInfo.gI().maubinh_thuabachi = manager.get("main/sounds/maubinh/thuabachi.mp3");

		BaseInfo.gI().maubinh_thungphasanh = manager.get("main/sounds/maubinh/thungphasanh.mp3");

		BaseInfo.gI().maubinh_thungphasanhchi2 = manager.get("main/sounds/maubinh/thungphasanhchi2.mp3");

		BaseInfo.gI().maubinh_tuquy = manager.get("main/sounds/maubinh/tuquy.mp3");

		BaseInfo.gI().maubinh_tuquychi2 = manager.get("main/sounds/maubinh/tuquychi2.mp3");

		BaseInfo.gI().maubinh_xamchichi3 = manager.get("main/sounds/maubinh/xamchichi3.mp3");

		BaseInfo.gI().maubinh_xamchilucphebon = manager.get("main/sounds/maubinh/xamchilucphebon.mp3");
	}

	/**
	 * Queues all sound paths, waits until the manager has loaded everything queued, then fetches
	 * the sounds into BaseInfo.
	 */
	public void loadAllSound(AssetManager manager) {
		loadSound(manager);
		// Blocks the calling thread until every queued asset is loaded, including any queued
		// earlier by load. Without this, getSound would throw on its first get.
		manager.finishLoading();
		getSound(manager);
	}

	/**
	 * Queues the atlas, skin, background music and fonts, then loads the two card sheets at once
	 * from files. The queued assets become usable only after the manager finishes, when
	 * getResource fetches them.
	 */
	public void load(AssetManager manager) {
		manager.load("main/a/b/casino.atlas", TextureAtlas.class);
		// With no parameter, the libGDX skin loader uses the atlas with the same base name,
		// main/a/b/casino.atlas, which is queued on the line above.
		manager.load("main/a/b/casino.json", Skin.class);
		// Background music is queued here rather than in loadSound, so it is fetched by
		// getResource into BaseInfo.gI().media_bg_music.
		manager.load("main/sounds/bgmusic.mp3", Music.class);

		// =========font============
		BitmapFontParameter parameter = new BitmapFontParameter();
		// Only the minifying filter is set here; getResource then sets both filters on each font
		// texture after loading.
		parameter.minFilter = TextureFilter.Linear;

		// The same parameter object is passed to every font, so all fonts share its minifying
		// filter.
		manager.load("font/font.fnt", BitmapFont.class, parameter);
		manager.load("font/font_small.fnt", BitmapFont.class, parameter);
		manager.load("font/font_blue.fnt", BitmapFont.class, parameter);
		manager.load("font/font_money.fnt", BitmapFont.class, parameter);
		manager.load("font/font_button.fnt", BitmapFont.class, parameter);
		manager.load("font/font_normal_big.fnt", BitmapFont.class, parameter);
		manager.load("font/font_number1.fnt", BitmapFont.class, parameter);
		manager.load("font/font_number2.fnt", BitmapFont.class, parameter);
		manager.load("font/font_title.fnt", BitmapFont.class, parameter);
		manager.load("font/font_title_blue.fnt", BitmapFont.class, parameter);
		manager.load("font/font_banchoi.fnt", BitmapFont.class, parameter);
		manager.load("font/font_money.fnt", BitmapFont.class, parameter);
		manager.load("font/font_gameplay_number.fnt", BitmapFont.class, parameter);

		// card sheets: 13 columns, 5 rows
		Texture texture = new Texture(Gdx.files.internal("main/a/b/cardall.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion tmpcard = new TextureRegion(texture);
		// Cell size is the sheet size divided by integer division. For example, a 1300 by 500
		// sheet gives 100 by 100 cells, and pixels past the 13th column or 5th row are not
		// covered.
		cardRegions = tmpcard.split(tmpcard.getRegionWidth() / 13, tmpcard.getRegionHeight() / 5);

		Texture texture1 = new Texture(Gdx.files.internal("main/a/b/cardblur.png"));
		texture1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion tmpcard1 = new TextureRegion(texture1);
		// Split into the same 5 by 13 grid as the normal sheet so that cardBlur lines up index for
		// index with card.
		cardBlurRegions = tmpcard1.split(tmpcard1.getRegionWidth() / 13, tmpcard1.getRegionHeight() / 5);

	}

	private void getResource() {

	}

	/**
	 * Call only after the assets queued by load have finished loading, and after load itself. The
	 * card loops read cardRegions, which load sets, and throw NullPointerException if it is still
	 * null.
	 */
	public void getResource(AssetManager manager) {
		// This track was queued by load, not loadSound, so it is available even if the sound phase
		// has not run.
		BaseInfo.gI().media_bg_music = manager.get("main/sounds/bgmusic.mp3");

		// Fetched first because every sprite, region and style set up below reads from it.
		atlasMain = manager.get("main/a/b/casino.atlas");

		// ==============font===========================//
		font = manager.get("font/font.fnt");
		// Sets linear filtering for both minifying and magnifying on the font's texture, since the
		// load parameter set only the minifying filter.
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontSmall = manager.get("font/font_small.fnt");
		fontSmall.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Scales the glyph data of fontSmall to 70 percent; tfStyle2 uses this font, so its text
		// is drawn at that scale.
		fontSmall.getData().setScale(0.7f);
		
		font_blue = manager.get("font/font_blue.fnt");
		font_blue.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontbutton = manager.get("font/font_button.fnt");
		fontbutton.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontNameTable = manager.get("font/font_banchoi.fnt");
		fontNameTable.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontMoneyDo = manager.get("font/font_number1.fnt");
		fontMoneyDo.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontBold = manager.get("font/font_normal_big.fnt");
		fontBold.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontMoneyVang = manager.get("font/font_number2.fnt");
		fontMoneyVang.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		font_title = manager.get("font/font_title.fnt");
		font_title.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		font_title_blue = manager.get("font/font_title_blue.fnt");
		font_title_blue.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontMoney = manager.get("font/font_money.fnt");
		fontMoney.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontMoneyPlayer = manager.get("font/font_gameplay_number.fnt");
		fontMoneyPlayer.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// skin---------
		skinMain = manager.get("main/a/b/casino.json");
		// The skin carries its own default-font, separate from the fonts above, so its texture
		// gets the same filtering here.
		skinMain.getFont("default-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// createSprite returns a new Sprite on each call, so each sprite field can be positioned
		// or tinted without affecting the others.
		backgroundDialog = atlasMain.createSprite("bkg_noti");

		styleButton1 = new TextButton.TextButtonStyle();
		styleButton1.fontColor = Color.GRAY;
		styleButton1.font = font;
		// setScale changes the shared font object, not a copy. As a result, font is drawn at 1.1
		// scale wherever it is used, including styleButton2 and tfStyle.
		styleButton1.font.getData().setScale(1.1f);

		styleButton2 = new TextButton.TextButtonStyle();
		styleButton2.fontColor = Color.WHITE;
		// Same font object as styleButton1, so it carries the 1.1 scale set just above.
		styleButton2.font = font;

		background = atlasMain.createSprite("bkg");
		logo = atlasMain.createSprite("logo");
		// Both sprites come from the bkg_edittext1 region but are separate Sprite objects, so
		// moving one does not move the other.
		bkgUsername = atlasMain.createSprite("bkg_edittext1");
		bkgPassword = atlasMain.createSprite("bkg_edittext1");
		xepXongRegion = atlasMain.findRegion("xepxong");

		chiRegions = new TextureRegion[3];
		chiRegions[0] = atlasMain.findRegion("chi1");
		chiRegions[1] = atlasMain.findRegion("chi2");
		chiRegions[2] = atlasMain.findRegion("chi3");

		sap3ChiRegion = atlasMain.findRegion("sapchi");

		// Thang trang--------------
		String[] maubinh = { "maubinh_3caisanh", "maubinh_3caithung", "maubinh_lucphebon", "maubinh_5doi1sam",
				"maubinh_sanhrong", "maubinh_rongcuon" };
		// Sized from the name list, so adding a name to maubinh also grows the array.
		thangTrangRegions = new TextureRegion[maubinh.length];

		for (int i = 0; i < maubinh.length; i++) {
			thangTrangRegions[i] = atlasMain.findRegion(maubinh[i]);
		}
		// Cards-------------------------
		
		card = new TextureRegion[54];
		// Each of rows 0 to 3 contributes 13 entries. For example, i = 1 puts cardRegions[0][1] at
		// card[1], cardRegions[2][1] at card[27] and cardRegions[3][1] at card[40].
		for (int i = 0; i < 13; i++) {
			card[i] = cardRegions[0][i];
			card[i + 13] = cardRegions[1][i];
			card[i + 26] = cardRegions[2][i];
			card[i + 39] = cardRegions[3][i];
		}

		// Only the first two cells of the fifth sheet row are used; the rest of that row is left
		// out of card.
		card[52] = cardRegions[4][0];
		card[53] = cardRegions[4][1];

		cardBlur = new TextureRegion[54];
		// Same mapping as the card loop, so cardBlur[27] is cardBlurRegions[2][1].
		for (int i = 0; i < 13; i++) {
			cardBlur[i] = cardBlurRegions[0][i];
			cardBlur[i + 13] = cardBlurRegions[1][i];
			cardBlur[i + 26] = cardBlurRegions[2][i];
			cardBlur[i + 39] = cardBlurRegions[3][i];
		}
		cardBlur[52] = cardBlurRegions[4][0];
		cardBlur[53] = cardBlurRegions[4][1];
	

		// rank
		String[] rank = { "rank_u", "rank_thang", "rank_thangtrang", "rank_mom", "rank_cong", "rank_lung" };
		// The fixed size must be at least the number of names in rank, which is six; the loop runs
		// over the names, not over the array.
		thangRegions = new TextureRegion[6];
		for (int i = 0; i < rank.length; i++) {
			thangRegions[i] = atlasMain.findRegion(rank[i]);
		}

		// action

		String[] action = { "action_xembai", "action_boluot", "action_check", "action_theo", "action_call",
				"action_upbo", "action_fold", "action_to", "action_raise" };

		// The fixed size must cover all nine action names, since the loop runs to action.length.
		actionRegions = new TextureRegion[9];
		for (int i = 0; i < action.length; i++) {
			actionRegions[i] = atlasMain.findRegion(action[i]);
		}

		// typecard

		String[] typeCard = { "type_mauthau", "type_doi", "type_thu", "type_samco", "type_sanh", "type_thung",
				"type_culu", "type_tuquy", "type_thungphasanh", "type_nguquy" };
		// The fixed size must cover all ten typeCard names, since the loop runs to
		// typeCard.length.
		typecardRegions = new TextureRegion[10];
		for (int i = 0; i < typeCard.length; i++) {
			typecardRegions[i] = atlasMain.findRegion(typeCard[i]);
		}

		waiting = new TextureRegion[12];

		// Region names use two digits: i below 10 gets a leading zero, so i = 3 looks up wait03,
		// while i = 11 looks up wait11.
		for (int i = 0; i < 12; i++) {
			if (i < 10) {
				waiting[i] = atlasMain.findRegion("wait0" + i);
			} else
				waiting[i] = atlasMain.findRegion("wait" + i);
		}

		tfStyle = new TextField.TextFieldStyle();
		tfStyle.fontColor = Color.WHITE;
		tfStyle.font = font;
		tfStyle.cursor = new TextureRegionDrawable(atlasMain.findRegion("focus"));
		// The four 10-pixel borders of bkg_edittext1 keep their size when the field is resized;
		// only the middle of the patch stretches.
		NinePatch nine9 = new NinePatch(atlasMain.findRegion("bkg_edittext1"), 10, 10, 10, 10);
		tfStyle.background = new NinePatchDrawable(nine9);
		// Text padding is set to 15 on the left, top and bottom; the right padding keeps the value
		// NinePatchDrawable took from the patch.
		tfStyle.background.setLeftWidth(15);
		tfStyle.background.setTopHeight(15);
		tfStyle.background.setBottomHeight(15);

		tfStyle2 = new TextField.TextFieldStyle();
		tfStyle2.fontColor = Color.WHITE;
		tfStyle2.font = fontSmall;
		tfStyle2.cursor = new TextureRegionDrawable(atlasMain.findRegion("focus"));
		// The chat field background uses the chatall region with the same 10-pixel unstretched
		// borders.
		tfStyle2.background = new NinePatchDrawable(new NinePatch(atlasMain.findRegion("chatall"), 10, 10, 10, 10));
		// Unlike tfStyle, all four paddings are set here: 10 on the left and right, 15 on the top
		// and bottom.
		tfStyle2.background.setLeftWidth(10);
		tfStyle2.background.setRightWidth(10);
		tfStyle2.background.setTopHeight(15);
		tfStyle2.background.setBottomHeight(15);

		khungchonphong = atlasMain.findRegion("khungchonphong");
		bkgrow2 = atlasMain.findRegion("bkgrow2");
		bkgrow1 = atlasMain.findRegion("bkgrow1");
		banpoker = atlasMain.findRegion("banpoker");
		// The field is filled from the region named chieu; the field name and the region name
		// differ.
		banchan = atlasMain.findRegion("chieu");
		banphom = atlasMain.findRegion("banphom");
		bkglogin = atlasMain.findRegion("bkglogin");
		bkg_noti = atlasMain.findRegion("bkg_noti");
		sangtren = atlasMain.findRegion("sangtren");
		sangduoi = atlasMain.findRegion("sangduoi");
		background2 = atlasMain.findRegion("background2");

		// Both fields refer to the same TextureRegion object as bkglogin, so a change made through
		// any of the three shows in all of them.
		bkgtable = bkglogin;
		bkgchongame = bkglogin;
	}

	/**
	 * Negative ids are raised to 0 first. In review mode avatar0 is always returned; otherwise the
	 * drawable name is id + 1, so id 4 gives avatar5 and id -3 gives avatar1.
	 */
	public Drawable getAvatar(int id) {
		if (id < 0) {
			id = 0;
		}
		// Reads skinMain of the shared instance rather than this object, so getResource must have
		// run on shared(). Skin.getDrawable throws when no drawable has that name.
		return BaseInfo.gI().storeConfig.inReview() ? shared().skinMain.getDrawable("avatar" + 0)
				: shared().skinMain.getDrawable("avatar" + (id + 1));
		
	}

}
