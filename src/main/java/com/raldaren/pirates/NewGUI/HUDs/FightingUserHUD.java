package com.raldaren.pirates.NewGUI.HUDs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.Controls.Bar;
import com.raldaren.pirates.assets.GameAssets;

/**
 * Adds a labeled powder/mana Bar below the inherited health bar, centered on it horizontally. Its
 * own updateStats overload updates health through the parent and then updates mana.
 */
public class FightingUserHUD extends FightingBasicHUD {

    Bar mana;

    public FightingUserHUD(GameAssets gameAssets, double health, double mana, double maxHealth){
        super(gameAssets,health, maxHealth, true);

        this.mana = new Bar(gameAssets.powderBarBG, gameAssets.powderBarFill, gameAssets.powder, gameAssets.font32, Color.WHITE, mana, mana);
        // With Align.bottom, the given point is the mana bar's bottom-center. For example, a life
        // height of 60 puts that point at life's center x and y = -33.
        this.mana.setPosition(this.life.getX(Align.center),-life.getHeight() + 27,Align.bottom);

        addActor(this.mana);
    }

    /**
     * Clamps to the range 0.05..1, for example 0.01 becomes 0.05 and 1.3 becomes 1.
     */
    private float fixPercentage(float percentage){
        if (percentage < 0.05) percentage = 0.05f;
        else if (percentage > 1) percentage = 1;
        return percentage;
    }

    public void updateStats(double health, double mana){
        super.updateStats(health);

        this.mana.update(mana);

    }

}
