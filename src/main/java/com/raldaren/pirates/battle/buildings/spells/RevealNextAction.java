/*
 * A one-shot action that launches the next prize out of a ChestRewardGroup or fast-forwards the
 * prize still in flight. A new launch takes the prize at collectedCount, plays its sound, places
 * it at the chest's top centre and starts the launch animation. Gold and gems also get a scheduled
 * fly-to-bar collect; other currencies play the card flap sound.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

class RevealNextAction extends Action {
   final ChestRewardGroup owner;
   RevealNextAction(ChestRewardGroup owner ) { this.owner =owner; }
   public boolean act( float delta ) {
        if ( owner.prizeActors == null )
        {
            
        }
        else if ( owner.collecting ) {
            // Advances the prize in flight by 2 s and launches nothing on this pass.
            owner.currentPrize.act(2);
            return true;
        } else {
            // Detaches every prize; only the one launched below is re-added, so only the latest
            // launch stays on screen.
            for ( Actor p : owner.prizeActors )
            {
                p.remove();
            }
        }

        if (!owner.collecting) {
            owner.collecting = true;

            // The clamp means that once every prize is out, another launch repeats the last prize
            // while still incrementing collectedCount.
            owner.currentPrize = owner.prizeActors.get( Math.min(owner.collectedCount, owner.prizeActors.size() -1) );
            EventBus.post( new SoundEffectHolder( owner.currentPrize.getSound() ) );
            owner.currentPrize.setPosition(owner.chestActor.getWidth() / 2,  owner.chestActor.getHeight(), Align.center );
            owner.currentPrize.addAction(owner.prizeLaunchAction());
            if (owner.currentPrize.getCurrency().equals( com.raldaren.pirates.Enums.Currency.gold ) || owner.currentPrize.getCurrency().equals( com.raldaren.pirates.Enums.Currency.gems )) {

                owner.scheduleCollect(owner.currentPrize);
            }
            else
        	{EventBus.post(new SoundEffectHolder(Sounds.cardFlap));}
            owner.addActor( owner.currentPrize);

            // Counted after the launch is set up, so the next call picks the following index.
            ++owner.collectedCount;
        }
        return true;
    }

}
