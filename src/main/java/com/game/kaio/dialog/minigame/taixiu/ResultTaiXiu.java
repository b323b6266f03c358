package com.game.kaio.dialog.minigame.taixiu;

/** The three dice of a round, 1 to 6 each. */
public class ResultTaiXiu {
	public byte face1, face2, face3;

	/**
	 * Faces are stored as given; XucXac clamps them to 1..6 only when drawing.
	 */
	public ResultTaiXiu(byte face1, byte face2, byte face3) {
		this.face1 = face1;
		this.face2 = face2;
		this.face3 = face3;
	}
}
