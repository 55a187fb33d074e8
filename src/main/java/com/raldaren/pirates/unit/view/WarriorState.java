/*
 * The animation and behaviour states a warrior's StateMachine switches between.
 */
package com.raldaren.pirates.unit.view;

public enum WarriorState {
   NORMAL,
   WALK,
   ATTACK,
   DEFLECT,
   DODGE,
   GET_HIT,
   CHARGE_ARROW,
   SHOOT_ARROW,
   RUN,
   DEAD,
   VICTORY;
}
