/*
 * Hides the actor and centres its origin so that ScaleInAction scales it around its middle.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.chat.actions.ActorOperation;

final class ScaleInEffect extends ActorOperation {

  @Override
  public void apply(Actor actor) {
    actor.setVisible(false);
    actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
    actor.addAction(new ScaleInAction(this, actor));
  }
}
