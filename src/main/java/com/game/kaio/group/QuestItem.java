/*
 * Declares an empty scene2d Group subclass with no members of its own.
 */
package com.game.kaio.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public class QuestItem extends Group {
}
