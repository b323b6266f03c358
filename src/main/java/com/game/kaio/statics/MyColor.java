/*
 * One shared opaque light-blue Color; set calls on it change it everywhere.
 */
package com.game.kaio.statics;

import com.badlogic.gdx.graphics.Color;

public class MyColor {
	public static final Color BLUE = new Color(0.2f, 0.6f, 1f, 1f);
}
