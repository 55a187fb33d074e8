/*
 * Shows fight information in a Table. The constructor keeps the battle screen, registers with the
 * EventBus, builds the name and level part, and packs to fit. applyState hides the user name and
 * level container once the battle has started. updateAvailableResources writes the food and gold
 * amounts, formatted by NumberFormatter, into their labels.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.fight.FightState;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.battle.BattleScreen2;

import java.util.Random;

public class FightInfoContainer extends Table
{
    private static final int MARGIN = 20;

    private Label lblFood, lblGold, lblTrophie;

    private Long availableTrophiesAmount;

    private Long initAvailableFood, initAvailableGold;

    private UserNameLevelContainer user;

    private Random random = new Random();

    private int side = 1;

    private BattleScreen2 fatherScreen;

    public FightInfoContainer(NewStartLevelData currentWorldAndLevel, BattleScreen2 fatherScreen)
    {
        this.fatherScreen = fatherScreen;
        EventBus.register(this);
        createNameAndLevel(currentWorldAndLevel);
        // The table is drawn without its own transform.
        setTransform(false);

        pack();
    }
    
    private void createNameAndLevel(NewStartLevelData currentWorldAndLevel)
    {
    }

    public void applyState(FightState state)
    {
        switch (state)
        {
            // Only this state changes anything; every other state leaves the container as it is.
            case afterBattleStarted:
                user.setVisible(false);
                break;
            default:
                break;
        }
    }
   
    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        // Makes the enclosing layouts lay out again when visibility changes.
        invalidateHierarchy();
    }

    public void updateAvailableResources(long foodAmount, long goldAmount)
    {   
        lblFood.setText(NumberFormatter.format(Long.valueOf(foodAmount)));
        lblGold.setText(NumberFormatter.format(Long.valueOf(goldAmount)));
    }
}
