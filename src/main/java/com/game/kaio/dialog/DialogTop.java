/*
 * One scrolling ranking table reused for any title. onShow sets the title, rebuilds the rows from
 * the paired arrays, resets the scroll to the top and opens. Each row shows rank, name and amount,
 * with the first three in yellow. An empty names array shows a placeholder line instead.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;

/** A ranked list of players and amounts, as the server sent it; one dialog for every game's top. */
public class DialogTop extends BaseDialog {
	private static final float W = 700, H = 540, ROW_H = 44;

	private final Group panel = frame(W, H, 20);
	private final Label lbTitle;
	private final Table table = new Table();
	private final ScrollPane scrollPane;

	public DialogTop(MainScreen screen) {
		super(screen);
		lbTitle = centerLabel(panel, "", ResourceManager.shared().font_title, Color.WHITE, 50, H - 65);
		closeButton(panel, 10);
		// The pane starts at y 20 with height 440, leaving the top 80 units for the title.
		scrollPane = scroll(panel, table, 20, 20, W - 40, H - 100);
	}

	/** Shows the list; names[i] is ranked i + 1 with money[i]. */
	public void onShow(String title, String[] names, long[] money) {
		lbTitle.setText(title);
		table.clearChildren();
		ResourceManager res = ResourceManager.shared();
		TextureRegionDrawable rowBkg = new TextureRegionDrawable(res.atlasMain.findRegion("bkg_item"));
		float w = scrollPane.getWidth() - 10;
		if (names.length == 0) {
			table.add(new Label("Chưa có ai trong bảng xếp hạng.", new Label.LabelStyle(res.font, Color.WHITE)))
					.padTop(40);
		}
		for (int i = 0; i < names.length; i++) {
			Table row = new Table();
			row.setBackground(rowBkg);
			// Indices 0 to 2 are ranks 1 to 3.
			Color color = i < 3 ? Color.YELLOW : Color.WHITE;
			row.add(new Label("" + (i + 1), new Label.LabelStyle(res.fontBold, color))).width(70);
			Label name = new Label(names[i], new Label.LabelStyle(res.font, color));
			name.setEllipsis(true);
			// With w = 650, the name gets 330, so rank 70, name 330, amount 230 and its pad of 20
			// fill the row exactly.
			row.add(name).width(w - 320).left();
			Label amount = new Label(BaseInfo.formatMoneyDetail(money[i]), new Label.LabelStyle(res.font, Color.YELLOW));
			amount.setAlignment(Align.right);
			row.add(amount).width(230).right().padRight(20);
			table.add(row).width(w).height(ROW_H).padBottom(4);
			table.row();
		}
		// The layout comes first so the scroll limits fit the new rows before the scroll is reset
		// to the top.
		scrollPane.layout();
		scrollPane.setScrollY(0);
		scrollPane.updateVisualScroll();
		onShow();
		popIn(panel);
	}
}
