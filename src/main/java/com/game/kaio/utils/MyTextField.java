/*
 * Adds nothing to TextField; it passes text and style straight through.
 */
package com.game.kaio.utils;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class MyTextField extends TextField {
	public MyTextField(String text, TextFieldStyle style) {
		super(text, style);
	}
}
