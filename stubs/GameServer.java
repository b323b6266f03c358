import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game server, which is not part of this project: one file, started with
 * `java stubs/GameServer.java [port] [review]`, listening on 127.0.0.1 (port default 8686, the
 * privacy page on port + 1). It speaks the client's wire format (see CMDClient) and keeps all its
 * state in memory: accounts, money, tables, Tài Xỉu rounds, slot and Mini Poker pots, chat, inbox,
 * quests, gifts and gift codes. Top-up stands in for billing and always answers unpaid.
 */
public class GameServer {
	// command bytes, as in the client's CMDClient
	static final byte LOGIN = 0, LOGIN_FB = -1, CHECK_USERNAME = -69, REGISTER = 1, LOGIN_OK = 2, DIALOG = 3,
			MONEY = 4, TOAST = 5, CHOOSE_GAME = 10, ROOMS = 11, AUTO_JOIN = 12, JOIN_TABLE = 13, MUA_CUA = 14,
			INBOX = 20, GIFT_INFO = 21, EXCHANGE_GIFT = 22, GIFT_CODE = 23, FORGET_PASS = 24, TOP_UP = 25,
			QUEST = 26, QUEST_CLAIM = 27, TX_INFO = 30, TX_START = 31, TX_WAIT = 32, TX_FINISH = 33, TX_BET = 34,
			TX_TOP = 35, CHAT_GLOBAL = 36, SLOT_INFO = 40, SLOT_SPIN = 41, SLOT_TOP = 42, MINIPOKER_INFO = 45,
			MINIPOKER_SPIN = 46;

