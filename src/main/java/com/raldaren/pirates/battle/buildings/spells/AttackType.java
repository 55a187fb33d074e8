/*
 * Lists the attack kinds; Projectile's constructor starts every shot as regularAttack.
 */
package com.raldaren.pirates.battle.buildings.spells;

public enum AttackType {
	specialFireBall(), specialFreezeBall(), specialLightning(), regularAttack();

	private AttackType()
	{

	}
}
