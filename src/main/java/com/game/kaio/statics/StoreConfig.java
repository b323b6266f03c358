package com.game.kaio.statics;

/** Store switches from the server's config. */
public class StoreConfig {
	public boolean review, offDoiThuong;

	/**
	 * Both flags are false until the login answer sets them.
	 */
	public boolean inReview() {
		return review;
	}

	public boolean offDoiTHuong() {
		return offDoiThuong;
	}
}
