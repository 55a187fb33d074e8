/*
 * A Group holding a single health Bar built from the shared game assets, with its label either
 * shown or hidden. updateStats passes a new health value to that bar. FightingUserHUD relies on
 * the life field to position its own bar.
 */
package com.raldaren.pirates.NewGUI.HUDs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.pirates.NewGUI.Controls.Bar;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.unit.view.WarriorActor;

public class FightingBasicHUD extends Group
{
    WarriorActor charc;
    Bar life;
    
    public FightingBasicHUD(GameAssets gameAssets, double health, double maxHealth, boolean showLabel){
        if(showLabel)
        {
            life = new Bar(gameAssets.battleHpBarBg, gameAssets.healthBar, gameAssets.health, gameAssets.font26, Color.WHITE, health, health);
        }
        else
        {
            // Without a label, null is passed for the third asset and the bar's text actor is
            // hidden.
            life = new Bar(gameAssets.battleHpBarBg, gameAssets.healthBar, null, gameAssets.font26, Color.WHITE, health, health);
            life.m_text.setVisible(false);
        }

        addActor(life);
    }

    public void updateStats(double health){

        life.update(health);

    }

}
