/*
 * Arranges a row of MyButtons as tabs and marks one as focused by swapping nine-patch backgrounds.
 * setWTab stores the strip width, and both init variants split it among the visible buttons and
 * then reapply the stored focus index idFocus. init needs setWTab to run first, since wTab
 * otherwise stays 0 and every button width becomes -1.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.utils.MyButton;

import java.util.ArrayList;

public class MyTab {
	private ArrayList<MyButton> buttons = new ArrayList<MyButton>();
	float wTab;
	/**
	 * The three unfocused drawables all use the region top_btn1 and the three focused ones all use
	 * top_btn2, each with 10-pixel nine-patch borders.
	 */
	NinePatchDrawable ninePathL = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));
	NinePatchDrawable ninePathC = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));
	NinePatchDrawable ninePathR = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));

	NinePatchDrawable ninePathLFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));
	NinePatchDrawable ninePathCFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));
	NinePatchDrawable ninePathRFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));

	public MyTab(final MyButton... mybuttons) {
		for (int i = 0; i < mybuttons.length; i++) {
			mybuttons[i].isEff = false;
			mybuttons[i].setSize(mybuttons[i].getWidth(), 55);

			buttons.add(mybuttons[i]);
		}
		setFocus(0);
	}

	public void init() {
		int count = 0;
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).isVisible()) {
				count++;
			}
		}
		float w = wTab / count;
		count = 0;
		// Buttons are laid out from button 0's current position, so at least one button is needed.
		// A hidden button takes the slot of the next visible one, because count only grows after a
		// visible button. Example: wTab 300 with three visible buttons gives w 100, widths 99 and
		// x offsets 0, 100 and 200.
		float x = buttons.get(0).getX(), y = buttons.get(0).getY();
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setWidth(w - 1);
			buttons.get(i).setPosition(count * w + x, y);
			if (buttons.get(i).isVisible()) {
				count++;
			}
		}
		setFocus(idFocus);
	}

	public void init(final float x, final float y) {
		int count = 0;
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).isVisible()) {
				count++;
			}
		}
		float w = wTab / count;
		count = 0;
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setWidth(w - 1);
			buttons.get(i).setPosition(count * w + x, y);
			if (buttons.get(i).isVisible()) {
				count++;
			}
		}
		setFocus(idFocus);
	}

	public void setWTab(float wTab) {
		this.wTab = wTab;
		// This divides by all buttons, hidden ones included; init later replaces these widths.
		float w = wTab / buttons.size();
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setWidth(w);
		}
	}

	public void setFocus(MyButton button) {
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i) == button) {
				setFocus(i);
				break;
			}
		}
	}

	private int idFocus;

	public void setFocus(final int id) {
		idFocus = id;
		int count = 0;
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).isVisible()) {
				count++;
			}
		}
		if (count != 0) {
			for (int i = 0; i < buttons.size(); i++) {
				buttons.get(i).image.setDrawable(ninePathC);
			}
			buttons.get(0).image.setDrawable(ninePathL);

			// This works on list indices, not visible positions: every index from count-1 to the
			// end gets the right-edge drawable, and the focused index is then repainted. With 3 of
			// 3 buttons visible and id 1, the result is left, centre-focused, right.
			for (int i = 0 + (count - 1); i < buttons.size(); i++) {
				buttons.get(i).image.setDrawable(ninePathR);
			}
			if (id == 0) {
				buttons.get(id).image.setDrawable(ninePathLFocus);
			} else if (id >= (count - 1)) {
				buttons.get(id).image.setDrawable(ninePathRFocus);
			} else {
				buttons.get(id).image.setDrawable(ninePathCFocus);
			}
		}
	}
}
