package com.raldaren.pirates.perets.Tutorial;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.TutorialAttacksBar;
import com.raldaren.pirates.battle.ReplayBattle;
import com.raldaren.pirates.perets.Models.WarriorType;

/**
 * Skipping the tutorial in its battle ends it for good; the first attacks from the home camp are
 * still the scripted battles, counted on the camp's tutorial battles bar. Its melee crews bring the
 * scripted battle's fortress down.
 */
public class TutorialSkipTest
{
	@Test
	public void skippedInTheBattleTheTutorialEndsAndTheNextAttackIsTheScriptedBattle() throws Exception
	{
		GameRun.start();
		TutorialTest.tapGuide("ATTACKS", 1);
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class));
			return null;
		});
		GameRun.waitFor("the home camp shows", 90, TutorialTest::inHomeCamp);
		assertNull(GameRun.onRender(() -> PiratesGame.instance.tutorial.getCurStep()));
		GameRun.waitForStored("the skipped tutorial", 30, stored -> Boolean.TRUE.equals(stored.hasPassedTutorial));

		GameRun.waitFor("the attack button shows", 30, () -> PiratesGame.instance.getGameScreen().getPopupStage().getRoot().findActor("SWITCH_SCREENS_BUTTON") != null);
		GameRun.onRender(() -> {
			Actor attack = PiratesGame.instance.getGameScreen().getPopupStage().getRoot().findActor("SWITCH_SCREENS_BUTTON");
			GameRun.tap(attack);
			return null;
		});
		GameRun.waitFor("the scripted battle starts", 90, () -> PiratesGame.instance.getScreen() instanceof ReplayBattle && ((ReplayBattle) PiratesGame.instance.getScreen()).botAi != null);
		// melee crews only (no gunman): they go on from a fallen outpost and bring the fortress down
		GameRun.playCardsUntil("the fight ends", 300, type -> !type.isSpecial() && type != WarriorType.sharpshooter,
				() -> !((ReplayBattle) PiratesGame.instance.getScreen()).leftFortress.isAlive());
		TutorialTest.tapHomeButton();
		GameRun.waitFor("the home camp counts the tutorial battle", 90, () -> TutorialTest.inHomeCamp()
				&& GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), TutorialAttacksBar.class) != null);
		GameRun.waitForStored("the attack", 30, stored -> Long.valueOf(1).equals(stored.numOfAttacks));
	}
}
