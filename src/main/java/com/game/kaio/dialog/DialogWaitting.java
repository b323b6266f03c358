/*
 * Cycles the ResourceManager.waiting frames at 0.08 s each on a centered image. onShow zeroes the
 * clock so every showing starts at the first frame. act advances the clock only while the dialog
 * is visible.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;

/** Covers the screen with the turning wait frames while a request is on its way. */
public class DialogWaitting extends BaseDialog {
	private final Animation<TextureRegion> animation = new Animation<>(0.08f, ResourceManager.shared().waiting);
	private final Image image = new Image(ResourceManager.shared().waiting[0]);
	private float time;

	public DialogWaitting(MainScreen screen) {
		super(screen);
		center(image);
	}

	@Override
	public void onShow() {
		time = 0;
		super.onShow();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isVisible()) {
			time += delta;
			// The looping key frame wraps the time. At 0.25 s the index is 3, since 0.25 / 0.08 =
			// 3.1, taken modulo the frame count.
			image.setDrawable(new TextureRegionDrawable(animation.getKeyFrame(time, true)));
		}
	}
}
