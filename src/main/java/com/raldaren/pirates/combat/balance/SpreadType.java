/*
 * Profiles that StatSpreadFactory turns into fixed five-stat weight sets.
 */
package com.raldaren.pirates.combat.balance;

public enum SpreadType {
	Balanced, 
	MeleeBalanced, 
	MeleeDamage, 
	MeleeTank,
	RangedBalanced, 
	RangedDamage,
	RangedMana,
	MeleeSpeedy,
	RangedSpeedy
}
