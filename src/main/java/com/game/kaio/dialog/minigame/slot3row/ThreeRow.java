package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The three reels of the egg slot, three rows each, clipped to their window. A spin scrolls every
 * reel down through a strip of blurred eggs and stops it on the result, reel by reel; all have
 * stopped within STOP_TIME, before GroupSlot shows the win at 2.5 s. Driven by actions only, so it
 * keeps turning while its dialog is hidden.
 */
public class ThreeRow extends Group {
	public static final int REELS = 3, ROWS = 3;
	/** Gap between two reels, in pixels. */
	private static final float GAP = 4;
	/** Seconds the first reel turns; each next reel turns REEL_DELAY longer, then all bounce. */
	private static final float FIRST_STOP = 1.2f, REEL_DELAY = 0.35f, BOUNCE = 0.2f;
	/** The last reel stops at this time after spine (1.2 + 2 x 0.35 + 0.2 = 2.1 s). */
	public static final float STOP_TIME = FIRST_STOP + (REELS - 1) * REEL_DELAY + BOUNCE;

	/**
	 * True from spine() until the last reel has finished its bounce.
	 */
	public boolean isSpine;
	/** The symbols the reels stop on, rs[reel][row] with row 0 the top, as the last spine gave them. */
	public final byte[][] result = new byte[REELS][ROWS];
	private final Reel[] reels = new Reel[REELS];
	/**
	 * Counts the reels that have not yet run their stop callback.
	 */
	private int turning;

	public ThreeRow() {
		float w = SlotItem._W(), h = SlotItem._H();
		setSize(REELS * w + (REELS - 1) * GAP, ROWS * h);
		setTouchable(Touchable.disabled);
		for (int i = 0; i < REELS; i++) {
			// Later reels carry a longer strip, so they scroll faster as well as longer.
			reels[i] = new Reel(ROWS + 8 + 4 * i, w, h);
			reels[i].setPosition(i * (w + GAP), 0);
			addActor(reels[i]);
			for (int row = 0; row < ROWS; row++) {
				// MathUtils.random(10) is inclusive, so symbols run from 0 to 10.
				result[i][row] = (byte) MathUtils.random(10);
			}
			reels[i].showStopped(result[i]);
		}
	}

	/** Starts all reels; they stop on rs[reel][row] (row 0 the top), each a little after the previous. */
	public void spine(byte[][] rs) {
		isSpine = true;
		// Each reel's action sequence calls onReelStopped once, so this count reaches 0 after all
		// three.
		turning = REELS;
		for (int i = 0; i < REELS; i++) {
			// The result is copied so the caller may reuse rs. rs must hold at least REELS rows of
			// ROWS symbols.
			System.arraycopy(rs[i], 0, result[i], 0, ROWS);
			// The reels turn for 1.2, 1.55 and 1.9 s before their bounce.
			reels[i].spin(result[i], FIRST_STOP + i * REEL_DELAY);
		}
	}

	/** The symbol shown now on a reel's row (row 0 the top), as far as it is stopped. */
	public int symbolAt(int reel, int row) {
		// Items 0..2 receive the result ids when a spin starts, so during a spin this already
		// returns the result.
		return reels[reel].items[row].getId();
	}

	/** True when every reel rests on sharp (not blurred) eggs. */
	public boolean isSharp() {
		for (Reel reel : reels) {
			if (reel.blurred) {
				return false;
			}
		}
		return true;
	}

	private void onReelStopped() {
		turning--;
		if (turning <= 0) {
			isSpine = false;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Only the three rows are seen; the strip above them is clipped away.
		applyTransform(batch, computeTransform());
		// Flushing first keeps sprites batched earlier from being clipped. When the clip area is
		// empty, nothing is drawn.
		batch.flush();
		if (clipBegin(0, 0, getWidth(), getHeight())) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}

	/**
	 * One reel: a column of eggs. items[0..2] are the top, middle and bottom rows at rest (items[3]
	 * waits above, clipped, so a bounce shows no gap); while turning, the column holds the result
	 * on top, random blurred eggs in the middle and the eggs shown before at the bottom, and slides
	 * down until the result sits in the window.
	 */
	private class Reel extends Group {
		final SlotItem[] items;
		final float h;
		boolean blurred;

		Reel(int length, float w, float h) {
			this.h = h;
			setSize(w, ROWS * h);
			items = new SlotItem[length];
			for (int i = 0; i < length; i++) {
				items[i] = new SlotItem();
				items[i].setSize(w, h);
				addActor(items[i]);
			}
		}

		/** At rest on symbols, top row first. */
		void showStopped(byte[] symbols) {
			blurred = false;
			setY(0);
			for (int i = 0; i < items.length; i++) {
				SlotItem item = items[i];
				// Only items 0..3 stay visible at rest: the three rows plus the spare above them.
				item.setVisible(i <= ROWS);
				item.setBlur(false);
				if (i < ROWS) {
					item.setId(symbols[i]);
				}
				// Item 0 sits at 2h, item 1 at h, item 2 at 0 and item 3 at 3h.
				item.setY(i < ROWS ? (ROWS - 1 - i) * h : ROWS * h);
			}
		}

		void spin(final byte[] symbols, float time) {
			// This drops a spin still in flight, so its stop callback never runs and turning is
			// not decremented twice.
			clearActions();
			int n = items.length;
			// The ids shown now are read before the loop below overwrites them.
			int[] before = new int[ROWS];
			for (int row = 0; row < ROWS; row++) {
				before[row] = items[row].getId();
			}
			blurred = true;
			for (int i = 0; i < n; i++) {
				int id;
				if (i < ROWS) {
					id = symbols[i];
				} else if (i >= n - ROWS) {
					// the eggs shown now end the strip, so the reel starts from where it rests
					id = before[i - (n - ROWS)];
				} else {
					id = MathUtils.random(10);
				}
				SlotItem item = items[i];
				item.setId(id);
				item.setBlur(true);
				item.setVisible(true);
				// strip index 0 on top: item i sits (n - 1 - i) rows above the bottom one
				item.setY((n - 1 - i) * h);
			}
			// The slide covers n - 3 rows: 8 rows for the first reel and 16 for the last, in only
			// slightly longer time.
			setY(0);
			// slide until items[0..2] fill the window, then rest sharp with a small bounce
			addAction(Actions.sequence(
					Actions.moveTo(getX(), -(n - ROWS) * h, time, Interpolation.pow2Out),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// This resets Y to 0 and the eggs to sharp; the two moves below dip by
							// h/6 and return to 0.
							showStopped(symbols);
						}
					}),
					Actions.moveBy(0, -h / 6, BOUNCE / 2, Interpolation.sineOut),
					Actions.moveBy(0, h / 6, BOUNCE / 2, Interpolation.sineIn),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							onReelStopped();
						}
					})));
		}
	}
}
