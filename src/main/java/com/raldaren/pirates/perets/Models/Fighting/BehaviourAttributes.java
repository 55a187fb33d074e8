/*
 * Two integer settings for an enemy; Enemy.getEnergy uses attributesPercent as a SpreadType index.
 */
package com.raldaren.pirates.perets.Models.Fighting;

public class BehaviourAttributes {

	public Integer aiBehaviour;

    public Integer attributesPercent;

}
