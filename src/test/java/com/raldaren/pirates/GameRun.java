package com.raldaren.pirates;

import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.UseTentWarriorsButtonListContainer;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.PeretsApiConfig;
import com.raldaren.pirates.perets.PeretsRequest;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.GetMyDataResult;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.FinishLevelResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.strings.GameConfig;

import server.GameServer;

/**
 * Runs the stand-in game server and the game, as the README's start does, once per test JVM: a
 * 1280x720 LWJGL3 window (under Xvfb) with the desktop's services and fresh preferences, so each
 * test class plays a new player. Tests act on the render thread through these helpers.
 */
public final class GameRun
{
	private static boolean started;
	private static boolean serverStarted;
	private static int port;
	private static Thread thread;
	private static Throwable crash;
	/**
	 * How many times its usual time a wait is given: the limits the tests name are what a quiet
	 * machine takes, and a busy one can take several times as long for a frame, a load or an answer.
	 */
	public static final int PATIENCE = 5;

	private GameRun()
	{
	}

	/** Starts the server and the game, and waits until loading has handed over to the game. */
	public static synchronized void start() throws Exception
	{
		startGame();
		startServer();
		waitFor("the game is ready", 90, () -> PiratesGame.instance != null && PiratesGame.instance.tutorial != null);
	}

