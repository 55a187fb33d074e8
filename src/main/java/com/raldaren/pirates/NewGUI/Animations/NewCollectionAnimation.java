/*
 * Plays a resource-collection effect: icons burst from an origin actor, fly to a resource bar's
 * icon, and each arrival adds its share of the collected amount to that bar. The constructor picks
 * the icon image from the animation kind and builds one completion action that all icons share.
 * startCollect then splits the amount across up to 40 icons, each with its own randomised flight,
 * sound and bar update. Each update is capped by the matching resource total in the game data, so
 * each arrival leaves the bar at or below that total.
 */
package com.raldaren.pirates.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.BaseBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.perets.Perets;

import java.util.Random;

public class NewCollectionAnimation
{

    /**
     * Upper limit on icons per startCollect call; larger amounts are carried by bigger shares
     * instead of more icons.
     */
    private final int MAX_NUM_OF_ITEMS = 40;

    /**
     * Actor whose local (0,0) is the start point of every flying icon.
     */
    private Actor origin;

    private AnimationNumber anim;

    BaseBar bar;

    private final float ROTATION_ANGLE = 20;
    private final float SCALE_BY = 1.4f;

    Actor endIcon;

    private Random random;

    private Action completeAction;
    private TextureRegion[] toDisplay;

    /**
     * Selects both the icon image and the flight style, sound and resource total used in
     * startCollect.
     */
    public enum AnimationNumber
    {
        NORMAL_GOLD,
        SWING_ENERGY,
        ROLL_SCALE_GEMS
    }


    /**
     * bar must be non-null, since its icon and inner bar are read here. The completion action
     * below captures this parameter rather than the field.
     */
    public NewCollectionAnimation(Actor origin, IconableBar bar, AnimationNumber anim)
    {

        // Each kind fills toDisplay with a single-frame array of its resource's icon.
        switch (anim)
        {
            case ROLL_SCALE_GEMS:
            {
                TextureRegion[] jolly = {ResourcesEnum.getResourceIcon(ResourcesEnum.gems)};
                this.toDisplay = (new Animation<TextureRegion>(0.1f, jolly)).getKeyFrames();
            }
            break;
            case NORMAL_GOLD:
            {
                TextureRegion[] jolly = {ResourcesEnum.getResourceIcon(ResourcesEnum.gold)};
                this.toDisplay = (new Animation<TextureRegion>(0.1f, jolly)).getKeyFrames();
            }
            break;
            case SWING_ENERGY:
            {
                TextureRegion[] jolly = {GameAssets.instance.foodIcon};
                this.toDisplay = (new Animation<TextureRegion>(0.1f, jolly)).getKeyFrames();
            }
            break;
            default:
                break;
        }

        this.origin = origin;
        // endIcon is the destination icon that pulses on each arrival; the field bar is the inner
        // bar whose amount the arrivals change.
        this.endIcon = bar.getExistIcon();
        this.anim = anim;
        this.bar = bar.getBar();


        this.random = new Random();

        // One instance is appended to every icon's sequence, so it runs once per arrival. It
        // returns true at once, so the sequence moves straight on to removing the icon.
        completeAction = new Action()
        {
            @Override
            public boolean act(float delta)
            {
                // Grows the icon by 3 instantly, then shrinks it back over 0.2 s, so its net size
                // is unchanged once both steps finish.
                endIcon.addAction(Actions.sequence(Actions.sizeBy(3, 3, 0), Actions.sizeBy(-3, -3, 0.2f)));

                // Shakes the bar's text left and right three times, 0.6 s in total, ending where
                // it started.
                bar.getBar().getText().addAction(Actions.sequence(Actions.repeat(3, Actions.sequence(
                        Actions.moveBy(-1, 0, 0.1f),
                        Actions.moveBy(1, 0, 0.1f)))));

                return true;
            }
        };

    }

    /**
     * Amounts up to the cap give one icon per unit, so 7 gives 7 icons of 1 each.
     */
    private double numOfItems(double amount)
    {
        return amount > MAX_NUM_OF_ITEMS ? MAX_NUM_OF_ITEMS : amount;
    }

