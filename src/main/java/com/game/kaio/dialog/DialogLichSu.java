/*
 * Keeps two newest-first lists of this session, Tài Xỉu rounds and slot spins, and shows one of
 * them as a scrolling table under a column header. addItemTX and addItemSlot push into a list, and
 * they rebuild the table only when the dialog is visible and already on that list. onShowTX and
 * onShowSlot both go through open, which sets showingTX, rebuilds the header and rows, and scrolls
 * back to the top. showingTX is shared by fill, the add methods and the header choice, so it must
 * be set before fill runs.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.dialog.minigame.slot3row.HistorySlot;
import com.game.kaio.dialog.minigame.taixiu.HistoryTXInfo;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * My history of this session: the Tài Xỉu rounds I took part in and my slot spins, each list
 * newest first and at most MAX_ITEMS long. The dialog shows one list at a time.
 */
public class DialogLichSu extends BaseDialog {
	public static final int MAX_ITEMS = 50;
	/**
	 * W and H size the panel, and ROW_H is the height of the header and of every row.
	 */
	private static final float W = 1120, H = 560, ROW_H = 40;
	/**
	 * Labels and widths pair by index, so each HEAD array must match its COL array in length. Both
	 * width sets add up to 1040, which fits inside rows 1070 wide (W - 40 - 10).
	 */
	private static final String[] HEAD_TX = {"Thời gian", "Phiên", "Kết quả", "Cửa đặt", "Đặt", "Trả lại", "Nhận"};
	private static final float[] COL_TX = {210, 110, 150, 100, 160, 150, 160};
	private static final String[] HEAD_SLOT = {"Thời gian", "Phiên", "Cược", "Số dòng", "Thắng", "Dòng thắng"};
	private static final float[] COL_SLOT = {210, 120, 150, 100, 170, 290};

	private final List<HistoryTXInfo> itemsTX = new ArrayList<>();
	private final List<HistorySlot> itemsSlot = new ArrayList<>();
	private final Group panel = frame(W, H, 20);
	private final Label lbTitle;
	private final Table header = new Table();
	private final Table table = new Table();
	private final ScrollPane scrollPane;
	/**
	 * Starts on the Tài Xỉu list, and open switches it.
	 */
	private boolean showingTX = true;

	public DialogLichSu(MainScreen screen) {
		super(screen);
		lbTitle = centerLabel(panel, "", ResourceManager.shared().font_title, Color.WHITE, 50, H - 65);
		closeButton(panel, 10);
		header.setSize(W - 40, ROW_H);
		header.setPosition(20, H - 80 - ROW_H);
		panel.addActor(header);
		// With the header at y = 560 - 80 - 40 = 440, the pane runs from y 20 with height 415,
		// which leaves a 5-unit gap under the header.
		scrollPane = scroll(panel, table, 20, 20, W - 40, header.getY() - 25);
	}

	public void addItemTX(HistoryTXInfo info) {
		add(itemsTX, info);
		// A hidden dialog, or one showing the other list, is not rebuilt here; open rebuilds it
		// the next time it is shown.
		if (isVisible() && showingTX) {
			fill();
		}
	}

	public void addItemSlot(HistorySlot info) {
		add(itemsSlot, info);
		if (isVisible() && !showingTX) {
			fill();
		}
	}

	/** Opens on my Tài Xỉu rounds. */
	public void onShowTX() {
		open(true);
	}

	/** Opens on my slot spins. */
	public void onShowSlot() {
		open(false);
	}

	public List<HistoryTXInfo> getItemsTX() {
		return Collections.unmodifiableList(itemsTX);
	}

	public List<HistorySlot> getItemsSlot() {
		return Collections.unmodifiableList(itemsSlot);
	}

	public boolean isShowingTX() {
		return showingTX;
	}

	/** Rows shown now, the header not counted. */
	public int getRowCount() {
		return table.getChildren().size;
	}

	/**
	 * Inserting at index 0 keeps the newest item first. When the 51st item arrives, the last and
	 * oldest is removed, so a list never holds more than MAX_ITEMS.
	 */
	private static <T> void add(List<T> items, T item) {
		items.add(0, item);
		if (items.size() > MAX_ITEMS) {
			items.remove(items.size() - 1);
		}
	}

