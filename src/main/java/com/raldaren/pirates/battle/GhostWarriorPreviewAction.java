/*
 * A one-shot action that previews the current card at a point. It converts the point to stage
 * coordinates, resets the tint of units highlighted before, and creates a unit from the card at
 * that spot. It then tints pink the units that unit's findTargets returns and keeps its icon on
 * the stage as the cursor. Nothing past the coordinate update runs unless a current card exists
 * and battle.skipIntro is true. The results go into selectedUnit, highlightedUnits, cursorImage
 * and lastTouchPosition on the battle.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.battle2.CurrentCardHolder;

class GhostWarriorPreviewAction extends Action {
	final BattleScreen2 battle;
	final float targetX;
	final float targetY;
	final Actor anchor;

	GhostWarriorPreviewAction(BattleScreen2 battle, float targetX, float targetY, Actor anchor) {
		this.battle = battle;
		this.targetX = targetX;
		this.targetY = targetY;
		this.anchor = anchor;
	}

	@Override
	public boolean act(float delta) {
		// targetX and targetY are in the anchor's local space. localToStageCoordinates converts
		// the vector in place; with no anchor the values are used unchanged as stage coordinates.
		battle.lastTouchPosition.set(targetX, targetY);
		if (anchor != null) {
			battle.lastTouchPosition = anchor.localToStageCoordinates(battle.lastTouchPosition);
		}
		CardInDeck currentCard = CurrentCardHolder.getCurrentCard();

		if (currentCard != null && battle.skipIntro) {
			if (battle.selectedUnit != null) {
			}

			// Old highlights go back to white before the new ones are computed, so units that are
			// no longer targeted do not stay pink.
			if (battle.highlightedUnits != null) {
				for (BattleUnit unit : battle.highlightedUnits) {
					unit.tint(Color.WHITE, 0);
				}
			}

			// Both coordinates are truncated from float, so (120.9, 45.7) becomes x 120 and y 45;
			// y is passed boxed as an Integer.
			battle.selectedUnit = battle.createUnitFromCard(currentCard.getWarriorType(), currentCard.getCardLevel().intValue(), true, false,
					Integer.valueOf((int) battle.lastTouchPosition.y), (int) battle.lastTouchPosition.x, true);

			if (battle.selectedUnit != null) {
				// The old list goes into findTargets and is replaced by its return value, which
				// may be null, hence the null check below.
				battle.highlightedUnits = battle.selectedUnit.findTargets(battle.highlightedUnits, battle.lastTouchPosition.x, battle.lastTouchPosition.y);

				// An earlier cursor is detached only when it differs from the new icon, so an icon
				// that is reused is not removed and then added again.
				if (battle.cursorImage != null && battle.cursorImage != battle.selectedUnit.getIcon()) {
					battle.cursorImage.remove();
				}

				battle.cursorImage = battle.selectedUnit.getIcon();

				// The parent check keeps an icon that is already on the stage from being added
				// again.
				if (battle.cursorImage != null && battle.cursorImage.getParent() == null) {
					battle.getStage().addActor(battle.cursorImage);
				}

				if (battle.highlightedUnits != null) {
					for (BattleUnit unit : battle.highlightedUnits) {
						unit.tint(Color.PINK, 0);
					}
				}
			}
		}

		return true;
	}
}
