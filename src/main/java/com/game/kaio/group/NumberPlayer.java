/*
 * Draws a horizontal occupancy bar with a "current/max" label to its right. A background
 * nine-patch sits under a fill nine-patch whose width is current/max of the full width. The fill
 * uses chonphong_ds_bar_bg1 while current is below max and chonphong_ds_bar_bg2 otherwise. The
 * group ignores touches.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.kaio.manager.ResourceManager;

public class NumberPlayer extends Group {
	protected Image nine, nine2;
	private Label numPlayer;

	public NumberPlayer(final int current, final int max) {
		nine = new Image(new NinePatch(
				ResourceManager.shared().atlasMain
						.findRegion("chonphong_ds_bar_bg"), 10, 10, 0, 0));
		if (current < max) {
			nine2 = new Image(new NinePatch(
					ResourceManager.shared().atlasMain
							.findRegion("chonphong_ds_bar_bg1"), 10, 10, 0, 0));
		} else {
			nine2 = new Image(new NinePatch(
					ResourceManager.shared().atlasMain
							.findRegion("chonphong_ds_bar_bg2"), 10, 10, 0, 0));
		}
		addActor(nine);
		addActor(nine2);

		// Both bars take the fill image's natural width and are centred vertically on y 0.
		final float w = nine2.getWidth();
		nine.setWidth(w);
		nine2.setWidth(w);
		nine2.setPosition(0, -nine2.getHeight() / 2);
		nine.setPosition(0, -nine.getHeight() / 2);

		// The fill width scales with occupancy but is raised to at least 30, except when current
		// is 0, where the fill is hidden instead. With w 100, 1 of 10 gives 10, which is shown as
		// 30.
		float _w = (current * w) / max;
		if (current == 0) {
			nine2.setVisible(false);
		} else if (_w < 30) {
			_w = 30;
		}
		nine2.setWidth(_w);
		numPlayer = new Label(current + "/" + max, new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		numPlayer.setFontScale(0.9f);
		numPlayer.setWidth(nine.getWidth());
		numPlayer.setPosition(nine.getX() + w + 10, -numPlayer.getHeight() / 2);
		addActor(numPlayer);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
