/*
 * Replay screen on top of PvpBattleScreen that plays both sides from recorded action lists through
 * a QueuedOpponent. It also skips ambient actions during the tutorial's ATTACKS milestone.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.Game;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.pvp.opponent.QueuedOpponent;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

public class ReplayBattle extends PvpBattleScreen
{
    public ReplayBattle(Game game, NewStartLevelData startLevelData, boolean isReplay, ArrayList<BattleActionModel> actionsPlayer1, ArrayList<BattleActionModel> actionsPlayer2)
    {
        super(game, startLevelData, isReplay);

        // Replaces the opponent once the base constructor has finished.
        this.botAi = new QueuedOpponent(actionsPlayer1, actionsPlayer2);
    }

    @Override
    protected void scheduleAmbientAction()
    {
        // Skip during the tutorial's ATTACKS milestone
        if (PiratesGame.instance.isInTutorial() && PiratesGame.instance.tutorial.getCurMilestone().m_strName.equals("ATTACKS"))return;

        super.scheduleAmbientAction();
    }

    /**
     * Below the configured count of tutorial battles, elixir grows by renderTimeSec ×
     * ELIXIR_PER_SECOND × the multiplier, capped at MAX_ELIXIR; for example, 0.5 s at 1 per second
     * with multiplier 2 adds 1. On that path delta is not read.
     */
    @Override
    protected void regenerateElixir(float delta)
    {
        if(Perets.gameData().numOfAttacks < GameConfig.get().AMOUNT_OF_TUTORIAL_BATTLES_WITH_X2_POWDER)
        {
            elixir += (this.renderTimeSec * GameConfig.get().ELIXIR_PER_SECOND) * GameConfig.get().ADRENALINE_RUSH_ELIXIR_MULTIPLIER;

            if (elixir > GameConfig.get().MAX_ELIXIR)
            {
                elixir = GameConfig.get().MAX_ELIXIR;
            }
        }
        else
        {
            super.regenerateElixir(delta);
        }
    }
}
