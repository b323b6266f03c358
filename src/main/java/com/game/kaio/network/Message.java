package com.game.kaio.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** One command of the wire format: the command byte and its payload. */
public class Message {
	public final byte command;
	private ByteArrayOutputStream os;
	private DataOutputStream dos;
	private DataInputStream dis;

	/**
	 * An outgoing message: the payload is written through writer() and read back by getData().
	 * reader() is null for it.
	 */
	public Message(byte command) {
		this.command = command;
		os = new ByteArrayOutputStream();
		dos = new DataOutputStream(os);
	}

	/** A received message, read with reader(). */
	public Message(byte command, byte[] data) {
		this.command = command;
		dis = new DataInputStream(new ByteArrayInputStream(data));
	}

	public DataOutputStream writer() {
		return dos;
	}

	public DataInputStream reader() {
		return dis;
	}

	/**
	 * Only for outgoing messages. Each call copies everything written so far.
	 */
	public byte[] getData() {
		return os.toByteArray();
	}
}
