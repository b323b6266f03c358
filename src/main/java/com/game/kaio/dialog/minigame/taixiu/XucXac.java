package com.game.kaio.dialog.minigame.taixiu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.statics.BaseInfo;

/**
 * The three dice of a Tài Xỉu round. show() rolls them for a moment (faces flicker, the dice
 * shake and turn) and settles on the given faces; setInfo() shows a result at once.
 */
public class XucXac extends Group {
	/** Side of one die and the gap between two. */
	static final float SIZE = 64, GAP = 12;
	/** How long a roll lasts and how often the faces change while it does, in seconds. */
	static final float ROLL_TIME = 1.2f, TICK = 0.08f;

	/**
	 * faces[f] shows face f + 1.
	 */
	private final TextureRegionDrawable[] faces = new TextureRegionDrawable[6];
	private final Image[] dice = new Image[3];
	private final byte[] target = new byte[3];
	private boolean rolling;
	private float rollTime, tickTime;

	public XucXac() {
		String[] names = {"xucxac1", "xucxac2", "xucxac3", "xucxac4", "xucxac5", "xucxac6"};
		for (int i = 0; i < faces.length; i++) {
			TextureRegion region = ResourceManager.shared().atlasMain.findRegion(names[i]);
			faces[i] = new TextureRegionDrawable(region);
		}
		setSize(SIZE * 3 + GAP * 2, SIZE);
		for (int i = 0; i < dice.length; i++) {
			// Each die shows face 1 and stays hidden until a roll or result arrives.
			dice[i] = new Image(faces[0]);
			dice[i].setSize(SIZE, SIZE);
			dice[i].setOrigin(Align.center);
			addActor(dice[i]);
		}
		place();
		setTouchable(Touchable.disabled);
		setVisible(false);
	}

	/** Rolls the dice and lands on these faces (1 to 6). */
	public void show(byte face1, byte face2, byte face3) {
		target[0] = face1;
		target[1] = face2;
		target[2] = face3;
		rolling = true;
		// A roll already under way starts over from zero.
		rollTime = 0;
		tickTime = 0;
		setVisible(true);
		BaseInfo.gI().startAudio(BaseInfo.gI().media_shaking);
	}

	/**
	 * Shows the result at once. A roll already heading for the same faces goes on, so a state
	 * poll arriving during the roll does not cut it short.
	 */
	public void setInfo(ResultTaiXiu result) {
		// The byte comparison with the target faces lets a repeated result leave the running roll
		// alone.
		if (rolling && target[0] == result.face1 && target[1] == result.face2 && target[2] == result.face3) {
			return;
		}
		target[0] = result.face1;
		target[1] = result.face2;
		target[2] = result.face3;
		settle();
		setVisible(true);
	}

	public boolean isRolling() {
		return rolling;
	}

	/** The faces shown now, 1 to 6 each. */
	public int getFace(int i) {
		for (int f = 0; f < faces.length; f++) {
			// Drawables are compared by identity against the six faces. The result is 0 only for a
			// drawable set from elsewhere.
			if (dice[i].getDrawable() == faces[f]) {
				return f + 1;
			}
		}
		return 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!rolling) {
			return;
		}
		rollTime += delta;
		// A roll ends after 1.2 s of act time and then shows the target faces.
		if (rollTime >= ROLL_TIME) {
			settle();
			return;
		}
		tickTime += delta;
		// Resetting the timer to 0 drops the remainder, so faces change about 15 times per roll.
		if (tickTime >= TICK) {
			tickTime = 0;
			for (Image die : dice) {
				// random(5) is inclusive, so this picks any of the six faces.
				die.setDrawable(faces[MathUtils.random(5)]);
				die.setRotation(MathUtils.random(-25f, 25f));
			}
			// Dice are placed back on their slots before the jitter, so the shakes never add up
			// into drift.
			place();
			for (Image die : dice) {
				die.moveBy(MathUtils.random(-6f, 6f), MathUtils.random(-6f, 6f));
			}
		}
	}

	private void settle() {
		rolling = false;
		for (int i = 0; i < dice.length; i++) {
			// Clamping keeps an out-of-range face from indexing outside the array; 0 shows face 1
			// and 7 shows face 6.
			dice[i].setDrawable(faces[MathUtils.clamp(target[i], 1, 6) - 1]);
			dice[i].setRotation(0);
		}
		place();
	}

	private void place() {
		for (int i = 0; i < dice.length; i++) {
			dice[i].setPosition(i * (SIZE + GAP), 0);
		}
	}
}
