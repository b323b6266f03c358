/*
 * Keeps one shared object, made on the first gI call, that holds the player's data, the store
 * config, the alert queue, the event and gift lists, the setting flags and handles to every sound
 * and music track. The audio helpers read the setting flags at each call, so a flag changed later
 * takes effect on the next sound played. The static formatters turn a coin amount into full digits
 * with separators or a short K/M/B form, with or without a unit.
 */
package com.game.kaio.statics;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.game.kaio.components.GiftInfo;

import java.util.ArrayList;

/**
 * Shared client state: the logged-in player, the server's config, the settings flags and every
 * sound that ResourceManager loads.
 */
public class BaseInfo {
	private static BaseInfo instance;

	/**
	 * The first call creates the object and every later call returns that same one.
	 */
	public static BaseInfo gI() {
		if (instance == null) {
			instance = new BaseInfo();
		}
		return instance;
	}

	/**
	 * Each handle stays null until something assigns it; startAudio then plays nothing for it.
	 */
	public Sound media_chip, media_win_chip, media_move, media_shaking, media_alert, media_chiabai, media_thua,
			media_message, media_to, media_thang, media_keyboardNormal, chan_anchoso, chan_anluon,
			chan_baovecheocanh, chan_chiu, chan_dinotluon, chan_duoian, chan_duoidung, chan_duoiluon,
			chan_hetbatroi, chan_hetcuuroi, chan_hetlucroi, chan_hetnguroi, chan_hettamroi, chan_hetthatroi,
			chan_hetturoi, chan_oihetnhiroi, chan_uluon, chan_uroi, chan_anngon, chan_angidanhnay,
			chan_cuocdat, chan_chonggay, chan_tuxebo, chan_nguchua, chan_nguvangoichichi, chan_thatvong,
			chan_batchep, chan_cakheo, u_xuong, u_thong, u_thienu, u_cochiu, u_haichiu, u_bachiu, u_bonchiu,
			u_cothienkhai, u_haithienkhai, u_bathienkhai, u_bonthienkhai, u_cobon, u_haibon, u_babon, u_bonbon,
			u_leo, u_haileo, u_baleo, u_bonleo, u_tom, u_haitom, u_batom, u_bontom, u_chiuu, u_ubon, u_bachthu,
			u_bachthuchi, u_bachdinh, u_tamdo, u_kinhtuchi, u_thapthanh, u_caloisandinh, u_hoaroicuaphat,
			u_chi, u_khongchan, u_nguongbatca, u_nhalauxehoi, chan_nhairoi, react_bomb, react_dog, react_nem,
			react_beer, react_hoahong, media_nohu, phom_an2quan1, phom_an2quan4, phom_anchot1, phom_anchot4,
			phom_anquan2, phom_anquan4, phom_endgame1, phom_endgame2, phom_thua, phom_u1, phom_u4, phom_uden1,
			phom_uden3, poker_bet2, poker_bet3, poker_call1, poker_call3, poker_fold2, poker_fold3, poker_thua,
			tlmn_boqua2, tlmn_boqua4, tlmn_chat2, tlmn_chat3, tlmn_danhbo2, tlmn_danhbo3, tlmn_danhdoi2,
			tlmn_danhdoi5, tlmn_danhle1, tlmn_danhle6, tlmn_doihai1, tlmn_doihai2, tlmn_endgame1,
			tlmn_endgame2, tlmn_haine1, tlmn_haine3, maubinh_bacaisanh, maubinh_bacaithung, maubinh_binhlung2,
			maubinh_chi1, maubinh_chi2, maubinh_chi3, maubinh_culuchi2, maubinh_hoachi, maubinh_lucphebon,
			maubinh_sanhrong, maubinh_sanhrongcuon, maubinh_thangbachi, maubinh_thuabachi,
			maubinh_thungphasanh, maubinh_thungphasanhchi2, maubinh_tuquy, maubinh_tuquychi2,
			maubinh_xamchichi3, maubinh_xamchilucphebon;
	public Music media_countdown, media_timecount, media_bg_music;

	public MainInfo mainInfo = new MainInfo();
	public StoreConfig storeConfig = new StoreConfig();
	public AlertInfo alertInfo = new AlertInfo();
	/** Each event is {title, content}. */
	public ArrayList<String[]> listEvent = new ArrayList<>();
	public ArrayList<GiftInfo> giftPhanQua = new ArrayList<>();
	public ArrayList<GiftInfo> giftTheCao = new ArrayList<>();
	public int soTinNhan, numQuest, numberPlayer;
	public long moneyNeedTable;
	public boolean isLogin, isPurchase;
	public boolean isNhacNen = true, isAmThanh = true, isNhanLoiMoiChoi = true, isTuDongSS = true;

	public void startAudio(Sound sound) {
		if (isAmThanh && sound != null) {
			sound.play();
		}
	}

	/** Loops the background music while the music setting is on and stops it otherwise. */
	public void startBkgAudio() {
		if (media_bg_music == null) {
			return;
		}
		// setLooping comes before play so the track repeats; with the flag off, a call stops the
		// track and a later play starts it from the beginning.
		if (isNhacNen) {
			media_bg_music.setLooping(true);
			media_bg_music.play();
		} else {
			media_bg_music.stop();
		}
	}

	/** Every digit with thousands separators and the coin word, e.g. 1,234,567 Xu. */
	public static String formatMoneyDetail(long money) {
		return formatMoneyDetailNoUnit(money) + " Xu";
	}

	public static String formatMoneyDetailNoUnit(long money) {
		// Groups digits with the default locale's separator and keeps the sign: -1234567 gives
		// -1,234,567 in an English locale.
		return String.format("%,d", money);
	}

	/** Shortened to K/M/B with one decimal, e.g. 1,500,000 gives 1.5M Xu. */
	public static String formatMoney(long money) {
		return formatMoneyNoUnit(money) + " Xu";
	}

	public static String formatMoneyNoUnit(long money) {
		// The unit is picked from the absolute value, so a loss uses the same unit as a gain of
		// that size.
		long abs = Math.abs(money);
		String[] units = {"B", "M", "K"};
		long[] sizes = {1000000000L, 1000000L, 1000L};
		// Units go largest first, so the first size reached wins: 2,500,000,000 stops at B.
		for (int i = 0; i < units.length; i++) {
			if (abs >= sizes[i]) {
				// Division truncates toward zero: 1,560,000 gives 15 tenths, so 1.5M; -1,560,000
				// gives -15, shown as -1.5M since only the decimal digit is made positive;
				// 2,000,000 gives 20 and drops the .0 to 2M.
				long tenths = money * 10 / sizes[i];
				String s = tenths % 10 == 0 ? "" + tenths / 10 : (tenths / 10) + "." + Math.abs(tenths % 10);
				return s + units[i];
			}
		}
		// Amounts under 1000 in absolute value get no unit or separators: 999 stays 999.
		return "" + money;
	}

	/** The short form behind $, which the money font draws as the coin. */
	public static String formatMoneyWithIcon(long money) {
		return "$" + formatMoneyNoUnit(money);
	}
}
