package com.game.kaio.utils;

public class TimeUtil {
	/** Seconds as mm:ss, e.g. 75 gives 01:15. */
	public static String formatTime(int seconds) {
		// Minutes are not capped at 59: 3,725 gives 62:05. Negative seconds put a minus in both
		// fields, e.g. -75 gives -1:-15.
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
