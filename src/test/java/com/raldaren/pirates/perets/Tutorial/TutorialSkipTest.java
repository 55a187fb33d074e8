package com.raldaren.pirates.perets.Tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.TutorialAttacksBar;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.UseTentWarriorsButtonListContainer;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.ReplayBattle;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.unit.view.WarriorActor;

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
		ReplayBattle battle = (ReplayBattle) GameRun.onRender(PiratesGame.instance::getScreen);
		// a Fireball tapped onto three enemy Pirates standing at the player's lower outpost, halfway up where the
		// one with the most HP is drawn above its feet, bursts on them: in the frame in which one loses more than
		// an outpost's shot (50), every Pirate still standing falls (the blow is 250, a Pirate's HP 120)
		GameRun.waitFor("the battle runs with the Fireball in hand", 60, () -> battle.battleStarted && fireball(battle) != null);
		BattleUnit outpost = battle.towers.get(0);
		List<BattleUnit> pirates = putDown(battle, CollectibleType.PIRATES, outpost.getCenterX() - 200, outpost.getCenterY(), false);
		assertEquals(3, pirates.size());
		List<Float> walked = new ArrayList<Float>();
		GameRun.waitFor("the Pirates stand at the outpost, the powder for the Fireball", 60, () -> {
			List<Float> at = pirates.stream().map(pirate -> pirate.getCenterX()).collect(Collectors.toList());
			boolean standing = at.equals(walked) && battle.elixir >= 4;
			walked.clear();
			walked.addAll(at);
			return standing;
		});
		Actor field = GameRun.onRender(() -> {
			GameRun.tap(fireball(battle));
			return battle.getStage().getRoot().findActor("TILE_TO_POINT_TO_BATTLE");
		});
		Vector2 drop = GameRun.onRender(() -> {
			WarriorActor strongest = (WarriorActor) pirates.stream().max(Comparator.comparing(pirate -> ((WarriorActor) pirate).stats.hp)).get();
			float drawn = strongest.physics.skeleton.getData().getHeight() * strongest.physics.scale * BattleScreen2.scaleForHeight(strongest.getY());
			return field.stageToLocalCoordinates(new Vector2(strongest.getCenterX(), strongest.getY() + drawn / 2));
		});
		// each Pirate's HP before and after that frame
		List<List<Double>> burst = new ArrayList<List<Double>>();
		Action watch = new Action()
		{
			List<Double> last = hp(pirates);

			@Override
			public boolean act(float delta)
			{
				List<Double> now = hp(pirates);
				if(IntStream.range(0, 3).anyMatch(i -> last.get(i) - now.get(i) > 50))
				{
					burst.add(last);
					burst.add(now);
					return true;
				}
				last = now;
				return false;
			}
		};
		GameRun.onRender(() -> {
			battle.getStage().addAction(watch);
			return null;
		});
		GameRun.press(field, drop.x, drop.y);
		GameRun.waitFor("the Fireball bursts", 30, () -> !burst.isEmpty());
		List<List<Double>> seen = GameRun.onRender(() -> burst);
		for(int i = 0; i < 3; i++)
		{
			assertTrue("every Pirate standing falls to the burst: " + seen, seen.get(0).get(i) <= 0 || seen.get(1).get(i) <= 0);
		}

		// enemy Pirates put down before the own fortress reach it with their blows from its front, where
		// they stop at its radius
		double fortressHp = GameRun.onRender(() -> battle.rightFortress.getHp());
		List<BattleUnit> raiders = putDown(battle, CollectibleType.PIRATES, battle.rightFortress.getCenterX() - 300, battle.rightFortress.getCenterY() + 100, false);
		GameRun.waitFor("the own fortress is hurt or the Pirates fall", 30, () -> battle.rightFortress.getHp() < fortressHp || raiders.stream().noneMatch(BattleUnit::isAlive));
		assertTrue("a Pirate's blow hurts the own fortress", GameRun.onRender(() -> battle.rightFortress.getHp()) < fortressHp);

		// an own Big put down right above an enemy Buccaneer in mid-field, out of the outposts' reach: the two
		// close in until one's body stands on the other's, and each is then within the other's reach
		List<BattleUnit> duel = putDown(battle, CollectibleType.BUCCANEER, battle.getWorldWidth() / 2, 250, false);
		duel.addAll(putDown(battle, CollectibleType.MARAUDER, battle.getWorldWidth() / 2, 310, true));
		GameRun.waitFor("the Big and the Buccaneer hurt each other", 30, () -> duel.stream().allMatch(unit -> unit.getHpRatio() < 1));

		// melee crews first: the first released high takes the upper line to the upper outpost,
		// from where the fortress is nearer than the lower outpost, so the crew goes on to it once the
		// outpost falls; the others on the lower line go on from a fallen outpost and bring the fortress down
		Predicate<WarriorType> melee = type -> !type.isSpecial() && type != WarriorType.sharpshooter;
		List<BattleUnit> before = GameRun.onRender(() -> new ArrayList<BattleUnit>(battle.units));
		GameRun.playCardsUntil("a crew is released high", 60, melee, 600, () -> battle.units.stream().anyMatch(unit -> unit.isFriendly() && !before.contains(unit)));
		BattleUnit crew = GameRun.onRender(() -> battle.units.stream().filter(unit -> unit.isFriendly() && !before.contains(unit)).findFirst().get());
		List<Boolean> fortressNearer = new ArrayList<Boolean>();
		// the deck is dealt anew only once played out, so a gunman is played when no melee card is in hand
		boolean[] meleeInHand = { true };
		Predicate<WarriorType> meleeFirst = type -> melee.test(type) || !type.isSpecial() && !meleeInHand[0];
		GameRun.playCardsUntil("the fight ends", 300, meleeFirst, 0, () -> {
			meleeInHand[0] = GameRun.find(battle.getPopupStage().getRoot(), UseTentWarriorsButtonListContainer.class,
					card -> "DEPLOY_TROOP".equals(card.getName()) && melee.test(card.getWarriorType())) != null;
			if(fortressNearer.isEmpty() && battle.towers.get(3).getHpRatio() < 1)
			{
				fortressNearer.add(CombatMath.distanceBetween(crew, battle.leftFortress) < CombatMath.distanceBetween(crew, battle.towers.get(2)));
			}
			return !battle.leftFortress.isAlive();
		});
		assertTrue("the own fortress stands", battle.rightFortress.isAlive());
		assertEquals("the upper outpost hit by the crew released high, the fortress nearer to it", Arrays.asList(true), fortressNearer);
		TutorialTest.tapHomeButton();
		GameRun.waitFor("the home camp counts the tutorial battle", 90, () -> TutorialTest.inHomeCamp()
				&& GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), TutorialAttacksBar.class) != null);
		GameRun.waitForStored("the attack", 30, stored -> Long.valueOf(1).equals(stored.numOfAttacks));
	}

	/** A card's crews put down at the field's point through the game's release path, the player's or the enemy's. */
	private static List<BattleUnit> putDown(ReplayBattle battle, CollectibleType type, float x, float y, boolean isMe) throws Exception
	{
		return GameRun.onRender(() -> {
			List<BattleUnit> before = new ArrayList<BattleUnit>(battle.units);
			battle.spawnFromDeck(null, type, (int) x, (int) y, isMe);
			return battle.units.stream().filter(unit -> !before.contains(unit)).collect(Collectors.toList());
		});
	}

	/** The Fireball card in the battle's hand, or null. */
	private static UseTentWarriorsButtonListContainer fireball(ReplayBattle battle)
	{
		return GameRun.find(battle.getPopupStage().getRoot(), UseTentWarriorsButtonListContainer.class,
				card -> "DEPLOY_TROOP".equals(card.getName()) && card.getWarriorType() == WarriorType.specialsFireball);
	}

	private static List<Double> hp(List<BattleUnit> crews)
	{
		return crews.stream().map(crew -> ((WarriorActor) crew).stats.hp).collect(Collectors.toList());
	}
}
