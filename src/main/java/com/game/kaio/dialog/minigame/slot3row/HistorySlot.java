/*
 * Plain record of one spin for the history list, filled by GroupSlot.spine.
 */
package com.game.kaio.dialog.minigame.slot3row;

public class HistorySlot {
    public String time;
    public int[] result;
    public int bet;
    public int win;
    public int lineBet;
    public long idMatch;
}
