/*
 * Tears a warrior down in one act. It destroys its Box2D body and any flying body, then detaches
 * the actor from its parent. Bodies are destroyed only when a battle exists and its world is not
 * locked, since Box2D forbids destroying bodies during a step. Otherwise the actor is still
 * removed and its bodies are left in place. The flying body is only checked once the main body is
 * non-null.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.scenes.scene2d.Action;

class DestroyBodyAction extends Action
{
    final WarriorActor warrior;

    DestroyBodyAction(WarriorActor warriorActor)
    {
        this.warrior = warriorActor;
    }

    @Override
    public boolean act(float delta)
    {
        if (warrior.physics.body != null)
        {
            if (warrior.battle != null)
            {
                if (!warrior.battle.getBox2DManager().getWorld().isLocked())
                {
                    warrior.battle.getBox2DManager().getWorld().destroyBody(warrior.physics.body);
                    warrior.physics.body = null;
                    if (warrior.physics.flyingBody != null)
                    {
                        warrior.battle.getBox2DManager().getWorld().destroyBody(warrior.physics.flyingBody);
                        warrior.physics.flyingBody = null;
                    }
                }
            }
        }
        warrior.remove();
        return true;
    }
}
