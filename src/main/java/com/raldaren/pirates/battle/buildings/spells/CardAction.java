/*
 * Base for card-played actions: its hit value is the damage field, its per-frame body sync goes to
 * a CombatAiController attached at construction, and both range checks accept any radius up to
 * 300.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.warriors.ai.CombatAiController;

public abstract class CardAction extends DeckCard {
    protected Double damage;

    private CombatAiController tracker;

    public CardAction(BattleScreen2 world, boolean isRight, boolean finisher, float start, float target, DefenseTileGrid gto, CardInDeck card) {
        super(world, isRight, finisher, start, target, gto, card);
        // onInit runs here and again on every onLayout, so whatever it sets up is redone after
        // each relayout.
        this.onInit();
        tracker = new CombatAiController();
        tracker.attach(this);
    }

    @Override
    protected void onLayout() {
        super.onLayout();
        this.onInit();
    }

    @Override
    protected void syncWithBody(float delta) {
        // Replaces the inherited sync; the tracker's update is the only per-frame work done here.
        tracker.update(delta);
    }

    protected void onInit() {
    }

    @Override
    public boolean isInRangeOf(float radius) {
        return radius <= 300;
    }

    @Override
    public boolean isNearby(float radius) {
        return radius <= 300;
    }

    @Override
    public Double getHpValue() {
        return this.damage;
    }
}
