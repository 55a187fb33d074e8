/*
 * A concrete warrior that builds a WarriorActor with a fresh AI from AiFactory and a draw scale
 * chosen by type.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.warriors.ai.AiFactory;

public class WarriorUnit extends WarriorActor {
	
	public WarriorUnit(WarriorType warriorType, Integer level, Boolean friendly, boolean pushInverted, Vector2 spawnLocation, BattleScreen2 battle, boolean createImages) {
		// Captains are drawn at scale 0.27, every other type at 0.2.
		super(warriorType, AiFactory.create(), level, warriorType.equals(WarriorType.captain) ? 0.27f : 0.2f, spawnLocation, friendly, pushInverted, battle, createImages);
	}
}
