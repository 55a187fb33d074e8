/*
 * Completion hook for one flying icon. Only the icon created with nothing left to add posts a
 * ResourceHolder for the parent action's resource on the event bus, and in a stream for a positive
 * amount exactly one icon has that zero remainder.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ResourceHolder;

class CollectCallback implements AfterMethod {
   final CollectAnimationAction parent;
   final long remaining;
   CollectCallback(CollectAnimationAction parent, long remaining) {  this.parent =parent; this.remaining = remaining; }
   @Override
   public void after() {
               if ( remaining == 0 )
                   {
                       EventBus.post(new ResourceHolder(parent.resource));
                   }
    }
}
