/*
 * A click listener that deploys the current card's warrior where the player taps, with x and y
 * treated as local to battle.outline. touchDown and each drag convert the touch to stage
 * coordinates and start a wave there. A drag also scrolls to the target unit and sets deployLocked
 * from canDrag, and touchUp clears the lock, the wave action and the highlights. A click deploys
 * only when deploy is unlocked, the cooldown has passed, a card is selected and there is enough
 * elixir; the cost is subtracted before the spawn. Every handler overwrites the shared
 * stagePosition.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.ReleaseWarriorEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle2.CurrentCardHolder;

class WarriorDeployListener extends ClickListener {
	final BattleScreen2 battle;
	/**
	 * Starting at 0 lets the first click pass the cooldown check.
	 */
	long lastDeployTime = 0;
	final long cooldownMs = 200;
	/**
	 * One vector is reused for every event; localToStageCoordinates overwrites it in place.
	 */
	Vector2 stagePosition;

	WarriorDeployListener(BattleScreen2 battle) {
		this.battle = battle;
		stagePosition = new Vector2();
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// Highlights are cleared before any check, so even a rejected click removes them.
		battle.clearHighlights();

		CardInDeck card = CurrentCardHolder.getCurrentCard();
		// The cost comes from CurrentCardHolder, not from the card, and is read before the checks.
		int cost = CurrentCardHolder.getCurrentElixirCount();

		if(!battle.deployLocked){

			// The test is strict: with lastDeployTime 1000, a click when now is 1200 is ignored
			// and one at 1201 proceeds. Clicks that fail this check or the lock show no message.
			if (lastDeployTime + cooldownMs < Perets.now()) {
				if (CurrentCardHolder.hasCurrentCard()) {
					// Elixir equal to the cost is enough, so 5 elixir and cost 5 leaves 0. The
					// timestamp and the deduction are made before spawnFromDeck runs.
					if (battle.elixir >= cost) {
						lastDeployTime = Perets.now();
						battle.elixir -= cost;
						stagePosition.x = x;
						stagePosition.y = y;
						battle.outline.localToStageCoordinates(stagePosition);
						battle.spawnFromDeck(card, card.getCardCollectibleData().bonusImprove, (int) stagePosition.x, (int) stagePosition.y, true);
						Log2.logDebug("Warrior", "Unselected");
						EventBus.post(new TextHolder("WARRIOR_DEPLOYED"));
						// The event carries the same truncated stage position and the card's
						// serial number cast to int.
						EventBus.post(new ReleaseWarriorEvent((int) stagePosition.x, (int) stagePosition.y, (int)card.serialNumber));
					} else {
						TempTextMessageHelper.showMessage("Not enough Powder!");
						PiratesGame.instance.screenCycle.playSimpleSound(Sounds.click, false);
					}
				} else {
					// The message is placed 20 units above the tap, in red, using the listener's
					// local coordinates.
					TempTextMessageHelper.showMessage("No troop selected!", x, 20 + y, Color.RED);
					PiratesGame.instance.screenCycle.playSimpleSound(Sounds.click, false);
				}
			}
		}

	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		stagePosition.x = x;
		stagePosition.y = y;
		battle.outline.localToStageCoordinates(stagePosition);
		battle.startWaveAt(stagePosition.x, stagePosition.y);

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (battle.targetUnit != null) {
			battle.autoScroll = true;
			battle.scrollToTarget();
		}
		// While canDrag is true, any drag locks deploy until touchUp.
		battle.deployLocked = battle.canDrag;
		stagePosition.x = x;
		stagePosition.y = y;
		battle.outline.localToStageCoordinates(stagePosition);
		battle.startWaveAt(stagePosition.x, stagePosition.y);
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// super.touchUp may fire clicked while deployLocked still holds the value the drag set, so
		// a drag cannot deploy. Clearing the lock afterwards frees the next tap.
		super.touchUp(event, x, y, pointer, button);
		battle.deployLocked = false;
		// This removes battle.waveAction from the stage root.
		battle.getStage().getRoot().removeAction(battle.waveAction);
		battle.clearHighlights();
	}

}
