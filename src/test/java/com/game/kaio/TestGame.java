package com.game.kaio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaio.desktop.DesktopUI;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.network.NetworkUtil;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.utils.MyButton;
import org.mockito.Mockito;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;

/**
 * The real game on the headless backend with a mocked GL, shared by every test of the run, and the
 * server stand-in started once on a free port.
 */
public final class TestGame {
	private static MainGame game;

	public static synchronized MainGame game() throws Exception {
		if (game == null) {
			// A mocked GL answers 0 to every call. Shaders and programs need a non-zero id and a
			// true compile and link status to be built.
			GL20 gl = Mockito.mock(GL20.class);
			Mockito.when(gl.glCreateShader(anyInt())).thenReturn(1);
			Mockito.when(gl.glCreateProgram()).thenReturn(1);
			Mockito.doAnswer(inv -> {
				((IntBuffer) inv.getArgument(2)).put(0, (int) inv.getArgument(1) == GL20.GL_COMPILE_STATUS ? 1 : 0);
				return null;
			}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
			Mockito.doAnswer(inv -> {
				((IntBuffer) inv.getArgument(2)).put(0, (int) inv.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
			// Set before the application is built, so GL calls made while it starts reach this
			// mock.
			Gdx.gl = Gdx.gl20 = gl;
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A fresh preferences directory per run, so settings saved by earlier runs do not
			// carry over.
			config.preferencesDirectory = Files.createTempDirectory("kaio-prefs").toString() + File.separator;
			DesktopUI ui = new DesktopUI();
			MainGame created = new MainGame(ui);
			ui.game = created;
			// The headless application runs its loop on its own thread, which is the GL thread.
			// create() runs there, so the screen appears later.
			new HeadlessApplication(created, config);
			game = created;
			// game is set on the line above, so the condition is read through onGL. mainScreen is
			// set once create() has run.
			await(() -> created.mainScreen != null);
			// the headless input drops the screen's input processor; this one keeps it for tap and keys
			onGL(() -> {
				Gdx.input = new MockInput() {
					private InputProcessor processor;

					@Override
					public void setInputProcessor(InputProcessor processor) {
						this.processor = processor;
					}

					@Override
					public InputProcessor getInputProcessor() {
						return processor;
					}
				};
				// Sizes every viewport to the layout size, so stage coordinates map one to one
				// onto screen coordinates, with y flipped.
				created.resize(MainGame._WIDGTH, MainGame._HEIGHT);
			});
		}
		return game;
	}

	public static MainScreen screen() throws Exception {
		return game().mainScreen;
	}

	/** Starts the server stand-in once and points the client at it. */
	public static synchronized void server() throws Exception {
		// 0 means not started yet. Every later call reuses the same server.
		if (serverPort == 0) {
			serverPort = startServer();
		}
		useServer(serverPort);
	}

	private static int serverPort;

	/** Starts another server stand-in with these arguments after its port (e.g. "review"). */
	public static int startServer(String... args) throws Exception {
		int port;
		// Port 0 picks a free port. The socket closes right away so the server process can bind
		// the port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The java launcher runs a single source file without a separate compile step.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Dtx.bet=6000",
				"-Dtx.wait=4000", "stubs/GameServer.java", "" + port));
		command.addAll(List.of(args));
		// Output goes to a temp file, so a full output pipe can never block the process.
		Process server = new ProcessBuilder(command)
				.redirectErrorStream(true).redirectOutput(File.createTempFile("game-server", ".log")).start();
		// The process is killed when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		long end = System.currentTimeMillis() + 60000;
		// Polls every 200 ms until the port accepts, for at most 60 s. A process that exits early
		// fails at once.
		while (true) {
			try (Socket ignored = new Socket("127.0.0.1", port)) {
				return port;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end || !server.isAlive()) {
					throw new IllegalStateException("the server stand-in did not start", e);
				}
				Thread.sleep(200);
			}
		}
	}

	/** Points the client at the server stand-in on that port. */
	public static void useServer(int port) {
		// NetworkUtil reads these on each new connection, so the change takes effect at the next
		// connect. The HTTP port is the game port plus one.
		System.setProperty("kaio.port", "" + port);
		System.setProperty("kaio.httpPort", "" + (port + 1));
	}

	/** The n-th button under the group, counting from 0, that passes the test, or null. */
	private static MyButton find(Group group, Predicate<MyButton> test, int[] n) {
		// n is a one-element array shared through the recursion, so the count carries across
		// branches. A button is tested before its children, and n drops only for a button that
		// passes.
		for (Actor child : group.getChildren()) {
			if (child instanceof MyButton && test.test((MyButton) child) && n[0]-- == 0) {
				return (MyButton) child;
			}
			MyButton found = child instanceof Group ? find((Group) child, test, n) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first button under the group drawn with that atlas region, or null. */
	public static MyButton button(Group group, String region) {
		TextureRegion drawn = ResourceManager.shared().atlasMain.findRegion(region);
		// Compared by identity with the region the atlas returns. A region missing from the atlas
		// matches no button.
		return find(group, b -> drawn != null && region(b.image) == drawn, new int[]{0});
	}

	/** The n-th button under the group captioned text, counting from 0, or null. */
	public static MyButton captioned(Group group, String text, int n) {
		return find(group, b -> b.label != null && text.equals(b.label.getText().toString()), new int[]{n});
	}

	/** The atlas region the image draws, or null if it draws no single region. */
	public static TextureRegion region(Image image) {
		return image.getDrawable() instanceof TextureRegionDrawable ? ((TextureRegionDrawable) image.getDrawable()).getRegion() : null;
	}

	/** Fires the actor's click listeners as a tap would. */
	public static void click(Actor actor) {
		// Calls clicked directly, skipping hit testing, touch down and up, and the press effect.
		// The new event is not handled, so MyButton acts on it.
		for (EventListener l : actor.getListeners()) {
			if (l instanceof ClickListener) {
				((ClickListener) l).clicked(new InputEvent(), 0, 0);
			}
		}
	}

	/**
	 * A player's tap in the middle of the actor: a touch down and up at its place on the screen, through
	 * the screen's input (the dialog stage first, then the current stage). Call on the GL thread.
	 */
	public static void tap(Actor actor) {
		// stageToScreenCoordinates flips y into the screen coordinates that touchDown expects.
		Vector2 at = actor.getStage().stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		// Down then up at the same spot, so the ClickListener sees a click.
		Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
		Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
	}

	/** Types the text key by key through the screen's input ('\b' is backspace). Call on the GL thread. */
	public static void keys(String text) {
		for (char c : text.toCharArray()) {
			Gdx.input.getInputProcessor().keyTyped(c);
		}
	}

	/** Every label's text under the actor, in tree order. */
	public static List<String> labels(Actor actor) {
		List<String> out = new ArrayList<>();
		if (actor instanceof Label) {
			out.add(((Label) actor).getText().toString());
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				out.addAll(labels(child));
			}
		}
		return out;
	}

	/** Every label's text under the actor, one a line. */
	public static String texts(Actor actor) {
		StringBuilder sb = new StringBuilder();
		for (String text : labels(actor)) {
			sb.append(text).append('\n');
		}
		return sb.toString();
	}

	/** Runs on the GL thread and waits for the result. */
	public static <T> T onGL(Callable<T> task) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		// If the GL loop is not running, get fails after 20 s.
		Gdx.app.postRunnable(() -> {
			try {
				// Errors, including assertion errors, go back to the caller rather than the GL
				// thread.
				result.complete(task.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result.get(20, TimeUnit.SECONDS);
	}

	public static void onGL(Runnable task) throws Exception {
		onGL(() -> {
			task.run();
			return null;
		});
	}

	/** Waits until the condition, read on the GL thread, holds. */
	public static void await(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// Before the game exists there is no GL thread to post to, so the condition is read on
		// this thread.
		while (!(game == null ? condition.getAsBoolean() : onGL(condition::getAsBoolean))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	private static int players;

	/** Registers a new account through the login stage's register message and waits for the lobby. */
	public static String newPlayer() throws Exception {
		server();
		return register();
	}

	/** Registers a new account on the server the client points at and waits for the lobby. */
	public static String register() throws Exception {
		MainScreen screen = screen();
		// Closing first makes the register message open a fresh connection.
		logout();
		// The time and a counter keep names apart across runs and within one run.
		String name = "t" + (System.nanoTime() % 100000000L) + (players++);
		onGL(() -> NetworkUtil.GI().connect(com.game.kaio.clientserver.SendData.onGetMessageRegister(name, "abc123xyz", "1", "test")));
		// The name check ties the lobby to this registration.
		await(() -> screen.stateGame == MainScreen.StateGame.MENU && name.equals(com.game.kaio.statics.BaseInfo.gI().mainInfo.namePlayer));
		return name;
	}

	/** Logs out: closes the connection and goes back to the login stage with every dialog closed. */
	public static void logout() throws Exception {
		onGL(() -> {
			// Closed before the stage changes. close() lets the reader end without reporting a
			// loss.
			NetworkUtil.GI().close();
			game.mainScreen.setStage(MainScreen.StateGame.LOGIN);
			for (Actor dialog : game.mainScreen.dialogStage.getActors()) {
				if (dialog instanceof BaseDialog) {
					((BaseDialog) dialog).onHide();
				}
			}
		});
	}
}
