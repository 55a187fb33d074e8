/*
 * Builds the achievements list with one row per entry in the loaded achievement data, and pairs
 * each row with the player's completed step from the profile history. The base constructor calls
 * fillScroll, which builds the rows and keeps them in a list so they can release their resources
 * when the popup closes.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.raldaren.pirates.NewGUI.AchievementsGuiElements.AchievementRow;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementModel;
import com.raldaren.pirates.perets.Models.User.Profile.CompletedAchievementModel;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;

/**
 * Achievements scroll element for Achievements popup
 */

public class AchievementsScrollElement extends FillablePopupScrollElement
{
    /**
     * Declared without an initializer, so the list that fillScroll assigns during the superclass
     * constructor is not overwritten when this class's field initializers run.
     */
    private ArrayList<AchievementRow> rows;

    public AchievementsScrollElement()
    {
        super(LocalizationHolder.getCurrentLocalization().ACHIEVEMENTS,false);
    }

    /**
     * Get the finished step for a specified achievement id
     * @param id - achievement id
     * @return the finished step, or -1 if the achievement was not completed
     */
    private int getFinishedStepForAchievement(int id)
    {
        // Scans the completed list in order and returns the step of the first entry whose serial
        // number matches. A null list and a missing id both give -1, e.g. an absent id 7 returns
        // -1.
        if(Perets.gameData().profile.history.achievementsCompleted != null)
        {
            for (CompletedAchievementModel achievement : Perets.gameData().profile.history.achievementsCompleted)
            {
                if(achievement.serialNumber.intValue() == id)
                {
                    return achievement.step;
                }
            }
        }

        return -1;
    }

    @Override
    public void clearDisposables()
    {
        if(rows != null)
        {
            for (AchievementRow row : rows)
            {
                row.clearDisposables();
            }
        }
    }

    @Override
    protected void fillScroll()
    {
        // The zero-based position passed to each row, so the third achievement gets 2.
        int current = 0;
        rows = new ArrayList<AchievementRow>();

        if(Perets.achievementsData != null)
        {
            for(AchievementModel achievement : Perets.achievementsData.data)
            {
                rows.add(new AchievementRow(achievement,this.getWidth(),getFinishedStepForAchievement(achievement.serialNumber.intValue()),current));
                current++;
            }

            for (AchievementRow row : rows)
            {
                addItem(row);
            }
        }
    }
}
