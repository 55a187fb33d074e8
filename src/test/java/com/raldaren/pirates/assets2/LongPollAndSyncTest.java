package com.raldaren.pirates.assets2;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansTest.Mate;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.StateManager;

/**
 * The game's link with its server: changes go up through PeretsSynchronizer's sync, events come
 * down through ChatManager's long poll to their handlers.
 */
public class LongPollAndSyncTest
{
	static Mate mate;

	@BeforeClass
	public static void startAtHomeCamp() throws Exception
	{
		GameRun.startInHomeCamp();
		mate = new Mate("pen-pal-phone");
	}

	@Test
	public void aChangeReachesTheServerAndAMessageComesBackToItsHandler() throws Exception
	{
		final long gold = GameRun.onRender(() -> {
			D.addGold(123);
			return Perets.gameData().resources.gold;
		});
		GameRun.waitForStored("the gold added", 30, stored -> stored.resources.gold == gold);

		final int read = GameRun.onRender(() -> StateManager.newChatMessages);
		mate.chat("rooms:users:" + GameRun.onRender(Perets::getUserId), "Fair winds");
		GameRun.waitFor("the message reaches its handler", 30, () -> StateManager.newChatMessages == read + 1 && Perets.staticNewNotificationAvailable.get("nccm"));
	}

	@Test
	public void anEventWaitingWhenAChatOpensIsStillHandled() throws Exception
	{
		// No poll runs while the message waits on the server; then a chat opens, as a clan chat
		// tab does, and polling goes on
		GameRun.onRender(() -> {
			ChatManager.getInstance().clearRefresh();
			return null;
		});
		Thread.sleep(1000);
		final int read = GameRun.onRender(() -> StateManager.newChatMessages);
		mate.chat("rooms:users:" + GameRun.onRender(Perets::getUserId), "Land ho");
		Thread.sleep(1000);
		assertEquals(read, (int) GameRun.onRender(() -> StateManager.newChatMessages));
		GameRun.onRender(() -> {
			ChatManager.getInstance().loadChatHistory();
			return null;
		});
		GameRun.waitFor("the waiting message reaches its handler", 30, () -> StateManager.newChatMessages == read + 1);
	}
}
