/*
 * Holds troop-kill records, split into those from attacks and those from defences.
 */
package com.raldaren.pirates.perets.Models.User;

import java.util.ArrayList;

public class EnemyTroopsKilledModel {
    public ArrayList<TroopsKilledModel> inAttack;
    public ArrayList<TroopsKilledModel> inDefence;
}
