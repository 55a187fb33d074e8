/*
 * Callback whose after() hook removes the owning deck card from the battle.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

class AfterHook implements AfterMethod
{
    final DeckCard owner;

    AfterHook(DeckCard owner)
    {
        this.owner = owner;
    }

    @Override
    public void after()
    {
        owner.removeFromBattle();
    }
}
