/*
 * Wraps an opponent's Evostar and challenge steps as a PeretsResult, with getters that fall back
 * to defaults when parts are missing.
 */
package com.raldaren.pirates.perets.Models.Fighting;

import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;

public class OpponentIdentificationModel extends PeretsResult {

	public String _id;
	public Evostar spartania;
	public ArrayList<ChallengeStepModel> steps;

    /**
     * Reads level only when resources is also present, and otherwise returns 1; a null level
     * passes through as null.
     */
    public Integer getLevel() {
        if (spartania != null && spartania.resources != null) {
            return spartania.level;
        }
        
        return 1;
    }
    
    public AttackDeck getSelectedOffenseDeck() {
        if (spartania == null) {
            return null;
        }
        
        return spartania.getSelectedOffenseDeck();
    }
    
    /**
     * Returns 0 unless spartania, its resources and newTrophies are all present.
     */
    public long getTrophies() {
        if (spartania != null && spartania.resources != null && spartania.resources.newTrophies != null) {
            return spartania.resources.newTrophies.longValue();
        }
        
        return 0;
    }
    
    /**
     * True only for a non-null spartania whose isBot is TRUE.
     */
    @Deprecated
    public boolean isRealEnemy() {
        return spartania != null && spartania.isBot != null && spartania.isBot == true;
    }
    
    /**
     * A null isBot counts as human. With a non-null spartania, exactly one of isHuman and
     * isRealEnemy is true; without it, both are false.
     */
    public boolean isHuman() {
        return spartania != null && (spartania.isBot == null || spartania.isBot == false);
    }
}
