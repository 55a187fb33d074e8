/*
 * Counts down to the next daily quest reward, shifted one DAILY_QUEST_PRIZE_FREQUENCY earlier, and
 * posts a DailyQuestUpdateEvent when the base countdown finishes.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DailyQuestUpdateEvent;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;

/**
 * This is skull chest timer
 * */
public class SkullChestTimer extends SpartaniaAbstractCountDownTimer {
    @Override
    protected void doExtraActionOnTimerFinish() {
        EventBus.post(new DailyQuestUpdateEvent());
    }

    @Override
    protected BitmapFont getTimerFont() {
        return AtlasCache.getFont();
    }

    @Override
    protected long getTimerTime() {
        // Subtracts DAILY_QUEST_PRIZE_FREQUENCY only when the shifted value is more than 20 ms
        // from zero. At exactly 20 ms or closer, it returns the plain time left to
        // nextDailyQuestRewardToCollect instead.
        return Math.abs(Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now() - GameConfig.getInstance().DAILY_QUEST_PRIZE_FREQUENCY) > THRESHOLD ? (Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now() - GameConfig.getInstance().DAILY_QUEST_PRIZE_FREQUENCY) : (Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now()) ;
    }
}
