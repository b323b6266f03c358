/*
 * Copies bytes into a new int array, sign kept: byte -1 gives -1.
 */
package com.game.kaio.utils;

public class BrigdeToLogic {
	public static int[] fromByteArrayToIntArray(byte[] bytes) {
		int[] values = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			values[i] = bytes[i];
		}
		return values;
	}
}
