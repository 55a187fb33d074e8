/*
 * Base for cards placed as buildings on the defence grid, adding drag placement, a select
 * animation and removal from the battle. The drag listener is wired only for the player's own
 * defence card outside replays and before the battle starts. onTouchAt clamps the touch point,
 * moves the card there and asks the grid for the tile nearest a probe point near its bottom-right
 * corner. A move-arrows icon, hidden behind the card, is shown to the owner on selection. Removal
 * drops a non-friendly defence card from battle2, then removes the unit from the battle and
 * detaches the actor.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.ActiveBattle;
import com.raldaren.pirates.battle.ActorEffects;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

public abstract class DeckCard extends AbstractBuilding {

	/**
	 * Starts hidden and behind the card content; playSelectAnimation shows it and updateFacing
	 * mirrors it.
	 */
	Image icon = new Image(GameAssets.instance.buildingMoveArrows);
	private Vector2 localPos = new Vector2();

	public DeckCard(BattleScreen2 battle, boolean playerOwned, boolean main, float x, float y,
			DefenseTileGrid grid, CardInDeck def) {
		super(battle, playerOwned, main, x, y, grid, def);

		// Runs in the constructor, so a listener is attached only if the battle has not started
		// when the card is created.
		addDragListener(grid);

		// Placed right of centre near the bottom, with a bounce effect, and ignores touches so
		// drags reach the container.
		icon.setPosition(getWidth() / 2 + 20, 20, Align.center);
		icon.setTouchable(Touchable.disabled);
		ActorEffects.addBounce(icon);
		addActor(icon);
		icon.setVisible(false);
		icon.toBack();
	}

	@Override
	public void onTouchAt(float x, float y, DefenseTileGrid grid) {
		// keep the card inside the grid's vertical and horizontal bounds
		if (y > 400) {
			y = 400;
		}
		if (y <= 50) {
			y = 50;
		}

		// Keeps x between the grid's left edge and 175 units before its right edge; for a grid at
		// x 100 with width 900, x stays in 100..825.
		if (x > grid.getX() + grid.getWidth() - 175) {
			x = grid.getX() + grid.getWidth() - 175;
		}
		if (x <= grid.getX()) {
			x = grid.getX();
		}

		setPosition(x, y, Align.center);

		onDrag(x, y);

		// The probe point is a quarter of the card's width right of its bottom-right corner and is
		// converted to grid-local coordinates before the tile search.
		localPos.set(getX(Align.bottomRight) + getWidth() / 4, getY(Align.bottomRight));
		localPos = grid.parentToLocalCoordinates(localPos);
		grid.findNearestTile(localPos.x, localPos.y, card);
	}

	protected void addDragListener(final DefenseTileGrid grid) {
		// Attaching the listener does not look at draggable; canDrag adds that check.
		if (isPlayerOwned() && !getBattle().getBattleInfo().isReplay
				&& this.isDefense()
				&& !getBattle().battleStarted && !getBattle().battleRunning )

		{
			this.container.addListener(new DeckDragListener(this, grid, this));
		}
	}

	@Override
	public void updateFacing(float facing) {
		super.updateFacing(facing);
		// Keeps the icon's current mirror sign and scales both axes by facing; a scaleX of −1 with
		// a facing of 0.8 gives −0.8 and 0.8.
		icon.setScale((icon.getScaleX() < 0 ? -1 : 1) * facing, facing);
	}

	@Override
	protected void playSelectAnimation() {
		// The arrows appear only for the owner and never in a replay.
		if (isPlayerOwned() && !getBattle().getBattleInfo().isReplay) {
			icon.setVisible(true);
		}

		RepeatAction di = null;

		// Non-friendly cards play their warrior type's sound (click when there is none) and pulse
		// between dark grey and white every 1.5 s forever. Friendly cards post a click and become
		// 60% opaque.
		if (!isFriendly()) {
			Sounds s = WarriorType.getSoundByType(getWarriorType());
			if (s == null)
				s = Sounds.click;
			PiratesGame.instance.screenCycle.playSimpleSound(s, false);
			di = Actions
					.forever(Actions.sequence(Actions.color(Color.DARK_GRAY, 0.75f), Actions.color(Color.WHITE, 0.75f)));
			image.addAction(di);
		} else {
			EventBus.post(new SoundEffectHolder(Sounds.click));
			image.getColor().a = 0.6f;
		}
		// Pops the content to 1.5× and back, 0.3 s in total.
		content.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.15f, Interpolation.swing),
				Actions.scaleTo(1, 1, 0.15f, Interpolation.swing)));

		// RepeatEndAction receives the pulsing action, which is null for friendly cards.
		image.addAction(new RepeatEndAction(this, di));
	}


	/**
	 * Left empty here, so removeFromBattle updates no bar unless a subclass overrides this.
	 */
	protected void updateHpBar() {
	}

	static boolean isReplay(DeckCard card) {
		return card.getBattle().getBattleInfo().isReplay;
	}

	/** Only the player's own defence card, outside a replay and before the fight, can be moved. */
	static boolean canDrag(DeckCard card) {
		return card.isPlayerOwned() && !isReplay(card) && card.isDefense() && card.draggable
				&& !card.getBattle().battleStarted && !card.getBattle().battleRunning;
	}

	static void handleTap(DeckCard card, InputEvent event) {
		// Forwards the tap along with the card's battle2 screen.
		card.onTap(card.battle2, event);
	}

	/** A defence card remembers its tile on press and goes back to it when dropped nowhere else. */
	public boolean isPendingDrop() {
		// True only for defence-deck cards that are currently not selectable.
		return card instanceof CardInDefenseDeck && !selectable;
	}

	public CardInDeck getCard() {
		return card;
	}
	
   private void onTouch( InputEvent event ) {
   }


   private boolean checkPlacement() {
        return ActiveBattle.isCurrent(this);
    }

	@Override
	protected AfterMethod createAfterAction() {
		// The after-action hook is bound to this card.
		return new AfterHook(this);
	}

	@Override
	public void removeFromBattle() {

		CardInDefenseDeck card;
		// Only defence cards reach the cast; non-friendly ones are also handed to
		// battle2.removeCard.
		if (isDefense()) {
			card = (CardInDefenseDeck) this.card;
			if (!isFriendly()) {

				battle2.removeCard(card);
			}
		}
		updateHpBar();
		// The battle unit is removed before the actor is detached from its parent.
		battle.removeUnit((BattleUnit) this);
		this.remove();
	}
}
