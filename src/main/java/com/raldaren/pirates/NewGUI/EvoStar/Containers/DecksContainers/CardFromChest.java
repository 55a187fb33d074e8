/*
 * Shows a card won from a chest. It rewinds the card's found-amount bar by the amount just gained,
 * fades in the name, the level and the bar one after another, and then tweens the bar back up,
 * raising its level if it fills. The card base bobs forever, and trophy groups 1 to 3 add star and
 * glow particles around it. The constructor uses cardNameLabel, cardLevelLabel and foundAmount
 * straight after super returns, so they must exist by then. removeSurroundingActors later strips
 * them away.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.ParticleGroup;
import com.raldaren.pirates.assets2.RankColors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.User.Profile.DefenseDeck;
import com.raldaren.pirates.perets.Perets;

public class CardFromChest extends SelectCardActor {

    public CardFromChest(int serialNumber, long startAmount) {
        super(new DefenseDeck(), serialNumber, false);

        // Rewinds to the amount owned before this chest, clamped at zero: 12 owned with
        // startAmount 5 gives 7, and 3 owned gives 0.
        final long remainingAmount = (long) (foundAmount.getBar().getCurrentAmount() - startAmount < 0 ? 0 : foundAmount.getBar().getCurrentAmount() - startAmount);
        // Read before the rewind, so the level-up check in the refill fires only if the bar was
        // not already full with the new cards counted.
        final boolean full = foundAmount.getBar().isFull();

        foundAmount.getBar().setCurrentAmount(remainingAmount);

        // The fade-ins are staggered: the name starts at 0.45 s, the level at 0.5 s and the bar at
        // 0.55 s, each lasting 0.25 s.
        cardNameLabel.addAction(sequence(alpha(0), delay(0.45f, alpha(1, 0.25f))));
        cardLevelLabel.addAction(sequence(alpha(0), delay(0.45f + 0.05f, alpha(1, 0.25f))));
        foundAmount.getBar().getFill().getTexturePart().setTintColor(1, 1, 1, 0);
        foundAmount.getBar().addAction(sequence(alpha(0), delay(0.45f + 0.1f, parallel(alpha(1, 0.25f),
            new TemporalAction(0.25f) {
                @Override
                protected void update (float percent) {
                    foundAmount.getBar().getFill().getTexturePart().setTintColor(1, 1, 1, percent);
                }
            }))));
        // The refill waits for the 0.8 s fade, then 0.1 s more, so it runs from 0.9 s to 1.9 s.
        foundAmount.addAction(sequence(alpha(0), delay(0.45f + 0.1f, alpha(1, 0.25f)), delay(0.1f, new TemporalAction(1) {
            @Override
            protected void update (float percent) {
                // Adds the gained amount back in proportion to progress: with remainingAmount 7
                // and startAmount 5, percent 0.5 gives 7 + floor(2.5) = 9, and percent 1 gives 12.
                foundAmount.getBar().setCurrentAmount(remainingAmount + Math.floor(startAmount * percent));

                // Checked on every tween update, whenever the bar was not full before the rewind
                // and reads full now.
                if (!full && foundAmount.getBar().isFull()) {
                    foundAmount.upgradeBar(cardCollectibleModel.getNextLevelAmount(), remainingAmount + Math.floor(startAmount * percent));
                }
            }
        })));

        // Each 4 s cycle moves up 20, down 40 and up 20, so it ends where it began and the card
        // does not drift.
        cardBase.addAction(forever(sequence(Actions.moveBy(0, 20, 1, Interpolation.pow2Out), Actions.moveBy(0, -40, 2, Interpolation.pow2), Actions.moveBy(0, 20, 1, Interpolation.pow2In))));

        // Higher groups get more particles (30/10, 35/13, 40/15 stars and glows), in a field 35
        // units larger than the card and centred on it. Any other group adds none.
        switch (Perets.StaticCollectiblesListData.result.getBySerial(serialNumber).trophyGroup){
            case 1:
                final ParticleGroup blueStar = new ParticleGroup(30, cardBase.getWidth() + 35, cardBase.getHeight() + 35, GameAssets.instance.star, RankColors.getTierColor(1), true);
                addActor(blueStar);
                blueStar.setPosition(cardBase.getX(Align.center), cardBase.getY(Align.center), Align.center);
                final ParticleGroup blueGlow = new ParticleGroup(10, cardBase.getWidth() + 35, cardBase.getHeight() + 35, true);
                addActor(blueGlow);
                blueGlow.setPosition(cardBase.getX(Align.center), cardBase.getY(Align.center), Align.center);
                break;
            case 2:
                final ParticleGroup purpleStar = new ParticleGroup(35, cardBase.getWidth() + 35, cardBase.getHeight() + 35, GameAssets.instance.star, RankColors.getTierColor(2), true);
                addActor(purpleStar);
                purpleStar.setPosition(cardBase.getX(Align.center), cardBase.getY(Align.center), Align.center);
                final ParticleGroup purpleGlow = new ParticleGroup(13, cardBase.getWidth() + 35, cardBase.getHeight() + 35, true);
                addActor(purpleGlow);
                purpleGlow.setPosition(cardBase.getX(Align.center), cardBase.getY(Align.center), Align.center);
                break;
            case 3:
                final ParticleGroup redStar = new ParticleGroup(40, cardBase.getWidth() + 35, cardBase.getHeight() + 35, GameAssets.instance.star, RankColors.getTierColor(3), true);
                addActor(redStar);
                redStar.setPosition(cardBase.getX(Align.center), cardBase.getY(Align.center), Align.center);
                final ParticleGroup redGlow = new ParticleGroup(15, cardBase.getWidth() + 35, cardBase.getHeight() + 35, true);
                addActor(redGlow);
                redGlow.setPosition(cardBase.getX(Align.center), cardBase.getY(Align.center), Align.center);
                break;
        }
    }

    /**
     * The plus, minus and cap-count hooks have empty bodies, so the base class versions do not run
     * for this card.
     */
    @Override
    protected void minusClickAction () {

    }

    @Override
    protected void plusClickAction () {

    }

    @Override
    protected boolean isInDeck () {
        return false;
    }

    @Override
    protected void addCapCount () {

    }

    @Override
    protected void addSpecificIndicators () {
        super.addSpecificIndicators();

        // The labels are built only when foundAmount exists, because they are placed relative to
        // the bar.
        if (foundAmount != null) {
            cardNameLabel = new Label(Perets.StaticCollectiblesListData.result.getBySerial(serialNumber).name, new Label
                    .LabelStyle(GameAssets.instance.font42, Color.WHITE));

            // A newly found card shows the localized unlock text with "!"; any other card shows
            // "Level" and its actual level.
            String levelText = Perets.gameData().foundCollectiblesList.get(serialNumber).isNewlyFound ? LocalizationHolder.getCurrentLocalization().UNLOCKED + "!" : "Level " + Perets.gameData().getFoundCollectibleBySerial(serialNumber).getActualLevel();

            cardLevelLabel = new Label(levelText, new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE));

            // The bar, name and level stack 150 units right of this actor's right edge: the bar at
            // a quarter of the height, the name's bottom at three quarters, and the level 12 units
            // above the bar's top.
            foundAmount.setPosition(getX(Align.right) + 150, getHeight() * 0.25f, Align.center);

            // Removes the card's own name and its background, so the name shows only beside the
            // card.
            cardBase.getNameLabel().remove();
            cardBase.getNameLabelBackgroud().remove();

            addActor(cardNameLabel);
            addActor(cardLevelLabel);

            cardNameLabel.setPosition(150 + getX(Align.right), getHeight() * 0.75f, Align.bottom);
            cardLevelLabel.setPosition(foundAmount.getX(Align.center), foundAmount.getY(Align.top) + 12, Align.center);
        }
    }

    public void addActorToCardBase(Actor actor){
        cardBase.addActor(actor);
    }

    /**
     * No initializers here: Java runs field initializers after super(), so one here would
     * overwrite a label assigned during the superclass constructor.
     */
    protected Label cardNameLabel;
    protected Label cardLevelLabel;

    public void removeSurroundingActors() {
        cardNameLabel.remove();

        cardLevelLabel.remove();

        foundAmount.remove();

        // Clearing the endless bob first keeps a running moveBy from pushing the card off the
        // centre it is set to next.
        cardBase.clearActions();
        cardBase.setPosition(getWidth()/2, getHeight()/2, Align.center);
    }
}
