/*
 * On its first act, queues the scale animation and then the visibility switch, and finishes at
 * once.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ScaleInAction extends Action {
    final ScaleInEffect parent;
    final Actor actor;

  ScaleInAction(ScaleInEffect parent, Actor actor) {
        this.parent = parent;
      this.actor = actor;
  }

  @Override
  public boolean act(float delta) {
      // The two-argument scaleTo is instant: it sets the scale to 0.35 by 0.5, then grows to 1 by
      // 1 over 0.6 seconds with swingOut.
      actor.addAction(Actions.sequence(Actions.scaleTo(0.35f, 0.5f), Actions.scaleTo(1f, 1f, 0.6f, Interpolation.swingOut)));
    actor.addAction(new ShowActorAction(this));
    return true;
  }
}
