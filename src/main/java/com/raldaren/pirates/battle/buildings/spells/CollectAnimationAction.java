/*
 * A one-shot action that turns a launched gold or gems prize into a stream of coin or gem icons
 * flying to the given HUD bar. It splits the prize amount into growing chunks and hands each icon
 * to the HUD panel's collect animation. Each icon gets a CollectCallback that holds the amount
 * still left after its chunk, so only the last icon's callback sees zero.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.PrizeActor;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;

class CollectAnimationAction extends Action {
   final ChestRewardGroup owner;
   final PrizeActor prize;
   final IBarCollectToObject bar;
   final ResourcesEnum resource;
   CollectAnimationAction(ChestRewardGroup owner, PrizeActor prize, IBarCollectToObject bar, ResourcesEnum resource ) {  this.owner =owner; this.prize =prize; this.bar =bar; this.resource=resource; }
   public boolean act( float delta ) {
        long totalLeftToAdd = prize.getAmount();
        long originalAmount = prize.getAmount();
        long chunk = 1;

        float animDuration = 1;

        int counter = 0;

        // spawn icons in growing chunks, at most about 20 of them
        while (totalLeftToAdd > 0) {
            // Every icon uses the gemsReceive sound, including gold icons.
            Sounds soundType = Sounds.gemsReceive;
            Image image = new Image(prize.getCurrency().equals( com.raldaren.pirates.Enums.Currency.gold ) ? GameAssets.instance.gold : GameAssets.instance.gemsIconAlias);

            PiratesGame.instance.getGameScreen().getHud().addActor(image);
            // Each icon starts fully transparent at the same fixed HUD point.
            image.setPosition(525.5f, 392.5f, Align.center);
            image.toFront();
            image.getColor().a = 0f;

            // Chunk sizes grow by 1.5× and are floored: 1, 1, 2, 3, 5, 7, 11 … For an amount of 5
            // the remainders are 4, 3, 1, then −2, which is clamped to 0, giving four icons.
            chunk = (long) (int) Math.floor(animDuration);
            animDuration *= 1.5f;
            totalLeftToAdd -= chunk;

            if (totalLeftToAdd < 0) {
                totalLeftToAdd = 0;
            }

            // This is checked before counter is incremented, so the 22nd icon forces the remainder
            // to 0. An amount of 0 runs no iteration and creates no callback.
            if (counter > 20) {
                totalLeftToAdd = 0;
            }

            float delay = ((float)++counter);


            // Delays are counter / min(amount, 20), so the 5-unit example gets 0.2, 0.4, 0.6 and
            // 0.8, and a large amount reaches at most 22/20.
            PiratesGame.instance.getGameScreen().getHud().hudPanel.addCollectAnimation(bar, totalLeftToAdd, (delay/ (originalAmount > 20 ? 20 : originalAmount)), image, new CollectCallback(CollectAnimationAction.this, totalLeftToAdd), soundType, 0.9f, 0);
        }
            return true;
    }
}
