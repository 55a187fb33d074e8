package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * One-shot stage action that freezes the replay and shows its result popup.
 */
class BattleEndAction extends Action
{

    /**
     * @param battle the battle
     * @param isSurrenderOrRetreat the is surrender or retreat
     * @param surrenderingPlayer the surrendering player
     * @param winnerName the winner name
     * @param timeUp the time up
     */
    BattleEndAction(ReplayBattleScreen battle, boolean isSurrenderOrRetreat, String surrenderingPlayer, String winnerName, boolean timeUp)
    {
        this.battle               = battle;
        this.isSurrenderOrRetreat = isSurrenderOrRetreat;
        this.surrenderingPlayer   = surrenderingPlayer;
        this.winnerName           = winnerName;
        this.timeUp               = timeUp;
    }

    /** The battle. */
    final ReplayBattleScreen battle;

    /** The is surrender or retreat. */
    final boolean            isSurrenderOrRetreat;

    /** The surrendering player. */
    final String             surrenderingPlayer;

    /** The winner name. */
    final String             winnerName;

    /** The time up. */
    final boolean            timeUp;

    @Override
    public boolean act(float delta)
    {
        // Timers stop before any popup, so the battle clock does not keep running behind it.
        this.battle.stopTimers();

        // The sign of skullsWon tells a surrender (negative) from a retreat (positive). With
        // skullsWon 0, neither popup is shown, even when isSurrenderOrRetreat is set.
        if (this.isSurrenderOrRetreat && this.battle.replay.skullsWon < 0) // Player surrendered
        {
            this.battle.showPopup(LocalizationHolder.getCurrentLocalization().SURRENDER, this.surrenderingPlayer + " " + LocalizationHolder.getCurrentLocalization().SURRENDERED_DESC + "\n" + LocalizationHolder.getCurrentLocalization().WATCH_AGAIN);
        }
        else if (this.isSurrenderOrRetreat && this.battle.replay.skullsWon > 0) // Player retreated
        {
            // skullsWon is formatted into the retreat text, e.g. 12 skulls goes into
            // RETREATED_DESC.
            this.battle.showPopup(LocalizationHolder.getCurrentLocalization().RETREAT, this.winnerName + " " + LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().RETREATED_DESC, this.battle.replay.skullsWon) + "\n" + LocalizationHolder.getCurrentLocalization().WATCH_AGAIN);

        }

        // Otherwise, when no popup was shown above, one of the two popups below is shown.
        else if (this.timeUp)
        {
            this.battle.showPopup(LocalizationHolder.getCurrentLocalization().TIME_UP, this.winnerName + " " + LocalizationHolder.getCurrentLocalization().WON + "\n" + LocalizationHolder.getCurrentLocalization().WATCH_AGAIN);
        }
        else
        {
            this.battle.showPopup(LocalizationHolder.getCurrentLocalization().BATTLE_ENDED, this.winnerName + " " + LocalizationHolder.getCurrentLocalization().WON + "\n" + LocalizationHolder.getCurrentLocalization().WATCH_AGAIN);
        }

        // Returning true finishes the action after this single call, so the popups are requested
        // once.
        return true;
    }

}
