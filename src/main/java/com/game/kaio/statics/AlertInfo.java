package com.game.kaio.statics;

import java.util.ArrayList;

/** The alert lines that TextNoti scrolls, handed out one after another in a loop. */
public class AlertInfo {
	public ArrayList<String> alerts = new ArrayList<>();
	private int next;

	public void reset() {
		alerts.clear();
		next = 0;
	}

	public String getAlertMessView() {
		// Checked first, because the modulo below would divide by zero.
		if (alerts.isEmpty()) {
			return "";
		}
		// With 3 alerts the calls give the first, second, third, then the first again.
		return alerts.get(next++ % alerts.size());
	}
}