	/** Starts the game and skips the tutorial with its button, into the home camp (once per JVM). */
	public static void startInHomeCamp() throws Exception
	{
		start();
		if(onRender(GameRun::inHomeCamp))
		{
			return;
		}
		waitFor("the Skip Tutorial button shows", 60, () -> find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class) != null);
		onRender(() -> {
			tap(find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class));
			return null;
		});
		waitFor("the home camp shows", 60, GameRun::inHomeCamp);
		// kept by the server before a test restarts the game, which drops the changes not yet sent
		waitForStored("the skipped tutorial", 30, stored -> Boolean.TRUE.equals(stored.hasPassedTutorial));
	}

	private static boolean inHomeCamp()
	{
		return PiratesGame.instance.getGameScreen() != null && PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp
				&& find(PiratesGame.instance.getGameScreen().getPopupStage(), ShopButton.class) != null;
	}

	/** Starts the game alone, pointed at a free port where no server answers yet. */
	public static synchronized void startGame() throws Exception
	{
		if(started)
		{
			return;
		}
		started = true;
		try(ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		System.setProperty("pirates.server.url", "http://127.0.0.1:" + port + "/");
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(1280, 720);
		config.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), FileType.Absolute);
		thread = new Thread(() -> new Lwjgl3Application(new PiratesGame(new DesktopLauncher()), config), "game");
		thread.setDaemon(true);
		thread.setUncaughtExceptionHandler((t, e) -> crash = e);
		thread.start();
		waitFor("the game runs", 60, () -> true);
	}

	/** Starts the stand-in server on the game's port. */
	public static synchronized void startServer() throws Exception
	{
		if(!serverStarted)
		{
			serverStarted = true;
			GameServer.main(new String[] { String.valueOf(port), new File(System.getProperty("basedir", "../../.."), "stubs/server/data").getPath() });
		}
	}

	/** Runs the call on the render thread and gives its result. */
	public static <T> T onRender(Callable<T> call) throws Exception
	{
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try
			{
				result.complete(call.call());
			}
			catch(Throwable e)
			{
				result.completeExceptionally(e);
			}
		});
		for(int second = 0; second < 30 * PATIENCE && crash == null; second++)
		{
			try
			{
				return result.get(1, TimeUnit.SECONDS);
			}
			catch(TimeoutException e)
			{
				// the frame has not come yet
			}
		}
		throw new AssertionError("the game did not run the call", crash);
	}

	/** Waits, frame by frame, until the condition holds on the render thread. */
	public static void waitFor(String what, int seconds, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + seconds * 1000L * PATIENCE;
		while(System.currentTimeMillis() < end)
		{
			if(crash != null)
			{
				throw new AssertionError("the game stopped while waiting until " + what, crash);
			}
			if(Gdx.app != null && Boolean.TRUE.equals(onRender(condition)))
			{
				return;
			}
			Thread.sleep(100);
		}
		fail("timed out waiting until " + what);
	}

	/** The first actor of the type on the stage, or null. */
	public static <T extends Actor> T find(Stage stage, Class<T> type)
	{
		return find(stage.getRoot(), type);
	}

	/** The first visible actor of the type in the actor's tree, or null. */
	public static <T extends Actor> T find(Actor actor, Class<T> type)
	{
		return find(actor, type, found -> true);
	}

	/** The first visible actor of the type in the actor's tree that the condition takes, or null. */
	public static <T extends Actor> T find(Actor actor, Class<T> type, Predicate<T> condition)
	{
		if(type.isInstance(actor) && actor.isVisible() && condition.test(type.cast(actor)))
		{
			return type.cast(actor);
		}
		if(actor instanceof Group && actor.isVisible())
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				T found = find(child, type, condition);
				if(found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the actor's centre through its stage's input, as a finger would. */
	public static void tap(Actor actor)
	{
		tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** Taps a point of the actor (in its own coordinates) through its stage's input. */
	public static void tap(Actor actor, float x, float y)
	{
		Stage stage = actor.getStage();
		Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
		stage.touchDown((int) point.x, (int) point.y, 0, 0);
		stage.touchUp((int) point.x, (int) point.y, 0, 0);
	}

	/**
	 * Presses a point of the actor (in its own coordinates) through its stage's input as a finger
	 * does: down, held while some frames run, then up (not on the render thread).
	 */
	public static void press(Actor actor, float x, float y) throws Exception
	{
		Vector2 point = onRender(() -> {
			Vector2 screen = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
			actor.getStage().touchDown((int) screen.x, (int) screen.y, 0, 0);
			return screen;
		});
		long frame = onRender(() -> Gdx.graphics.getFrameId());
		waitFor("the finger is held for some frames", 60, () -> Gdx.graphics.getFrameId() > frame + 5);
		onRender(() -> actor.getStage().touchUp((int) point.x, (int) point.y, 0, 0));
	}

	/**
	 * Drags the actor's centre to the centre of another actor of any stage as a finger does: down on
	 * the actor's stage, moved across frames, then up there (not on the render thread). Gives what
	 * the call finds as the finger is about to let go.
	 */
	public static <T> T drag(Actor actor, Actor to, Callable<T> beforeUp) throws Exception
	{
		Stage stage = onRender(actor::getStage);
		Vector2 from = onRender(() -> stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
		Vector2 end = onRender(() -> to.getStage().stageToScreenCoordinates(to.localToStageCoordinates(new Vector2(to.getWidth() / 2, to.getHeight() / 2))));
		onRender(() -> stage.touchDown((int) from.x, (int) from.y, 0, 0));
		for(int step = 1; step <= 8; step++)
		{
			Vector2 point = from.cpy().lerp(end, step / 8f);
			long frame = onRender(() -> {
				stage.touchDragged((int) point.x, (int) point.y, 0);
				return Gdx.graphics.getFrameId();
			});
			waitFor("the finger moves over a frame", 60, () -> Gdx.graphics.getFrameId() > frame);
		}
		T seen = onRender(beforeUp);
		onRender(() -> stage.touchUp((int) end.x, (int) end.y, 0, 0));
		return seen;
	}

	/** Plays the battle's crew cards as a player does until the condition holds. */
	public static void playCardsUntil(String what, int seconds, Callable<Boolean> condition) throws Exception
	{
		playCardsUntil(what, seconds, type -> !type.isSpecial(), 0, condition);
	}

	/**
	 * Plays the battle's cards of the given crews as a player does until the condition holds, each
	 * pressed onto the field the given height above the guide's point once the powder allows it (600
	 * is high on the own half, where crews take the upper line).
	 */
	public static void playCardsUntil(String what, int seconds, Predicate<WarriorType> crews, float height, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + seconds * 1000L * PATIENCE;
		while(!onRender(condition))
		{
			if(System.currentTimeMillis() > end)
			{
				fail("timed out waiting until " + what);
			}
			Actor field = onRender(() -> {
				BattleScreen2 battle = (BattleScreen2) PiratesGame.instance.getScreen();
				UseTentWarriorsButtonListContainer card = find(battle.getPopupStage().getRoot(), UseTentWarriorsButtonListContainer.class,
						crew -> "DEPLOY_TROOP".equals(crew.getName()) && crews.test(crew.getWarriorType()));
				if(!CurrentCardHolder.hasCurrentCard() && card != null)
				{
					tap(card);
				}
				return CurrentCardHolder.hasCurrentCard() && battle.elixir >= CurrentCardHolder.getCurrentElixirCount() ? battle.getStage().getRoot().findActor("TILE_TO_POINT_TO_BATTLE") : null;
			});
			if(field != null)
			{
				press(field, 0, height);
			}
			Thread.sleep(500);
		}
	}

	/** A tap of Escape on the window's keyboard, handed to the backend as GLFW hands it a key: down and up between two frames. */
	public static void pressEscape() throws Exception
	{
		onRender(() -> {
			Field keyCallback = DefaultLwjgl3Input.class.getDeclaredField("keyCallback");
			keyCallback.setAccessible(true);
			long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
			((GLFWKeyCallback) keyCallback.get(Gdx.input)).invoke(window, GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0);
			((GLFWKeyCallback) keyCallback.get(Gdx.input)).invoke(window, GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_RELEASE, 0);
			return null;
		});
	}

	/** The player's data as the server keeps it, read as the next start would load it (not on the render thread). */
	public static Evostar storedData() throws Exception
	{
		CompletableFuture<Evostar> result = new CompletableFuture<Evostar>();
		Gdx.app.postRunnable(() -> PeretsRequest.makeGetRequest(new IPeretsActionCompleteListener<GetMyDataResult>()
		{
			@Override
			public void onComplete(GetMyDataResult data)
			{
				result.complete(data.userData.spartania);
			}

			@Override
			public void onFail(PeretsError error)
			{
				result.completeExceptionally(new AssertionError("getMyUserData failed: " + error.getStatusCode()));
			}
		}, GetMyDataResult.class, PeretsApiConfig.URL_GET_MY_DATA()));
		return result.get(30 * PATIENCE, TimeUnit.SECONDS);
	}

	/** Waits until the server keeps what the condition asks (the game syncs every few seconds). */
	public static Evostar waitForStored(String what, int seconds, Predicate<Evostar> condition) throws Exception
	{
		long end = System.currentTimeMillis() + seconds * 1000L * PATIENCE;
		while(System.currentTimeMillis() < end)
		{
			Evostar stored = storedData();
			if(condition.test(stored))
			{
				return stored;
			}
			Thread.sleep(500);
		}
		fail("timed out waiting until the server keeps " + what);
		return null;
	}

	/** The scripted first attacks counted as played: each a lost attack on a bot, handed on as the battle's end does. */
	public static void playTutorialBattles() throws Exception
	{
		while(onRender(() -> Perets.gameData().numOfAttacks < GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES))
		{
			OpponentIdentificationModel bot = new OpponentIdentificationModel();
			bot._id = "bot000000000000000000001";
			finishLevel(() -> new FinishLevelResult(false, true, bot, 0L, 0L, 0L, 0, 3, new ReplayModel(PiratesGame.instance.getGameScreen().getLevelInfo()), null, false, false,
					false, null, null, null, null));
		}
	}

	/** Hands a battle's result on as the battle's end does (made on the render thread), and waits until the game has taken it. */
	public static void finishLevel(Callable<FinishLevelResult> result) throws Exception
	{
		CompletableFuture<BooleanResult> done = new CompletableFuture<BooleanResult>();
		onRender(() -> {
			LocalPerets.finishLevel(result.call(), new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
			{
				@Override
				public void onComplete(BooleanResult result)
				{
					done.complete(result);
				}

				@Override
				public void onFail(PeretsError error)
				{
					done.completeExceptionally(new AssertionError(error.getMessage()));
				}
			}));
			return null;
		});
		done.get(30 * PATIENCE, TimeUnit.SECONDS);
	}
}
