package com.raldaren.pirates.perets.Tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.TutorialAttacksBar;
import com.raldaren.pirates.battle.ReplayBattle;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.combat.balance.CombatMath;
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
		// melee crews only (no gunman): the first released high takes the upper line to the upper outpost,
		// from where the fortress is nearer than the lower outpost, so the crew goes on to it once the
		// outpost falls; the others on the lower line go on from a fallen outpost and bring the fortress down
		Predicate<WarriorType> melee = type -> !type.isSpecial() && type != WarriorType.sharpshooter;
		ReplayBattle battle = (ReplayBattle) GameRun.onRender(PiratesGame.instance::getScreen);
		List<BattleUnit> before = GameRun.onRender(() -> new ArrayList<BattleUnit>(battle.units));
		GameRun.playCardsUntil("a crew is released high", 60, melee, 600, () -> battle.units.stream().anyMatch(unit -> unit.isFriendly() && !before.contains(unit)));
		BattleUnit crew = GameRun.onRender(() -> battle.units.stream().filter(unit -> unit.isFriendly() && !before.contains(unit)).findFirst().get());
		List<Boolean> fortressNearer = new ArrayList<Boolean>();
		GameRun.playCardsUntil("the fight ends", 300, melee, 0, () -> {
			if(fortressNearer.isEmpty() && battle.towers.get(3).getHpRatio() < 1)
			{
				fortressNearer.add(CombatMath.distanceBetween(crew, battle.leftFortress) < CombatMath.distanceBetween(crew, battle.towers.get(2)));
			}
			return !battle.leftFortress.isAlive();
		});
		assertEquals("the upper outpost hit by the crew released high, the fortress nearer to it", Arrays.asList(true), fortressNearer);
		TutorialTest.tapHomeButton();
		GameRun.waitFor("the home camp counts the tutorial battle", 90, () -> TutorialTest.inHomeCamp()
				&& GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), TutorialAttacksBar.class) != null);
		GameRun.waitForStored("the attack", 30, stored -> Long.valueOf(1).equals(stored.numOfAttacks));
	}
}
