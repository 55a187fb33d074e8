/*
 * Box2D contact callbacks that act only when both bodies in a contact carry a BattleUnit as user
 * data; all other pairs are ignored. When contact begins, each unit is told it was attacked by the
 * other, with the time from Perets.now(). When contact ends, each unit gets onChildDied with the
 * other. Both solve callbacks are empty.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Perets;

/**
 * Handle collision events in the battle engine
 */
public class BattleContactListener implements ContactListener {
  @Override
  public void beginContact(Contact contact) {
    if (contact.getFixtureA().getBody().getUserData() instanceof BattleUnit && contact.getFixtureB().getBody().getUserData() instanceof BattleUnit) {
      BattleUnit unitA = (BattleUnit)contact.getFixtureA().getBody().getUserData();
      BattleUnit unitB = (BattleUnit)contact.getFixtureB().getBody().getUserData();
      // Both directions are reported, so the result does not depend on which fixture Box2D lists
      // as A; the time is read separately for each call.
      unitA.onAttackedBy(unitB, Perets.now());
      unitB.onAttackedBy(unitA, Perets.now());
    }
  }

  @Override
  public void endContact(Contact contact) {
    if (contact.getFixtureA().getBody().getUserData() instanceof BattleUnit && contact.getFixtureB().getBody().getUserData() instanceof BattleUnit) {
      BattleUnit unitA = (BattleUnit)contact.getFixtureA().getBody().getUserData();
      BattleUnit unitB = (BattleUnit)contact.getFixtureB().getBody().getUserData();
      // This mirrors beginContact, so the pair filter in both methods must stay in step.
      unitA.onChildDied(unitB);
      unitB.onChildDied(unitA);
    }
  }

  /**
   * Nothing runs per solver step, so contacts get Box2D's default response.
   */
  @Override
  public void preSolve(Contact contact, Manifold oldManifold) {
  }

  @Override
  public void postSolve(Contact contact, ContactImpulse impulse) {
  }
}
