/*
 * Handles placing a troop on the battle field by touch. touchDown and each touchDragged map the
 * touch into stage coordinates, shift it by the listener's edge flags, clamp it with
 * clampToBounds, and show a faint preview unit with its range area; dragging into the top or
 * bottom tenth of the screen cancels the selection. touchUp calls deployWarrior, which checks the
 * selected card, a cooldown and elixir, builds a warriorRelease action, and either applies it
 * locally in bot battles or sends it to the server, then clears the preview. touchPoint, the three
 * edge actors and the preview are shared across these calls.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.ReleaseWarriorEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.battle.buildings.spells.WarriorSpawner;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.warriors.WarriorActor;

class WarriorDeployListener2 extends ClickListener {
    /**
     * Set by the caller and applied in every mapping of a touch: alignToEdge together with flipped
     * shifts x left by endEdge width minus startEdge width, and offsetByHeight raises y by endEdge
     * height.
     */
    final boolean alignToEdge;
    final boolean flipped;
    final boolean offsetByHeight;
    /**
     * Reused for every mapping; it holds stage coordinates after localToStageCoordinates and,
     * briefly during touchDragged, screen coordinates.
     */
    Vector2 touchPoint = new Vector2();
    final PvpBattleScreen battle;
    /**
     * Hit actors taken from the battle's right-hand set when it is mirrored, else from the
     * left-hand set. They are refreshed in touchDown and touchUp and read by clampToBounds, so a
     * touch must arrive before any clamping.
     */
    Actor startEdge;
    Actor topEdge;
    Actor endEdge;
    /**
     * Range indicator drawn under the preview; showRangeArea makes it untouchable so it does not
     * catch the drag.
     */
    Actor hitArea = new Image(GameAssets.instance.pushCircle);
    /**
     * Set by any drag and cleared in clicked, so a drag that ends in a tap shows no "no troop"
     * message.
     */
    boolean dragged = false;
    boolean specialReleased = false;
    /**
     * Faint preview unit, spawned once per type and dropped by clearPreview or when the selected
     * type changes.
     */
    BattleUnit warrior;

    WarriorDeployListener2 (PvpBattleScreen battle, boolean alignToEdge, boolean flipped, boolean offsetByHeight) {
        this.battle = battle;
        this.alignToEdge = alignToEdge;
        this.flipped = flipped;
        this.offsetByHeight = offsetByHeight;
    }

    /**
     * Removes both preview pieces and sets warrior to null, so the next showPreview spawns a fresh
     * unit.
     */
    protected void clearPreview() {
        if(warrior != null) {
            warrior.getActor().remove();
            warrior = null;
        }
        hitArea.remove();
    }

    protected void showRangeArea(float x) {
        // Range comes from entry 1 of the static building data for the selected type. A range of
        // 100 gives width 200 and height min(MAX_Y_TO_IGNORE_TARGET, 200) plus
        // Y_HIT_AREA_RADIUS_PADDING; ranges of 50 or less use the fixed padding sizes.
        float range = Perets.StaticBuildingsData.get(BuildingType.getBuildingType(CurrentCardHolder.getCurrentWarriorType())).get(1).warriorStats.range.floatValue();
        if(range > 50) {
            hitArea.setSize(range * 2, Math.min(GameConfig.getConfig().MAX_Y_TO_IGNORE_TARGET, range * 2) + GameConfig.getConfig().Y_HIT_AREA_RADIUS_PADDING);
        }
        else {
            hitArea.setSize(GameConfig.getConfig().HIT_AREA_RADIUS_PADDING * 2, GameConfig.getConfig().HIT_AREA_RADIUS_PADDING);
        }
        // Centered on the given x and the current touch y.
        hitArea.setPosition(x, touchPoint.y, Align.center);
        hitArea.setTouchable(Touchable.disabled);
        battle.getStage().addActor(hitArea);
    }

    protected void showPreview(int x) {
        // Spawned only once and then moved. Spawner buildings are paused, plain warriors are
        // disabled with their collision group set, and both are drawn at alpha 0.35.
        if(warrior == null) {
            warrior = battle.spawnBuilding(CurrentCardHolder.getCurrentWarriorType(), (int)touchPoint.x,(int) touchPoint.y);
            if(CurrentCardHolder.getCurrentWarriorType().isSpawnerBuilding()) {
                ((WarriorSpawner) warrior).paused = true;
                ((AbstractBuilding) warrior).getColor().a = 0.35f;
            }
            else {
                ((WarriorActor)warrior).enabled = false;
                ((WarriorActor)warrior).physics.setCollisionGroup(true);
                ((WarriorActor)warrior).getColor().a = 0.35f;
            }
            battle.placeUnit(warrior, true, false, false);
        }

        if(!CurrentCardHolder.getCurrentWarriorType().isSpawnerBuilding()) {
            ((WarriorActor)warrior).setPosition((int) touchPoint.x + 25, (int) touchPoint.y + 15, Align.center);
        }
        else {
            ((AbstractBuilding)warrior).setPosition((int) touchPoint.x + 25, (int) touchPoint.y + 15, Align.center);
        }

        // The unit is first set at the touch point offset by 25 and 15, then its actor is centered
        // on the passed x, which already includes the mirrored shift.
        warrior.getActor().setPosition(x, (int)touchPoint.y, Align.center);
    }

    /**
     * Deploys only with a selected card, more than 200 Perets.now units after the last deploy, and
     * enough elixir. The cost is taken and lastDeployTime set before the action is sent.
     */
    protected void deployWarrior(InputEvent event, float x, float y) {
        if(event.getButton() == Buttons.LEFT) {
            battle.clearHighlights();
        }
        CardInDeck currentEffect = CurrentCardHolder.getCurrentCard();
        int currentElixirCost = CurrentCardHolder.getCurrentElixirCount();
        if(CurrentCardHolder.hasCurrentCard() && battle.lastDeployTime + 200 < Perets.now()) {
            if(CurrentCardHolder.hasCurrentCard()) {
                // A deploy that comes too soon does nothing and shows no message; too little
                // elixir shows NOT_ENOUGH_POWDER instead.
                if(battle.elixir >= currentElixirCost) {
                    battle.lastDeployTime = Perets.now();
                    battle.elixir -= currentElixirCost;
                    // Same mapping as in touchDown, repeated with the release coordinates.
                    touchPoint.x = x; touchPoint.y = y;
                    battle.battleArea.localToStageCoordinates(touchPoint);
                    touchPoint.x -= alignToEdge ? (flipped ? endEdge.getWidth() - startEdge.getWidth() : 0) : 0;
                    touchPoint.y += offsetByHeight ? endEdge.getHeight() : 0;
                    clampToBounds(true);
                    // On an unflipped field a normal troop moves into the right half: clamped x
                    // 300 with world width 2000 lands at 1300. A special moves left by half the
                    // width instead, or by the full width when attacking under a tutorial block or
                    // disabled deploy.
                    if(!flipped) {
                        if(CurrentCardHolder.isCurrentSpecial()) {
                            touchPoint.x -= (battle.tutorialBlocked || battle.deployDisabled) ? (battle.isAttacking ? battle.getWorldWidth() : battle.getWorldWidth() / 2) : battle.getWorldWidth() / 2;
                        } else {
                            touchPoint.x += battle.getWorldWidth() / 2;
                        }
                    }
                    // Mirrored battles add startEdge width; this x is the one used by the action,
                    // the placeholder and ReleaseWarriorEvent.
                    float flippedX = touchPoint.x + (battle.mirrored ? startEdge.getWidth() : 0);
                    BattleActionModel releaseWarriorAction = new BattleActionModel(BattleActionType.warriorRelease, battle.getElapsedBattleTime(), currentEffect.getCardCollectibleData().bonusImprove, (int) flippedX, (int) touchPoint.y, null, true);
                    releaseWarriorAction.tempCardReference = currentEffect;

                    // The placeholder uses the last blue release region at alpha 0.4. On an
                    // unflipped battle it is drawn half a world width left of the action x,
                    // undoing the shift above.
                    Image deploymentImage = new Image(GameAssets.instance.cardReleasePlaceholderBlueRegions[GameAssets.instance.cardReleasePlaceholderBlueRegions.length-1]);
                    battle.getStage().addActor(deploymentImage);
                    deploymentImage.setTouchable(Touchable.disabled);
                    deploymentImage.setPosition(battle.isFlipped() ? (releaseWarriorAction.x) : (releaseWarriorAction.x - (battle.getWorldWidth() / 2)), releaseWarriorAction.y, Align.center);
                    deploymentImage.getColor().a = 0.4F;

                    // Bot battles apply the action at once and fade the placeholder as a server
                    // success would; otherwise DeployCompleteListener fades or removes it when the
                    // server call finishes.
                    if(battle.getPvpStartData().hasBots()) {
                        battle.deployLocally(releaseWarriorAction);
                        deploymentImage.addAction(
                                Actions.delay(0.25f, Actions.sequence(Actions.fadeOut(0.1f),
                                        new RemoveImageAction2(this, deploymentImage))));
                    } else {
                        Perets.deployPvpBattleAction(battle.getPvpStartData().battleId, releaseWarriorAction, new LoadingActionListener<>(new DeployCompleteListener(this, deploymentImage)));
                    }
                    EventBus.post(new TextHolder("WARRIOR_DEPLOYED"));
                    EventBus.post(new ReleaseWarriorEvent((int) flippedX, (int) touchPoint.y, true, CurrentCardHolder.getCurrentCard().serialNumber));
                } else {
                    TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NOT_ENOUGH_POWDER,battle.mirrorX(event, x), y+20, Color.RED);
                    PiratesGame.instance.screenCycle.playSimpleSound(Sounds.click, false);
                }
            }
        }
    }

    // Keeps the touch point inside the deploy area of the battle field
    protected void clampToBounds(boolean fromTouch) {
        // leftLimit is nonzero only for a non-special card when the player is not attacking and
        // deploy is disabled or tutorial-blocked. It then equals startEdge width minus endEdge
        // width and is subtracted from x at the end.
        float leftLimit = (!CurrentCardHolder.isCurrentSpecial() && !battle.isAttacking && (battle.deployDisabled || battle.tutorialBlocked)) ? (startEdge.getWidth() - endEdge.getWidth()) : 0;
        float bottomLimit = 0;
        float topLimit = 0;
        boolean clampBottom = false;
        boolean clampTop = false;
        // A tutorial block with deploy allowed sets a floor topEdge height below the area top;
        // disabled deploy without a tutorial block lowers the ceiling by the same amount.
        if(!battle.deployDisabled && battle.tutorialBlocked) {
            bottomLimit = battle.battleArea.getY(Align.top) - topEdge.getHeight();
            clampBottom = true;
        }

        if(!battle.tutorialBlocked && battle.deployDisabled) {
            topLimit = battle.battleArea.getY(Align.top) - topEdge.getHeight();
            clampTop = true;
        } else {
            topLimit = battle.battleArea.getY(Align.top);
        }

        boolean clampToTop = false;

        // For a touch, a non-special card lying past ignoreBorderX, corrected by leftLimit, is
        // marked for snapping, and x is kept between 1 and startEdge width minus 1.
        if(fromTouch) {
            float ignoreBorderX = battle.isFlipped() ? (startEdge.getWidth() - endEdge.getWidth()) : endEdge.getWidth();

            if((battle.isFlipped() && touchPoint.x > ignoreBorderX - leftLimit) || (!battle.isFlipped() && touchPoint.x < leftLimit - ignoreBorderX)) {
                if(!CurrentCardHolder.isCurrentSpecial())
                    clampToTop = true;
            }
            if(touchPoint.x > startEdge.getWidth() - 1) {
                touchPoint.x = startEdge.getWidth() - 1;
            } else if(touchPoint.x < 1)
            {
                touchPoint.x = 1;
            }
        }
        else {
            // Otherwise x is kept inside startEdge's own left and right edges, shifted by
            // leftLimit.
            if(touchPoint.x > startEdge.getX(Align.right) + leftLimit - 1) {
                touchPoint.x = startEdge.getX(Align.right) + leftLimit - 1;
            } else if(touchPoint.x < startEdge.getX(Align.left) + leftLimit + 1) {
                touchPoint.x = startEdge.getX(Align.left) + leftLimit + 1;
            }
        }

        // A marked point above the lowered ceiling or below the floor is snapped in x to the
        // border column: endEdge width, or startEdge width minus endEdge width when flipped.
        if(clampToTop) {
            if(touchPoint.y > topLimit + 1 && clampTop) {
                touchPoint.x = battle.isFlipped() ? startEdge.getWidth() - endEdge.getWidth() : endEdge.getWidth();
            } else if(touchPoint.y < bottomLimit - 1&& clampBottom) {
                touchPoint.x = battle.isFlipped() ? startEdge.getWidth() - endEdge.getWidth() : endEdge.getWidth();
            }
        }
        // y always stays 1 unit inside the battle area.
        if(touchPoint.y > battle.battleArea.getY(Align.top) - 1) {
            touchPoint.y = battle.battleArea.getY(Align.top) - 1;
        } else if(touchPoint.y < battle.battleArea.getY(Align.bottom)+ 1) {
            touchPoint.y = battle.battleArea.getY(Align.bottom) + 1;
        }

        // Worked case: startEdge 1000, endEdge 400, leftLimit 600. A touch at 1200 is clamped to
        // 999 and ends at 399.
        touchPoint.x -= leftLimit;
    }

	@Override
	public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
		// The message shows only for a plain tap with no card; dragged is cleared afterwards so
		// the next touch starts clean.
		if(!CurrentCardHolder.hasCurrentCard() && !dragged) {
			TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_TROOP_SELECTED, battle.mirrorX(event, x), y+20, Color.RED);
			PiratesGame.instance.screenCycle.playSimpleSound(Sounds.click, false);
		}
		dragged = false;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The edges are chosen again on each touch, because the screen's mirrored state decides
        // which set applies.
        startEdge = battle.mirrored ? battle.topRightHit : battle.topLeftHit;
        topEdge = battle.mirrored ? battle.lowRightHit : battle.lowLeftHit;
        endEdge = battle.mirrored ? battle.midRightHit : battle.midLeftHit;
        touchPoint.x = x; touchPoint.y = y;
        battle.battleArea.localToStageCoordinates(touchPoint);
        touchPoint.x -= alignToEdge ? (flipped ? endEdge.getWidth() - startEdge.getWidth() : 0) : 0;
        touchPoint.y += offsetByHeight ? endEdge.getHeight() : 0;
		clampToBounds(true);
        // Only a left press starts the wave effect and the preview; skipIntro stays set until
        // touchUp clears it.
        if(event.getButton() == Buttons.LEFT || button == Buttons.LEFT) {
			battle.skipIntro = true;
			battle.startWaveAt(touchPoint.x,touchPoint.y);
            float flippedX = touchPoint.x + (battle.mirrored ? startEdge.getWidth() : 0);
            // Special cards get no preview and no range area.
            if(CurrentCardHolder.getCurrentCard() != null && !CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
                // A preview of another type is removed, so showPreview spawns the current type.
                if(warrior != null && !warrior.getWarriorType().equals(CurrentCardHolder.getCurrentWarriorType())) {
                    warrior.getActor().remove();
                    warrior = null;
                }
                showPreview((int)flippedX);
                showRangeArea(flippedX);
            }
        }
		// ClickListener's result decides whether this listener receives the drag and release that
		// follow.
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		dragged = true;
		super.touchDragged(event, x, y, pointer);
		// Drags steer deployment only with a card selected or deploy locked; otherwise only
		// ClickListener sees them. Scrolling stops, and any followed target is released with
		// auto-scroll turned on.
		if(CurrentCardHolder.hasCurrentCard() || battle.deployLocked) {
			battle.scrollSpeed = 0;
			battle.scrollEnabled = false;

			int screenHeight = Gdx.graphics.getHeight();
			float border = screenHeight * 0.1f;

			if(battle.targetUnit != null) {
				battle.autoScroll = true;
				battle.releaseTarget();
			}

			touchPoint.x = x; touchPoint.y = y;
            battle.battleArea.localToStageCoordinates(touchPoint);
			touchPoint.x -= alignToEdge ? (flipped ? endEdge.getWidth() - startEdge.getWidth() : 0) : 0;
            touchPoint.y += offsetByHeight ? endEdge.getHeight() : 0;
			// Converted to screen coordinates only for the border test. y is compared against the
			// top and bottom tenth of the screen height, for example 72 pixels of a 720-pixel
			// screen.
			touchPoint = battle.getStage().stageToScreenCoordinates(touchPoint);

			// Dragging into the top or bottom screen border cancels the selection
			if(touchPoint.y <= border || touchPoint.y >= screenHeight - border) {
				// With deploy locked the card is dropped: a special card also clears highlights
				// and sets specialReleased, and all cards are unselected.
				if(battle.deployLocked) {
					if(CurrentCardHolder.hasCurrentCard() && CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
						battle.skipIntro = false;
						battle.clearHighlights();
						specialReleased = true;
					}

                    battle.getRootActor().sceneItems.releaseTroops.unselectAllCards();

					CurrentCardHolder.clear();
				}
                clearPreview();
                battle.clearSelection();
				EventBus.post(new TextHolder("WARRIOR_UNSELECTED"));
			}
			else {
				// Moving back onto the field after a cancel selects the last selected card again.
				if(battle.deployLocked && !CurrentCardHolder.hasCurrentCard()) {
					battle.getRootActor().sceneItems.releaseTroops.selectLastSelectedCard();
				}
				battle.deployLocked = battle.canDrag;
				// touchPoint now holds screen coordinates, so it is mapped again from the event's
				// x and y.
				touchPoint.x = x; touchPoint.y = y;
                battle.battleArea.localToStageCoordinates(touchPoint);
				touchPoint.x -= alignToEdge ? (flipped ? endEdge.getWidth() - startEdge.getWidth() : 0) : 0;
                touchPoint.y += offsetByHeight ? endEdge.getHeight() : 0;
				clampToBounds(true);
				battle.skipIntro = true;
				battle.startWaveAt(touchPoint.x, touchPoint.y);
				float flippedX = touchPoint.x + (battle.mirrored ? startEdge.getWidth() : 0);
                if(!CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
					if(warrior != null && !warrior.getWarriorType().equals(CurrentCardHolder.getCurrentWarriorType())) {
						warrior.getActor().remove();
						warrior = null;
					}
                    startEdge = battle.mirrored ? battle.topRightHit : battle.topLeftHit;
					showPreview((int)flippedX);
					showRangeArea(flippedX);
				}

				// The scroll task is cancelled so the view holds still under the drag.
				battle.scrollTask.cancel();
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		battle.scrollEnabled = false;
        startEdge = battle.mirrored ? battle.topRightHit : battle.topLeftHit;
        topEdge = battle.mirrored ? battle.lowRightHit : battle.lowLeftHit;
        endEdge = battle.mirrored ? battle.midRightHit : battle.midLeftHit;

		battle.getRootActor().sceneItems.releaseTroops.resetLastSelectedCard();

        // Deploying happens on release, not on tap; the preview and flags are cleared afterwards
        // whether or not the deploy went through.
        deployWarrior(event, x, y);

        if(event.getButton() == Buttons.LEFT && battle.deployLocked) {
            battle.clearHighlights();
        }

        clearPreview();

		battle.deployLocked = false;
		battle.skipIntro = false;
		specialReleased = false;
	}


}
