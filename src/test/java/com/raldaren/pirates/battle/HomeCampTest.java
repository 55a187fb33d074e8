/*
 * One end-to-end run: start the game, tap the first ActorCenterTextContainer on the message stage
 * to skip the tutorial, and wait for the player's own camp with its ShopButton. Tapping that
 * button must then put a ScrollStorePopup on the popup stage.
 */
package com.raldaren.pirates.battle;

import org.junit.Test;

import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Store.ScrollStorePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;

public class HomeCampTest
{
	@Test
	public void skippingTheTutorialOpensTheHomeCampWhoseShopButtonOpensTheStore() throws Exception
	{
		GameRun.start();
		GameRun.waitFor("the Skip Tutorial button shows", 60, () -> GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class) != null);
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class));
			return null;
		});
		// The screen is checked for null before its level info is read.
		GameRun.waitFor("the home camp shows", 60, () -> PiratesGame.instance.getGameScreen() != null && PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp
				&& GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), ShopButton.class) != null);
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), ShopButton.class));
			return null;
		});
		GameRun.waitFor("the store opens", 30, () -> GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), ScrollStorePopup.class) != null);
	}
}
