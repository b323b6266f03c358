/*
 * Builds a clickable group from an image, drawn from a region or a nine-patch, and an optional
 * caption laid over it; every public constructor goes through the private one. One ClickListener
 * shrinks the group on press, restores it on release, and on a click plays the button sound and
 * calls precessClicked, which users override. The size overrides keep image and caption filling
 * the group with its origin at the centre.
 */
package com.game.kaio.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.statics.BaseInfo;

/**
 * An image with an optional centred caption. A click plays the button sound and calls
 * precessClicked; with isEff the button shrinks a little while pressed.
 */
public class MyButton extends Group {
	public Image image;
	public Label label;
	public boolean isEff = true;

	public MyButton(TextureRegion region) {
		this(new Image(region), null, null, null, 1f);
	}

	public MyButton(TextureRegion region, String text, BitmapFont font, Color color) {
		this(new Image(region), text, font, color, 1f);
	}

	public MyButton(TextureRegion region, String text, BitmapFont font, Color color, float fontScale) {
		this(new Image(region), text, font, color, fontScale);
	}

	public MyButton(NinePatch patch, String text, BitmapFont font, Color color, float fontScale) {
		this(new Image(new NinePatchDrawable(patch)), text, font, color, fontScale);
	}

	private MyButton(Image image, String text, BitmapFont font, Color color, float fontScale) {
		this.image = image;
		addActor(image);
		// The group takes the image's size at creation, so a button is as large as its region
		// until resized.
		setSize(image.getWidth(), image.getHeight());
		setOrigin(Align.center);
		if (text != null) {
			label = new Label(text, new Label.LabelStyle(font, color));
			label.setFontScale(fontScale);
			label.setAlignment(Align.center);
			label.setSize(getWidth(), getHeight());
			// Touches pass through the caption to the image, so the caption never blocks a press.
			label.setTouchable(Touchable.disabled);
			addActor(label);
		}
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (isEff) {
					setScale(0.95f);
				}
				// The parent's touchDown returns true to claim the press; without that, touchUp
				// and clicked would never arrive.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (isEff) {
					// Runs on every release, also when the finger slides off and no click fires,
					// so the button never stays shrunk.
					addAction(Actions.scaleTo(1f, 1f, 0.1f));
				}
			}

			/** A click that a listener of a child (a touchable caption) already took is not taken twice. */
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.isHandled()) {
					return;
				}
				BaseInfo.gI().startAudio(BaseInfo.gI().media_keyboardNormal);
				precessClicked();
			}
		});
	}

	public void precessClicked() {
	}

	public void setText(String text) {
		if (label != null) {
			label.setText(text);
		}
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		resize();
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		resize();
	}

	/**
	 * Null checks cover the setSize in the constructor, which runs while label is still null; the
	 * origin is reset because it depends on the size.
	 */
	private void resize() {
		if (image != null) {
			image.setSize(getWidth(), getHeight());
		}
		if (label != null) {
			label.setSize(getWidth(), getHeight());
		}
		setOrigin(Align.center);
	}
}