    /**
     * Can be called repeatedly; each call spawns a fresh set of icons. An amount of 0 creates no
     * icons, because the loop bound is 0.
     */
    public void startCollect(double amount)
    {

        // Floor makes the shares round down, so values below is zero or positive. Example: 120 gives
        // 40 shares of 3 and values 0.
        long amountForEach = (long) Math.floor(amount / numOfItems(amount));

        // Remainder after the equal shares. For amounts above the cap it is always below 40.
        long values = (long) (amount - (amountForEach * numOfItems(amount)));

        // Converts origin's position from its own stage, through screen space, into endIcon's
        // stage, so the two actors may sit on different stages.
        Vector2 originPos = endIcon.getStage().screenToStageCoordinates(origin.getStage().stageToScreenCoordinates(origin.localToStageCoordinates(new Vector2(0, 0))));

        Vector2 targetPos;

        // Without a bar, the target is mapped through the icon's own transform instead of the
        // bar's.
        if (bar == null)
        {
            targetPos = endIcon.localToStageCoordinates(new Vector2(endIcon.getX(), endIcon.getY()));
        }
        else
        {
            targetPos = bar.localToStageCoordinates(new Vector2(endIcon.getX(), endIcon.getY()));
        }

        for (int counter = 0; counter < numOfItems(amount); counter++)
        {
            // The last icon absorbs the difference so the shares sum to amount. Example: 50 gives
            // 39 shares of 1 and a last share of 1 + 10 = 11.
            if (counter == (numOfItems(amount) - 1))
            {
                amountForEach += values;
            }
            final long toAdd = amountForEach;

            // toDisplay holds a single frame, so the random frame duration does not change what is
            // drawn.
            Animation<TextureRegion> animation = new Animation<TextureRegion>(random.nextFloat(), toDisplay);
            AnimatedImage img = new AnimatedImage(animation);
            img.setTouchable(Touchable.disabled);

            img.setPosition(originPos.x, originPos.y);

            // Each flight leg lasts time, in [0.2, 0.6) s. The spin runs for 2 × time so that it
            // covers both legs.
            float time = random.nextFloat() * 0.4f + 0.2f;
            // The first leg sends the icon up to 100 px left or right and 0 to 100 px up,
            // scattering the burst.
            float displacementX = (random.nextFloat() * 200) - 100;
            float displacementY = random.nextFloat() * 100;

            // Centres the origin so the rotation spins the icon about its middle.
            img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
            // Every kind bursts out, flies to the target, updates the bar, runs completeAction and
            // removes itself. The kinds differ in spin direction, fade timing and sound.
            switch (anim)
            {
                case ROLL_SCALE_GEMS:
                {
                    // Gems mirror the horizontal burst and spin the opposite way. The fade covers
                    // only the second half of the flight to the target.
                    img.addAction(Actions.parallel(Actions.sequence(
                            Actions.moveTo(originPos.x - displacementX, displacementY + originPos.y, time, Interpolation.fade),
                            Actions.parallel(Actions.moveTo(targetPos.x, targetPos.y, time, Interpolation.fade),
                                    Actions.delay(time / 2, Actions.fadeOut(time / 2))),
                            new Action()
                            {
                                @Override
                                public boolean act(float delta)
                                {
                                    EventBus.post(new SoundEffectHolder(Sounds.juiceDing));

                                    // The cast requires the field bar to be an AmountBar. Example:
                                    // a bar at 95, a share of 10 and 100 gems sets the bar to 100
                                    // instead of 105.
                                    if (((AmountBar) bar).getCurrentAmount() + toAdd <= Perets.gameData().resources.gems.longValue())
                                    {
                                        ((AmountBar) bar).increaseCurrentAmount(toAdd);
                                    }
                                    else
                                    {
                                        ((AmountBar) bar).setCurrentAmount(Perets.gameData().resources.gems.longValue());
                                    }
                                    return true;
                                }
                            }
                            , completeAction, Actions.removeActor()),
                            Actions.rotateBy(-360f, time * 2)));
                }
                break;
                case SWING_ENERGY:
                {
                    // Energy fades over the whole flight to the target rather than only its second
                    // half.
                    img.addAction(Actions.parallel(Actions.sequence(Actions.moveTo(displacementX + originPos.x, displacementY + originPos.y, time, Interpolation.fade),
                            Actions.parallel(
                                    Actions.moveTo(targetPos.x, targetPos.y, time, Interpolation.fade),
                                    Actions.fadeOut(time))
                            , new Action()
                            {
                                @Override
                                public boolean act(float delta)
                                {

                                    if (((AmountBar) bar).getCurrentAmount() + toAdd <= Perets.gameData().resources.food.longValue())
                                    {
                                        ((AmountBar) bar).increaseCurrentAmount(toAdd);
                                    }
                                    else
                                    {
                                        ((AmountBar) bar).setCurrentAmount(Perets.gameData().resources.food.longValue());
                                    }

                                    // Unlike the other kinds, energy plays its sound after the bar
                                    // has been updated.
                                    EventBus.post(new SoundEffectHolder(Sounds.goldReceive));
                                    return true;
                                }
                            }
                            , completeAction, Actions.removeActor()),
                            Actions.rotateBy(360f, time * 2)));
                }
                break;
                case NORMAL_GOLD:
                {
                    // Gold uses the same timing as gems but bursts unmirrored and spins the other
                    // way.
                    img.addAction(Actions.parallel(Actions.sequence(Actions.moveTo(displacementX + originPos.x, displacementY + originPos.y, time, Interpolation.fade),
                            Actions.parallel(
                                    Actions.moveTo(targetPos.x, targetPos.y, time, Interpolation.fade),
                                    Actions.delay(time / 2, Actions.fadeOut(time / 2)))
                            , new Action()
                            {
                                @Override
                                public boolean act(float delta)
                                {
                                    EventBus.post(new SoundEffectHolder(Sounds.goldReceive));

                                    if (((AmountBar) bar).getCurrentAmount() + toAdd <= Perets.gameData().resources.gold.longValue())
                                    {
                                        ((AmountBar) bar).increaseCurrentAmount(toAdd);
                                    }
                                    else
                                    {
                                        ((AmountBar) bar).setCurrentAmount(Perets.gameData().resources.gold.longValue());
                                    }
                                    return true;
                                }
                            }
                            , completeAction, Actions.removeActor()), Actions.rotateBy(360f, time * 2)));
                }
                break;
                default:
                    break;
            }

            // Icons join endIcon's stage so that targetPos, computed in that stage, lines up. When
            // endIcon has no stage, they go to the game's message stage.
            if (this.endIcon.getStage() != null)
            {
                this.endIcon.getStage().addActor(img);
            }
            else
            {
                PiratesGame.instance.messageStage.addActor(img);
            }
        }
    }

}
