package com.game.kaio;

/** Called when the player confirms a dialog. */
public interface ChildScrListener {
	/**
	 * Called after the dialog has hidden itself, so it may open another dialog.
	 */
	void onChildScrDismiss();
}
