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
				synchronized (LOCK) {
					sessions.remove(this);
					leaveSeat(acc);
				}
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
			} else if (acc.pass.isEmpty() || !acc.pass.equals(pass)) {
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
			// the minigames poll from the login screen too; only a logged-in player gets answers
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
		if (s.acc != acc) {
			leaveSeat(s.acc);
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

	record Gift(int id, String name, int price) {
	}

	static final Gift[] PHAN_QUA = {new Gift(1, "Móc khóa KAIO", 500000), new Gift(2, "Áo thun KAIO", 2000000),
			new Gift(3, "Tai nghe không dây", 8000000)};
	static final Gift[] THE_CAO = {new Gift(11, "Thẻ cào 10,000đ", 1200000), new Gift(12, "Thẻ cào 20,000đ", 2400000),
			new Gift(13, "Thẻ cào 50,000đ", 6000000)};
	static final Map<String, Integer> GIFT_CODES = Map.of("KAIO2026", 50000, "CHAOBAN", 20000);

	/** A quest counts the plays of one kind (the key of Account.played) up to its target. */
	record Quest(int id, String name, String kind, int target, int reward) {
		int progress(Account acc) {
			return Math.min(acc.played.getOrDefault(kind, 0), target);
		}

		/** 0 doing, 1 done, 2 claimed. */
		int status(Account acc) {
			return acc.claimedQuests.contains(id) ? 2 : progress(acc) >= target ? 1 : 0;
		}
	}

	static final Quest[] QUESTS = {new Quest(1, "Đặt cược Tài Xỉu 5 lần", "tx", 5, 20000),
			new Quest(2, "Quay Trứng phục sinh 10 lần", "slot", 10, 30000),
			new Quest(3, "Quay Mini Poker 10 lần", "minipoker", 10, 30000),
			new Quest(4, "Vào một bàn chơi", "join", 1, 10000)};

	static int claimableQuests(Account acc) {
		int n = 0;
		for (Quest q : QUESTS) {
			n += q.status(acc) == 1 ? 1 : 0;
		}
		return n;
	}

	static void sendQuests(Session s) {
		s.send(QUEST, o -> {
			o.writeByte(QUESTS.length);
			for (Quest q : QUESTS) {
				o.writeInt(q.id);
				o.writeUTF(q.name);
				o.writeInt(q.progress(s.acc));
				o.writeInt(q.target);
				o.writeInt(q.reward);
				o.writeByte(q.status(s.acc));
			}
		});
	}

	static void writeGifts(DataOutputStream o, Gift[] gifts) throws IOException {
		o.writeByte(gifts.length);
		for (Gift g : gifts) {
			o.writeInt(g.id);
			o.writeUTF(g.name);
			o.writeInt(g.price);
		}
	}

	static boolean handleLobby(Session s, byte cmd, DataInputStream in) throws IOException {
		Account acc = s.acc;
		switch (cmd) {
		case INBOX:
			s.send(INBOX, o -> {
				o.writeByte(acc.inbox.size());
				for (int i = 0; i < acc.inbox.size(); i++) {
					String[] m = acc.inbox.get(i);
					o.writeInt(i + 1);
					o.writeUTF(m[0]);
					o.writeUTF(m[1]);
					o.writeUTF(m[2]);
					o.writeBoolean(acc.readInbox.contains(i + 1));
				}
			});
			for (int i = 0; i < acc.inbox.size(); i++) {
				acc.readInbox.add(i + 1);
			}
			return true;
		case GIFT_INFO:
			s.send(GIFT_INFO, o -> {
				writeGifts(o, PHAN_QUA);
				writeGifts(o, THE_CAO);
			});
			return true;
		case EXCHANGE_GIFT: {
			int id = in.readInt();
			Gift gift = null;
			for (Gift g : PHAN_QUA) {
				gift = g.id == id ? g : gift;
			}
			for (Gift g : THE_CAO) {
				gift = g.id == id ? g : gift;
			}
			if (gift == null) {
				s.dialog("Phần quà không tồn tại!");
			} else if (acc.money < gift.price) {
				s.dialog("Bạn không đủ tiền để đổi " + gift.name + ": cần " + String.format("%,d", gift.price) + " Xu, bạn có "
						+ String.format("%,d", acc.money) + " Xu.");
			} else {
				acc.money -= gift.price;
				acc.inbox.add(new String[]{"KAIO", "Đổi thưởng", "Bạn đã đổi " + gift.name + " với giá "
						+ String.format("%,d", gift.price) + " Xu. Phần thưởng sẽ được gửi đến bạn trong 24 giờ."});
				s.money();
				s.dialog("Đổi " + gift.name + " thành công! Đã trừ " + String.format("%,d", gift.price) + " Xu.");
			}
			return true;
		}
		case GIFT_CODE: {
			String code = in.readUTF().trim().toUpperCase();
			Integer value = GIFT_CODES.get(code);
			if (code.isEmpty()) {
				s.dialog("Bạn chưa nhập mã quà tặng!");
			} else if (value == null) {
				s.dialog("Mã quà tặng " + code + " không hợp lệ!");
			} else if (!acc.usedCodes.add(code)) {
				s.dialog("Bạn đã dùng mã quà tặng " + code + " rồi!");
			} else {
				acc.money += value;
				s.money();
				s.dialog("Nhập mã thành công! Bạn được cộng " + String.format("%,d", value) + " Xu.");
			}
			return true;
		}
		case TOP_UP: {
			String telco = in.readUTF(), serial = in.readUTF(), pin = in.readUTF();
			s.dialog(serial.isEmpty() || pin.isEmpty() ? "Hãy nhập số seri và mã thẻ!"
					: "Thẻ " + telco + " seri " + serial + " không được chấp nhận: cổng nạp thẻ chưa thanh toán thẻ này, tài khoản không được cộng Xu.");
			return true;
		}
		case QUEST:
			sendQuests(s);
			return true;
		case QUEST_CLAIM: {
			int id = in.readInt();
			Quest quest = null;
			for (Quest q : QUESTS) {
				quest = q.id == id ? q : quest;
			}
			if (quest == null) {
				s.dialog("Nhiệm vụ không tồn tại!");
			} else if (quest.status(acc) == 2) {
				s.dialog("Bạn đã nhận thưởng nhiệm vụ này rồi!");
			} else if (quest.status(acc) == 0) {
				s.dialog("Nhiệm vụ chưa hoàn thành: " + quest.progress(acc) + "/" + quest.target + ".");
			} else {
				acc.claimedQuests.add(id);
				acc.money += quest.reward;
				s.money();
				sendQuests(s);
				s.dialog("Hoàn thành nhiệm vụ \"" + quest.name + "\": bạn được cộng " + String.format("%,d", quest.reward) + " Xu.");
			}
			return true;
		}
		default:
			return false;
		}
	}

	// ===== ROOMS: tables, join, door bet =====

	/** One table of a game's room list; bots fill the first seats, accounts that join the rest. */
	static class RoomTable {
		final int game, id, money, needMoney, maxMoney, maxUser;
		int nUser;
		final boolean locked;

		RoomTable(int game, int id, int money, int needMoney, int maxMoney, int nUser, int maxUser, boolean locked) {
			this.game = game;
			this.id = id;
			this.money = money;
			this.needMoney = needMoney;
			this.maxMoney = maxMoney;
			this.nUser = nUser;
			this.maxUser = maxUser;
			this.locked = locked;
		}

		/** 0 while a game runs (two or more seated), 1 while it waits. */
		int status() {
			return nUser >= 2 ? 0 : 1;
		}
	}

	/** Table games whose join carries a buy-in between needMoney and maxMoney. */
	static boolean buyIn(int game) {
		return game == 8 || game == 2 || game == 5 || game == -3;
	}

	static final Map<Integer, List<RoomTable>> TABLES = makeTables();
	/** The table each account sits at; joining another leaves it. */
	static final Map<Account, RoomTable> SEATS = new HashMap<>();

	/**
	 * Each game: bets 1K to 500K; two partly seated, one locked, one full, the last one beyond a
	 * new account's money. Game 9 marks its kind in maxMoney (0 beginner, 1 advanced, with 2 seats
	 * solo) and has one table of no kind.
	 */
	static Map<Integer, List<RoomTable>> makeTables() {
		Map<Integer, List<RoomTable>> tables = new HashMap<>();
		for (int g = 0; g < GAMES.length; g++) {
			int game = GAMES[g][0], base = (g + 1) * 100;
			List<RoomTable> list = new ArrayList<>();
			if (game == 9) {
				list.add(new RoomTable(game, base + 1, 1000, 10000, 0, 2, 4, false));
				list.add(new RoomTable(game, base + 2, 5000, 50000, 0, 0, 4, false));
				list.add(new RoomTable(game, base + 3, 10000, 100000, 1, 1, 4, false));
				list.add(new RoomTable(game, base + 4, 10000, 100000, 1, 0, 2, false));
				list.add(new RoomTable(game, base + 5, 50000, 500000, 1, 4, 4, false));
				list.add(new RoomTable(game, base + 6, 20000, 200000, 2, 1, 4, false));
				list.add(new RoomTable(game, base + 7, 20000, 200000, 0, 0, 4, true));
				list.add(new RoomTable(game, base + 8, 500000, 5000000, 0, 0, 4, false));
			} else {
				int seats = game == 8 || game == 7 ? 9 : game == 4 || game == 5 || game == -3 ? 6 : game == 2 || game == 6 ? 5 : 4;
				int[][] rows = {{1000, 2}, {1000, 0}, {5000, 1}, {10000, 0}, {50000, seats}, {500000, 0}};
				for (int i = 0; i < rows.length; i++) {
					int money = rows[i][0];
					int need = buyIn(game) ? money * 20 : money * 10;
					list.add(new RoomTable(game, base + i + 1, money, need, buyIn(game) ? money * 200 : 0, rows[i][1],
							seats, i == 3));
				}
			}
			tables.put(game, list);
		}
		return tables;
	}

	static RoomTable findTable(int id) {
		for (List<RoomTable> list : TABLES.values()) {
			for (RoomTable t : list) {
				if (t.id == id) {
					return t;
				}
			}
		}
		return null;
	}

	static void sendRooms(Session s) {
		List<RoomTable> list = TABLES.getOrDefault(s.gameId, new ArrayList<>());
		s.send(ROOMS, o -> {
			o.writeByte(s.gameId);
			o.writeShort(list.size());
			for (RoomTable t : list) {
				o.writeInt(t.id);
				o.writeByte(t.nUser);
				o.writeByte(t.maxUser);
				o.writeInt(t.money);
				o.writeInt(t.needMoney);
				o.writeInt(t.maxMoney);
				o.writeByte(t.locked ? 1 : 0);
				o.writeByte(t.status());
			}
		});
	}

	/** Why the account cannot sit at the table with this buy-in (-1 = none), or null when it can. */
	static String refuseJoin(Account acc, RoomTable t, int buyIn) {
		if (t.locked) {
			return "Bàn này đã khóa, bạn không thể vào!";
		}
		if (SEATS.get(acc) != t && t.nUser >= t.maxUser) {
			return "Bàn đã đủ người, hãy chọn bàn khác!";
		}
		if (acc.money < t.needMoney) {
			return "Bạn cần có ít nhất " + String.format("%,d", t.needMoney) + " Xu để vào bàn này!";
		}
		if (buyIn(t.game)) {
			long top = Math.min(t.maxMoney, acc.money);
			if (buyIn < t.needMoney || buyIn > top) {
				return "Số tiền mang vào bàn phải từ " + String.format("%,d", t.needMoney) + " đến "
						+ String.format("%,d", top) + " Xu!";
			}
		}
		return null;
	}

	/** Frees the seat of an account (null or not seated: nothing), when it logs out or goes away. */
	static void leaveSeat(Account acc) {
		RoomTable t = acc == null ? null : SEATS.remove(acc);
		if (t != null) {
			t.nUser--;
		}
	}

	/** Takes the seat (leaving the account's previous table), answers JOIN_TABLE, then the rooms. */
	static void seat(Session s, RoomTable t) {
		RoomTable before = SEATS.get(s.acc);
		if (before != t) {
			if (before != null) {
				before.nUser--;
			}
			t.nUser++;
			SEATS.put(s.acc, t);
			s.acc.played("join");
		}
		String text = "Đã vào bàn " + t.id + " (cược " + String.format("%,d", t.money) + " Xu), " + t.nUser + "/"
				+ t.maxUser + " người";
		s.send(JOIN_TABLE, o -> {
			o.writeInt(t.id);
			o.writeUTF(text);
		});
		sendRooms(s);
	}

	static boolean handleRooms(Session s, byte cmd, DataInputStream in) throws IOException {
		switch (cmd) {
		case CHOOSE_GAME: {
			byte game = in.readByte();
			if (!TABLES.containsKey((int) game)) {
				s.dialog("Trò chơi này chưa mở!");
			} else {
				s.gameId = game;
				sendRooms(s);
			}
			return true;
		}
		case ROOMS:
			sendRooms(s);
			return true;
		case JOIN_TABLE: {
			in.readUTF();
			RoomTable t = findTable(in.readInt());
			in.readUTF();
			int buyIn = in.readInt();
			String reason = t == null ? "Bàn không tồn tại!" : refuseJoin(s.acc, t, buyIn);
			if (reason != null) {
				s.dialog(reason);
			} else {
				seat(s, t);
			}
			return true;
		}
		case AUTO_JOIN: {
			// The fullest table with a free seat, not the one the account sits at.
			RoomTable best = null;
			for (RoomTable t : TABLES.getOrDefault(s.gameId, new ArrayList<>())) {
				long buyIn = Math.min(t.maxMoney, s.acc.money);
				if (SEATS.get(s.acc) != t && refuseJoin(s.acc, t, (int) buyIn) == null
						&& (best == null || t.nUser > best.nUser)) {
					best = t;
				}
			}
			if (best == null) {
				s.dialog("Không có bàn nào còn chỗ mà bạn đủ tiền vào, hãy thử lại sau!");
			} else {
				seat(s, best);
			}
			return true;
		}
		case MUA_CUA: {
			byte cua = in.readByte();
			int money = in.readInt();
			if (money <= 0) {
				s.dialog("Số tiền mua cửa không hợp lệ!");
			} else if (s.acc.money < money) {
				s.dialog("Bạn không đủ tiền để mua cửa " + String.format("%,d", money) + " Xu!");
			} else {
				s.acc.money -= money;
				s.money();
				s.toast("Đã mua cửa " + cua + " với " + String.format("%,d", money) + " Xu");
			}
			return true;
		}
		default:
			return false;
		}
	}

	// ===== TAI XIU: rounds, bets, top list, chat =====

	/** Phase lengths in ms; -Dtx.bet=ms and -Dtx.wait=ms shorten them (the tests do). */
	static final int TX_BET_MS = Integer.getInteger("tx.bet", 30000), TX_WAIT_MS = Integer.getInteger("tx.wait", 10000);
	/** Smallest bet, and the fee taken from winnings, in percent. */
	static final int TX_MIN_BET = 100, TX_FEE = 5;
	static long txId = 1000;
	static boolean txBetting;
	static long txPhaseEnd;
	/** The dice of the last finished round; zeros while a round takes bets. */
	static final byte[] txFaces = new byte[3];
	/** The last 20 results, oldest first: 1 tai, 0 xiu. */
	static final List<Byte> txHistory = new ArrayList<>();
	/** This round's bets in the order they came: {account, side 1 tai / 0 xiu, amount}. */
	static final List<Object[]> txBets = new ArrayList<>();
	/** Each player's stake per side this round, {xiu, tai}; after settling, the part that stood. */
	static final Map<Account, long[]> txStakes = new HashMap<>();
	/** Total winnings (after the fee, stake not counted) per player name, for the top list. */
	static final Map<String, Long> txWinnings = new HashMap<>();

	static void startTaiXiu() {
		Thread clock = new Thread(() -> {
			try {
				while (true) {
					synchronized (LOCK) {
						txStartRound();
					}
					Thread.sleep(TX_BET_MS);
					synchronized (LOCK) {
						txFinishRound();
					}
					Thread.sleep(TX_WAIT_MS);
				}
			} catch (InterruptedException e) {
				// the server is stopping
			}
		}, "tai-xiu-clock");
		clock.setDaemon(true);
		clock.start();
	}

	static void txStartRound() {
		txId++;
		txBetting = true;
		txPhaseEnd = System.currentTimeMillis() + TX_BET_MS;
		txBets.clear();
		txStakes.clear();
		txFaces[0] = txFaces[1] = txFaces[2] = 0;
		broadcast(TX_START, o -> o.writeInt(TX_BET_MS));
		for (Session s : sessions) {
			if (s.acc != null) {
				txSendInfo(s);
			}
		}
	}

	/**
	 * Rolls the dice and settles: the bigger side's excess over the smaller side goes back, the
	 * latest bets first (earlier bets keep their place); a winning stake that stood comes back
	 * with the same again less the fee.
	 */
	static void txFinishRound() {
		txBetting = false;
		for (int i = 0; i < 3; i++) {
			txFaces[i] = (byte) (1 + random.nextInt(6));
		}
		int result = txFaces[0] + txFaces[1] + txFaces[2] >= 11 ? 1 : 0;
		long potXiu = txPot(0), potTai = txPot(1);
		int playersXiu = txPlayers(0), playersTai = txPlayers(1);
		// the stakes that stand, side by side: each side takes bets in order up to the smaller pot
		long[] left = {Math.min(potXiu, potTai), Math.min(potXiu, potTai)};
		Map<Account, Long> refunds = new HashMap<>();
		txStakes.clear();
		for (Object[] bet : txBets) {
			Account acc = (Account) bet[0];
			int side = (Integer) bet[1];
			long amount = (Long) bet[2];
			long stands = Math.min(amount, left[side]);
			left[side] -= stands;
			txStakes.computeIfAbsent(acc, a -> new long[2])[side] += stands;
			if (amount > stands) {
				refunds.merge(acc, amount - stands, Long::sum);
			}
		}
		Map<Account, Long> wins = new HashMap<>();
		for (Map.Entry<Account, long[]> e : txStakes.entrySet()) {
			long stake = e.getValue()[result];
			if (stake > 0) {
				long winnings = stake * (100 - TX_FEE) / 100;
				wins.put(e.getKey(), stake + winnings);
				txWinnings.merge(e.getKey().name, winnings, Long::sum);
				if (winnings >= 100000) {
					addBigWin(e.getKey().name + " vừa thắng " + String.format("%,d", winnings) + " Xu ở Tài Xỉu!");
				}
			}
		}
		Set<Account> paid = new HashSet<>();
		for (Session s : sessions) {
			Account acc = s.acc;
			if (acc == null) {
				continue;
			}
			long win = wins.getOrDefault(acc, 0L), refund = refunds.getOrDefault(acc, 0L);
			if (paid.add(acc)) {
				acc.money += win + refund;
			}
			long[] stood = txStakes.getOrDefault(acc, new long[2]);
			s.send(TX_FINISH, o -> {
				o.write(txFaces);
				o.writeInt(txInt(potTai));
				o.writeInt(txInt(potXiu));
				o.writeInt(playersTai);
				o.writeInt(playersXiu);
				o.writeInt(txInt(win));
				o.writeInt(txInt(refund));
				o.writeLong(acc.money);
				o.writeInt(txInt(stood[1]));
				o.writeInt(txInt(stood[0]));
			});
		}
		// players who bet and left are paid all the same
		for (Account acc : txStakes.keySet()) {
			if (paid.add(acc)) {
				acc.money += wins.getOrDefault(acc, 0L) + refunds.getOrDefault(acc, 0L);
			}
		}
		// the result joins the last 20
		txHistory.add((byte) result);
		if (txHistory.size() > 20) {
			txHistory.remove(0);
		}
		txPhaseEnd = System.currentTimeMillis() + TX_WAIT_MS;
		broadcast(TX_WAIT, o -> o.writeInt(TX_WAIT_MS));
	}

	static long txPot(int side) {
		long pot = 0;
		for (Object[] bet : txBets) {
			if ((Integer) bet[1] == side) {
				pot += (Long) bet[2];
			}
		}
		return pot;
	}

	static int txPlayers(int side) {
		Set<Account> players = new HashSet<>();
		for (Object[] bet : txBets) {
			if ((Integer) bet[1] == side) {
				players.add((Account) bet[0]);
			}
		}
		return players.size();
	}

	static int txInt(long value) {
		return (int) Math.min(Integer.MAX_VALUE, value);
	}

	/** The round as the asking player sees it; the dice are zeros while the round takes bets. */
	static void txSendInfo(Session s) {
		long left = Math.max(0, txPhaseEnd - System.currentTimeMillis());
		long[] mine = txStakes.getOrDefault(s.acc, new long[2]);
		long potTai = txPot(1), potXiu = txPot(0);
		int playersTai = txPlayers(1), playersXiu = txPlayers(0);
		byte[] history = new byte[txHistory.size()];
		for (int i = 0; i < history.length; i++) {
			history[i] = txHistory.get(i);
		}
		s.send(TX_INFO, o -> {
			o.writeLong(txId);
			o.writeInt(txBetting ? (int) left : 0);
			o.writeInt(txBetting ? 0 : (int) left);
			o.writeInt(txInt(potTai));
			o.writeInt(txInt(potXiu));
			o.writeInt(playersTai);
			o.writeInt(playersXiu);
			o.write(txFaces);
			o.writeByte(history.length);
			o.write(history);
			o.writeInt(txInt(mine[1]));
			o.writeInt(txInt(mine[0]));
		});
	}

	static boolean handleTaiXiu(Session s, byte cmd, DataInputStream in) throws IOException {
		Account acc = s.acc;
		switch (cmd) {
		case TX_INFO:
			txSendInfo(s);
			return true;
		case TX_BET: {
			int side = in.readByte() == 1 ? 1 : 0;
			int money = in.readInt();
			if (!txBetting) {
				s.dialog("Đã hết thời gian đặt cược, hãy chờ phiên sau!");
			} else if (money < TX_MIN_BET) {
				s.dialog("Số XU đặt tối thiểu là " + TX_MIN_BET + "!");
			} else if (money > acc.money) {
				s.dialog("Bạn không đủ XU để đặt " + String.format("%,d", money) + "!");
			} else {
				acc.money -= money;
				acc.played("tx");
				txBets.add(new Object[]{acc, side, (long) money});
				txStakes.computeIfAbsent(acc, a -> new long[2])[side] += money;
				s.send(TX_BET, o -> {
					o.writeByte(side);
					o.writeInt(money);
					o.writeLong(acc.money);
				});
			}
			return true;
		}
		case TX_TOP:
			sendTop(s, TX_TOP, txWinnings);
			return true;
		case CHAT_GLOBAL: {
			String text = in.readUTF().trim();
			if (text.length() > 200) {
				text = text.substring(0, 200);
			}
			if (!text.isEmpty()) {
				String line = text;
				broadcast(CHAT_GLOBAL, o -> {
					o.writeUTF(acc.name);
					o.writeUTF(line);
				});
			}
			return true;
		}
		default:
			return false;
		}
	}

	// ===== SLOT AND MINI POKER =====

	/** Slot stake per line of each bet level (heSo 1), as the client's GroupSlot.moneyPets. */
	static final int[] SLOT_STAKES = {20, 100, 200, 1000};
	/** Each slot pot starts at 500,000 x stake / 20 and takes SLOT_POT_SHARE percent of every stake. */
	static final long[] slotPots = new long[4];
	static final int SLOT_POT_SHARE = 2;
	static {
		for (int i = 0; i < slotPots.length; i++) {
			slotPots[i] = slotPotBase(i);
		}
	}
	/** The 20 paylines: the row (0 top) on each reel; line n is index n - 1. */
	static final int[][] SLOT_LINES = {{1, 1, 1}, {0, 0, 0}, {2, 2, 2}, {0, 1, 2}, {2, 1, 0}, {0, 1, 0}, {2, 1, 2},
			{1, 0, 1}, {1, 2, 1}, {0, 0, 1}, {1, 0, 0}, {2, 2, 1}, {1, 2, 2}, {0, 1, 1}, {1, 1, 0}, {2, 1, 1},
			{1, 1, 2}, {0, 2, 0}, {2, 0, 2}, {1, 0, 2}};
	/** How often each egg 0..10 comes up; 10 is the jackpot egg, so it is rare. */
	static final int[] SLOT_WEIGHTS = {14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 2};
	/** Three of egg 0..9 on a line pay this many times the line's stake; three of egg 10 pay the pot. */
	static final int[] SLOT_PAYS = {20, 25, 30, 40, 50, 60, 80, 100, 150, 250};
	static final int SLOT_JACKPOT_EGG = 10;
	static long slotMatch = 1000;
	/** Each player's slot winnings so far, for the slot top list. */
	static final Map<String, Long> slotWinnings = new HashMap<>();

	/** Mini Poker bet of each level (heSo 1); each pot starts at 5,000 bets and takes a share of each. */
	static final int[] POKER_BETS = {100, 1000, 10000};
	static final long[] pokerPots = new long[3];
	static final int POKER_POT_SHARE = 2;
	static {
		for (int i = 0; i < pokerPots.length; i++) {
			pokerPots[i] = pokerPotBase(i);
		}
	}
	/** Times the bet paid for kinds 0..8 (high card .. straight flush); a royal flush (9) pays the pot. */
	static final int[] POKER_PAYS = {0, 1, 2, 4, 8, 12, 20, 50, 200};
	static final String[] POKER_KINDS = {"Mậu thầu", "Đôi", "Thú", "Sám cô", "Sảnh", "Thùng", "Cù lũ", "Tứ quý",
			"Thùng phá sảnh", "Thùng phá sảnh lớn"};

	static long slotPotBase(int level) {
		return 500000L * SLOT_STAKES[level] / 20;
	}

	static long pokerPotBase(int level) {
		return 5000L * POKER_BETS[level];
	}

	static String slotXu(long money) {
		return String.format("%,d", money) + " Xu";
	}

	/** The ten biggest winners (more than 0 won) of a game, biggest first. */
	static void sendTop(Session s, byte cmd, Map<String, Long> winnings) {
		List<Map.Entry<String, Long>> top = new ArrayList<>(winnings.entrySet());
		top.removeIf(e -> e.getValue() <= 0);
		top.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		List<Map.Entry<String, Long>> ten = top.subList(0, Math.min(10, top.size()));
		s.send(cmd, o -> {
			o.writeByte(ten.size());
			for (Map.Entry<String, Long> e : ten) {
				o.writeUTF(e.getKey());
				o.writeLong(e.getValue());
			}
		});
	}

	static void sendPots(Session s, byte cmd, long[] pots) {
		s.send(cmd, o -> {
			for (long pot : pots) {
				o.writeInt((int) Math.min(pot, Integer.MAX_VALUE));
			}
		});
	}

	static boolean handleSlot(Session s, byte cmd, DataInputStream in) throws IOException {
		switch (cmd) {
		case SLOT_INFO:
			sendPots(s, SLOT_INFO, slotPots);
			return true;
		case SLOT_SPIN:
			slotSpin(s, in);
			return true;
		case SLOT_TOP:
			sendTop(s, SLOT_TOP, slotWinnings);
			return true;
		case MINIPOKER_INFO:
			sendPots(s, MINIPOKER_INFO, pokerPots);
			return true;
		case MINIPOKER_SPIN:
			pokerSpin(s, in.readByte());
			return true;
		default:
			return false;
		}
	}

	static void slotSpin(Session s, DataInputStream in) throws IOException {
		Account acc = s.acc;
		byte level = in.readByte();
		int n = in.readByte();
		boolean[] chosen = new boolean[SLOT_LINES.length];
		int lines = 0;
		for (int i = 0; i < n; i++) {
			int line = in.readByte();
			if (line >= 0 && line < chosen.length && !chosen[line]) {
				chosen[line] = true;
				lines++;
			}
		}
		if (level < 0 || level >= SLOT_STAKES.length) {
			s.dialog("Mức cược không hợp lệ!");
			return;
		}
		if (lines == 0) {
			s.dialog("Bạn phải chọn ít nhất 1 dòng để quay!");
			return;
		}
		long lineStake = SLOT_STAKES[level], stake = lineStake * lines;
		if (acc.money < stake) {
			s.dialog("Bạn không đủ tiền để quay! Cần " + slotXu(stake) + " cho " + lines + " dòng.");
			return;
		}
		acc.money -= stake;
		slotPots[level] += stake * SLOT_POT_SHARE / 100;
		byte[][] rs = new byte[3][3];
		for (int reel = 0; reel < 3; reel++) {
			for (int row = 0; row < 3; row++) {
				rs[reel][row] = (byte) slotWeighted(SLOT_WEIGHTS);
			}
		}
		long win = 0;
		boolean jackpot = false;
		List<Byte> winLines = new ArrayList<>();
		for (int line = 0; line < SLOT_LINES.length; line++) {
			int[] rows = SLOT_LINES[line];
			int egg = rs[0][rows[0]];
			if (!chosen[line] || rs[1][rows[1]] != egg || rs[2][rows[2]] != egg) {
				continue;
			}
			winLines.add((byte) line);
			if (egg == SLOT_JACKPOT_EGG) {
				jackpot = true;
			} else {
				win += lineStake * SLOT_PAYS[egg];
			}
		}
		String mess = "";
		if (jackpot) {
			long pot = slotPots[level];
			win += pot;
			slotPots[level] = slotPotBase(level);
			mess = "Nổ hũ " + slotXu(pot) + "!";
			addBigWin(acc.name + " nổ hũ Trứng phục sinh " + slotXu(pot));
		} else if (win > 0) {
			mess = "Thắng " + winLines.size() + " dòng";
		}
		acc.money += win;
		acc.played("slot");
		if (win > 0) {
			slotWinnings.merge(acc.name, win, Long::sum);
		}
		long money = acc.money, idMatch = slotMatch++;
		int moneyWin = (int) Math.min(win, Integer.MAX_VALUE);
		byte cardType = (byte) (jackpot ? 9 : win > 0 ? 1 : 0);
		String text = mess;
		s.send(SLOT_SPIN, o -> {
			for (byte[] reel : rs) {
				o.write(reel);
			}
			o.writeByte(cardType);
			o.writeInt(moneyWin);
			o.writeLong(money);
			o.writeUTF(text);
			o.writeByte(level);
			o.writeLong(idMatch);
			o.writeByte(winLines.size());
			for (byte line : winLines) {
				o.writeByte(line);
			}
		});
	}

	static int slotWeighted(int[] weights) {
		int total = 0;
		for (int w : weights) {
			total += w;
		}
		int r = random.nextInt(total);
		for (int i = 0; i < weights.length; i++) {
			r -= weights[i];
			if (r < 0) {
				return i;
			}
		}
		return weights.length - 1;
	}

	static void pokerSpin(Session s, int level) {
		Account acc = s.acc;
		if (level < 0 || level >= POKER_BETS.length) {
			s.dialog("Mức cược không hợp lệ!");
			return;
		}
		long bet = POKER_BETS[level];
		if (acc.money < bet) {
			s.dialog("Bạn không đủ tiền để quay! Cần " + slotXu(bet) + ".");
			return;
		}
		acc.money -= bet;
		pokerPots[level] += bet * POKER_POT_SHARE / 100;
		List<Integer> deck = new ArrayList<>();
		for (int i = 0; i < 52; i++) {
			deck.add(i);
		}
		byte[] cards = new byte[5];
		for (int i = 0; i < 5; i++) {
			cards[i] = (byte) (int) deck.remove(random.nextInt(deck.size()));
		}
		int kind = pokerKind(cards);
		long win;
		if (kind == 9) {
			win = pokerPots[level];
			pokerPots[level] = pokerPotBase(level);
			addBigWin(acc.name + " nổ hũ Mini Poker " + slotXu(win));
		} else {
			win = bet * POKER_PAYS[kind];
			if (kind >= 7) {
				addBigWin(acc.name + " được " + POKER_KINDS[kind] + " Mini Poker, thắng " + slotXu(win));
			}
		}
		acc.money += win;
		acc.played("minipoker");
		long money = acc.money;
		int moneyWin = (int) Math.min(win, Integer.MAX_VALUE);
		s.send(MINIPOKER_SPIN, o -> {
			o.write(cards);
			o.writeByte(kind);
			o.writeInt(moneyWin);
			o.writeLong(money);
		});
	}

	/**
	 * The kind of a five-card hand (card = suit * 13 + rank, rank 0 = '2' .. 12 = 'A'): 0 high card,
	 * 1 pair, 2 two pair, 3 three of a kind, 4 straight (A-2-3-4-5 counts), 5 flush, 6 full house,
	 * 7 four of a kind, 8 straight flush, 9 royal flush (10 to A of one suit).
	 */
	static int pokerKind(byte[] cards) {
		int[] count = new int[13];
		boolean flush = true;
		for (byte c : cards) {
			count[c % 13]++;
			flush &= c / 13 == cards[0] / 13;
		}
		int pairs = 0, most = 0, low = -1, high = -1;
		for (int r = 0; r < 13; r++) {
			if (count[r] > 0) {
				if (low < 0) {
					low = r;
				}
				high = r;
			}
			if (count[r] == 2) {
				pairs++;
			}
			most = Math.max(most, count[r]);
		}
		boolean distinct = most == 1;
		boolean wheel = distinct && count[12] == 1 && count[0] == 1 && count[1] == 1 && count[2] == 1 && count[3] == 1;
		boolean straight = distinct && (high - low == 4 || wheel);
		if (straight && flush) {
			return low == 8 ? 9 : 8;
		}
		if (most == 4) {
			return 7;
		}
		if (most == 3 && pairs == 1) {
			return 6;
		}
		if (flush) {
			return 5;
		}
		if (straight) {
			return 4;
		}
		if (most == 3) {
			return 3;
		}
		return pairs;
	}
}
