package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

/**
 * Helper class to help the View and menu know if daily quest is available or not
 */
public class DailyQuestMapHelper
{
    
    /**
     * Check if player can collect the daily quest
     */
    public static boolean canGetChest()
    {
        int maxWins = GameConfig.get().DAILY_QUEST_MAX_WINS.intValue();
        // A win count above the configured maximum also counts as collectable.
        return Perets.gameData().profile.dailyQuestWins.intValue() >= maxWins;
    }

    /**
     * Check if its close to collect chest so show the timer
     */
    public static boolean shouldShowTimer()
    {
        // True while the collect time is still ahead, or has passed by at most
        // DAILY_QUEST_PRIZE_FREQUENCY. Both values must be in the same unit.
        return Perets.now() - Perets.gameData().profile.nextDailyQuestRewardToCollect <= GameConfig.get().DAILY_QUEST_PRIZE_FREQUENCY;
    }

}