	static final Object LOCK = new Object();
	static final Random random = new Random();
	static final Map<String, Account> accounts = new HashMap<>();
	static final List<Session> sessions = new CopyOnWriteArrayList<>();
	static boolean review;
	static long nextId = 100001;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
		review = args.length > 1 && "review".equals(args[1]);
		InetAddress host = InetAddress.getByName("127.0.0.1");
		HttpServer http = HttpServer.create(new InetSocketAddress(host, port + 1), 0);
		http.createContext("/privacy", exchange -> {
			byte[] page = ("<html><head><meta charset=\"utf-8\"><title>KAIO</title></head><body>"
					+ "<h1>Chính sách bảo mật</h1><p>KAIO chỉ lưu tên đăng nhập, mật khẩu và số tiền trong game"
					+ " của bạn, và không chia sẻ chúng với ai.</p></body></html>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(page);
			}
		});
		http.start();
		startGames();
		ServerSocket server = new ServerSocket(port, 50, host);
		System.out.println("Game server stand-in on 127.0.0.1:" + port + (review ? " (review mode)" : ""));
		while (true) {
			Session s = new Session(server.accept());
			sessions.add(s);
			s.start();
		}
	}

	interface Payload {
		void write(DataOutputStream out) throws IOException;
	}

	static class Account {
		String name, pass;
		long id, money = 1000000;
		int gender;
		String avatar = "";
		boolean editedName;
		final List<String[]> inbox = new ArrayList<>(); // from, title, content
		final Set<Integer> readInbox = new HashSet<>();
		final Map<String, Integer> played = new HashMap<>();
		final Set<Integer> claimedQuests = new HashSet<>();
		final Set<String> usedCodes = new HashSet<>();

		Account(String name, String pass) {
			this.name = name;
			this.pass = pass;
			this.id = nextId++;
			inbox.add(new String[]{"KAIO", "Chào mừng", "Chào mừng " + name + " đến với KAIO! Bạn được tặng "
					+ String.format("%,d", money) + " Xu để bắt đầu."});
		}

		/** Counts one play of a kind, which quests read. */
		void played(String kind) {
			played.merge(kind, 1, Integer::sum);
		}
	}

	static class Session extends Thread {
		final Socket socket;
		DataOutputStream out;
		Account acc;
		int gameId;

		Session(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(socket.getOutputStream());
				while (true) {
					byte cmd = in.readByte();
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					synchronized (LOCK) {
						handle(this, cmd, new DataInputStream(new ByteArrayInputStream(data)));
					}
				}
			} catch (IOException e) {
				// the client went away
			} finally {
				sessions.remove(this);
				try {
					socket.close();
				} catch (IOException e) {
					// closed already
				}
			}
		}

		void send(byte cmd, Payload payload) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				payload.write(new DataOutputStream(bytes));
				synchronized (this) {
					out.writeByte(cmd);
					out.writeInt(bytes.size());
					bytes.writeTo(out);
					out.flush();
				}
			} catch (IOException e) {
				// a dead connection is dropped by its reader
			}
		}

		void dialog(String text) {
			send(DIALOG, o -> o.writeUTF(text));
		}

		void toast(String text) {
			send(TOAST, o -> o.writeUTF(text));
		}

		void money() {
			send(MONEY, o -> o.writeLong(acc.money));
		}
	}

	static void broadcast(byte cmd, Payload payload) {
		for (Session s : sessions) {
			if (s.acc != null) {
				s.send(cmd, payload);
			}
		}
	}

	static void handle(Session s, byte cmd, DataInputStream in) throws IOException {
		switch (cmd) {
		case LOGIN: {
			String name = in.readUTF(), pass = in.readUTF();
			Account acc = accounts.get(name.toLowerCase());
			if (acc == null) {
				s.dialog("Tài khoản " + name + " không tồn tại!");
			} else if (!acc.pass.equals(pass)) {
				s.dialog("Sai mật khẩu!");
			} else {
				login(s, acc);
			}
			return;
		}
		case LOGIN_FB: {
			String token = in.readUTF();
			if (!token.startsWith("fb:") || token.length() < 4) {
				s.dialog("Đăng nhập Facebook không thành công!");
				return;
			}
			String name = "fb_" + token.substring(3);
			Account acc = accounts.get(name.toLowerCase());
			if (acc == null) {
				acc = new Account(name, "");
				accounts.put(name.toLowerCase(), acc);
			}
			login(s, acc);
			return;
		}
		case REGISTER: {
			String name = in.readUTF(), pass = in.readUTF();
			int check = checkName(name);
			if (check == -1) {
				s.dialog("Tên không được chứa ký tự đặc biệt!");
			} else if (check == -3) {
				s.dialog("Tên phải nhiều hơn 5 và ít hơn 15 ký tự");
			} else if (check == -2) {
				s.dialog("Tên đăng nhập " + name + " đã có người dùng, hãy chọn tên khác!");
			} else if (pass.length() < 6) {
				s.dialog("Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự");
			} else {
				Account acc = new Account(name, pass);
				accounts.put(name.toLowerCase(), acc);
				login(s, acc);
			}
			return;
		}
		case CHECK_USERNAME: {
			byte check = (byte) checkName(in.readUTF());
			s.send(CHECK_USERNAME, o -> o.writeByte(check));
			return;
		}
		case FORGET_PASS: {
			String name = in.readUTF();
			Account acc = accounts.get(name.toLowerCase());
			s.dialog(acc == null ? "Tài khoản " + name + " không tồn tại!"
					: "Yêu cầu lấy lại mật khẩu của " + acc.name + " đã được gửi, hãy gọi tổng đài " + HOTLINE + " để nhận mật khẩu mới.");
			return;
		}
		default:
			break;
		}
		if (s.acc == null) {
			s.dialog("Bạn chưa đăng nhập!");
			return;
		}
		if (!handleLobby(s, cmd, in) && !handleRooms(s, cmd, in) && !handleTaiXiu(s, cmd, in)
				&& !handleSlot(s, cmd, in)) {
			s.dialog("Lệnh không hỗ trợ: " + cmd);
		}
	}

	/** 1 free, -1 characters other than letters and digits, -2 taken, -3 not 6 to 15 long. */
	static int checkName(String name) {
		if (name.length() < 6 || name.length() > 15) {
			return -3;
		}
		for (char c : name.toCharArray()) {
			if (!(c >= '0' && c <= '9') && !(c >= 'a' && c <= 'z') && !(c >= 'A' && c <= 'Z')) {
				return -1;
			}
		}
		return accounts.containsKey(name.toLowerCase()) ? -2 : 1;
	}

	static final String HOTLINE = "1900 1234";
	static final int[][] GAMES = {{8}, {1}, {0}, {10}, {4}, {5}, {2}, {6}, {9}, {7}, {-3}, {3}};
	static final String[] GAME_NAMES = {"POKER", "TIẾN LÊN MIỀN NAM", "PHỎM", "MẬU BINH", "BA CÂY", "LIÊNG", "XÌ TỐ",
			"SÂM", "CHẮN", "XÓC ĐĨA", "JOKER 17", "MẬU BINH MỚI"};

	static void login(Session s, Account acc) {
		for (Session other : sessions) {
			if (other != s && other.acc == acc) {
				other.acc = null;
				other.dialog("Tài khoản của bạn vừa đăng nhập ở nơi khác!");
			}
		}
		s.acc = acc;
		List<String> alerts = alertLines(acc);
		int unread = acc.inbox.size() - acc.readInbox.size();
		int quests = claimableQuests(acc);
		s.send(LOGIN_OK, o -> {
			o.writeUTF(acc.name);
			o.writeLong(acc.id);
			o.writeLong(acc.money);
			o.writeByte(acc.gender);
			o.writeUTF(acc.avatar);
			o.writeBoolean(acc.editedName);
			o.writeByte(GAMES.length);
			for (int i = 0; i < GAMES.length; i++) {
				o.writeByte(GAMES[i][0]);
				o.writeUTF(GAME_NAMES[i]);
			}
			o.writeByte(EVENTS.length);
			for (String[] e : EVENTS) {
				o.writeUTF(e[0]);
				o.writeUTF(e[1]);
			}
			o.writeByte(alerts.size());
			for (String a : alerts) {
				o.writeUTF(a);
			}
			o.writeBoolean(review);
			o.writeBoolean(false);
			o.writeUTF(HOTLINE);
			o.writeInt(1);
			o.writeBoolean(true);
			o.writeBoolean(false);
			o.writeByte(0);
			o.writeInt(unread);
			o.writeInt(quests);
		});
	}

	static final String[][] EVENTS = {
			{"Nhập mã quà tặng", "Nhập mã KAIO2026 ở nút quà tặng để nhận 50,000 Xu, mỗi tài khoản một lần."},
			{"Nhiệm vụ hằng ngày", "Chơi Tài Xỉu, Trứng phục sinh và Mini Poker để hoàn thành nhiệm vụ và nhận thưởng."}};

	/** The lines the lobby's notice scrolls: a welcome and the latest big wins. */
	static List<String> alertLines(Account acc) {
		List<String> lines = new ArrayList<>();
		lines.add("Chào mừng " + acc.name + " đến với KAIO!");
		lines.addAll(bigWins);
		return lines;
	}

	/** The latest big wins of every game, newest last; the games add to it. */
	static final List<String> bigWins = new ArrayList<>();

	static void addBigWin(String line) {
		bigWins.add(line);
		if (bigWins.size() > 5) {
			bigWins.remove(0);
		}
	}

	/** Starts the games that run on a clock. */
	static void startGames() {
		startTaiXiu();
	}

	// ===== LOBBY: inbox, gifts, gift codes, top-up, quests =====

	static int claimableQuests(Account acc) {
		return 0;
	}

	static boolean handleLobby(Session s, byte cmd, DataInputStream in) throws IOException {
		return false;
	}

	// ===== ROOMS: tables, join, door bet =====

	static boolean handleRooms(Session s, byte cmd, DataInputStream in) throws IOException {
		return false;
	}

	// ===== TAI XIU: rounds, bets, top list, chat =====

	static void startTaiXiu() {
	}

	static boolean handleTaiXiu(Session s, byte cmd, DataInputStream in) throws IOException {
		return false;
	}

	// ===== SLOT AND MINI POKER =====

	static boolean handleSlot(Session s, byte cmd, DataInputStream in) throws IOException {
		return false;
	}
}