	/**
	 * Steps in order: set the flag, then the title and header, then fill the rows, reset the
	 * scroll, and show with the pop-in.
	 */
	private void open(boolean tx) {
		showingTX = tx;
		lbTitle.setText(tx ? "LỊCH SỬ TÀI XỈU" : "LỊCH SỬ TRỨNG PHỤC SINH");
		header.clearChildren();
		addCells(header, tx ? HEAD_TX : HEAD_SLOT, tx ? COL_TX : COL_SLOT, Color.YELLOW);
		fill();
		// fill has already laid out the pane, so the top is known. updateVisualScroll jumps there
		// at once instead of gliding.
		scrollPane.setScrollY(0);
		scrollPane.updateVisualScroll();
		onShow();
		popIn(panel);
	}

	/**
	 * Rebuilds every row from the current list. An empty list gets a single placeholder label
	 * instead of rows.
	 */
	private void fill() {
		table.clearChildren();
		ResourceManager res = ResourceManager.shared();
		// One background drawable is shared by all the rows of this fill.
		TextureRegionDrawable rowBkg = new TextureRegionDrawable(res.atlasMain.findRegion("bkg_item"));
		int n = showingTX ? itemsTX.size() : itemsSlot.size();
		if (n == 0) {
			table.add(new Label("Bạn chưa có lượt chơi nào.", new Label.LabelStyle(res.font, Color.WHITE))).padTop(40);
		}
		for (int i = 0; i < n; i++) {
			Table row = new Table();
			row.setBackground(rowBkg);
			if (showingTX) {
				addCells(row, textTX(itemsTX.get(i)), COL_TX, Color.WHITE);
			} else {
				addCells(row, textSlot(itemsSlot.get(i)), COL_SLOT, Color.WHITE);
			}
			table.add(row).width(scrollPane.getWidth() - 10).height(ROW_H).padBottom(3);
			table.row();
		}
		// Lays the pane out so its scroll limits match the new rows before anything sets the
		// scroll.
		scrollPane.layout();
	}

	private static void addCells(Table row, String[] texts, float[] widths, Color color) {
		for (int i = 0; i < texts.length; i++) {
			Label label = new Label(texts[i], new Label.LabelStyle(ResourceManager.shared().font, color));
			label.setAlignment(Align.center);
			label.setFontScale(0.8f);
			label.setEllipsis(true);
			row.add(label).width(widths[i]);
		}
	}

	/**
	 * A null result leaves the result cell empty. For faces 3, 5 and 6 the cell reads "3-5-6
	 * (14)". A cuaDat of 1 shows "Tài", and any other value shows "Xỉu".
	 */
	static String[] textTX(HistoryTXInfo h) {
		String result = "";
		if (h.result != null) {
			int sum = h.result.face1 + h.result.face2 + h.result.face3;
			result = h.result.face1 + "-" + h.result.face2 + "-" + h.result.face3 + " (" + sum + ")";
		}
		return new String[]{h.time, "#" + h.id, result, h.cuaDat == 1 ? "Tài" : "Xỉu",
				BaseInfo.formatMoneyDetailNoUnit(h.dat), BaseInfo.formatMoneyDetailNoUnit(h.traLai),
				BaseInfo.formatMoneyDetailNoUnit(h.nhan)};
	}

	/**
	 * The winning lines in result are zero-based and are shown one-based with ", " between them,
	 * so {0, 4, 9} gives "1, 5, 10". A null or empty result gives "-".
	 */
	static String[] textSlot(HistorySlot h) {
		StringBuilder lines = new StringBuilder();
		if (h.result != null) {
			for (int line : h.result) {
				lines.append(lines.length() == 0 ? "" : ", ").append(line + 1);
			}
		}
		// The order of the returned cells must match HEAD_SLOT and COL_SLOT.
		return new String[]{h.time, "#" + h.idMatch, BaseInfo.formatMoneyDetailNoUnit(h.bet), "" + h.lineBet,
				BaseInfo.formatMoneyDetailNoUnit(h.win), lines.length() == 0 ? "-" : lines.toString()};
	}
}
