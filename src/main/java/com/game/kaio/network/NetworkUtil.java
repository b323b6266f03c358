package com.game.kaio.network;

import com.badlogic.gdx.Gdx;
import com.game.kaio.clientserver.ReceiveData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The one connection to the game server. The address is the system properties kaio.host and
 * kaio.port (default 127.0.0.1:8686). Received messages go to ReceiveData on the GL thread.
 */
public class NetworkUtil {
	private static NetworkUtil instance;
	private Socket socket;
	private DataOutputStream out;

	public static NetworkUtil GI() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	public boolean isConnected() {
		return socket != null && !socket.isClosed();
	}

	/** Opens the connection when it is not open, then sends. A failure is shown with its reason. */
	public synchronized void connect(Message msg) {
		try {
			if (!isConnected()) {
				Socket s = new Socket();
				s.connect(new InetSocketAddress(System.getProperty("kaio.host", "127.0.0.1"),
						Integer.getInteger("kaio.port", 8686)), 5000);
				// socket is set before startReader, so the reader's socket == s check matches this
				// connection.
				socket = s;
				out = new DataOutputStream(s.getOutputStream());
				startReader(s);
			}
			sendMessage(msg);
		} catch (IOException e) {
			// Drops the half-open socket, so the next connect() starts from scratch.
			close();
			onLost("Không kết nối được máy chủ: " + e.getMessage());
		}
	}

	public synchronized void sendMessage(Message msg) {
		// With no connection the message is dropped silently. Only connect() opens one.
		if (!isConnected()) {
			return;
		}
		try {
			byte[] data = msg.getData();
			// The frame is the command byte, an int length, then the payload. The reader thread
			// reads in the same order.
			out.writeByte(msg.command);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		} catch (IOException e) {
			close();
			onLost("Mất kết nối máy chủ: " + e.getMessage());
		}
	}

	private void startReader(final Socket s) throws IOException {
		final DataInputStream in = new DataInputStream(s.getInputStream());
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						byte cmd = in.readByte();
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						final Message msg = new Message(cmd, data);
						// ReceiveData always runs on the GL thread, never on this reader thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								ReceiveData.onMessage(msg);
							}
						});
					}
				} catch (IOException e) {
					// a socket closed by close() ends the loop without a message
					if (socket == s) {
						close();
						onLost("Mất kết nối máy chủ!");
					}
				}
			}
		}, "network-reader");
		// A daemon thread, so an open connection does not keep the JVM alive at exit.
		reader.setDaemon(true);
		reader.start();
	}

	private void onLost(final String reason) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				ReceiveData.onDisconnect(reason);
			}
		});
	}

	public synchronized void close() {
		// Cleared before the close, so the reader that fails on it sees socket != s and reports no
		// loss.
		Socket s = socket;
		socket = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
