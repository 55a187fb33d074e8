/*
 * Wraps one opponent offered in battle selection, along with its won flag, win time, creation
 * time, challenge flag and map location. nextEnemy replaces the wrapped opponent. When the current
 * one is real, it asks Perets.getStrongerOpponents for a new one and falls back to the fake path
 * if none comes back. toShow uses the won flag, the time since the win and whether the opponent is
 * real to decide visibility. Every timestamp comes from Perets.now().
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;

public class EnemyWrapper
{
	OpponentIdentificationModel opponentIdentificationModel;
	boolean isWon;
	private long timeWon;
	private boolean isChallange;
	/**
	 * Stays 0 until setTimeCreatedNow is called.
	 */
	private long timeCreated;
	private EnemyMapLocation currPositionIndexOnMap;

	public EnemyWrapper(OpponentIdentificationModel opponentIdModel, boolean isFake)
	{
		this(opponentIdModel, isFake, false);
	}

	/**
	 * opponentIdModel and its spartania must be non-null, because the challenge flag is copied
	 * onto spartania here.
	 */
	public EnemyWrapper(OpponentIdentificationModel opponentIdModel, boolean isFake, boolean isChallengeBot)
	{
		this.opponentIdentificationModel = opponentIdModel;
		this.isWon = false;
		this.timeWon = 0;
		this.isChallange = isChallengeBot;
		this.opponentIdentificationModel.spartania.isChallenge = isChallengeBot;
	}

	final void getFakeOpponent(LoadingActionListener<Object> listener)
	{
	}

	/**
	 * The first non-null entry of the result replaces the wrapped model and clears isWon. An empty
	 * or null list, or a null first entry, goes to getFakeOpponent instead. Both paths finish by
	 * passing null to listener.onComplete, and failures are forwarded as they are.
	 */
	private void getRealEnemy(final LoadingActionListener<Object> listener)
	{
		Perets.getStrongerOpponents(new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentsListResult>()
		{
			@Override
			public void onComplete(OpponentsListResult result)
			{
				if(result.getOpponents() != null && !result.getOpponents().isEmpty() && result.getOpponents().get(0) != null)
				{
					opponentIdentificationModel = result.getOpponents().get(0);
					isWon = false;
					listener.onComplete(null);
				}
				else
				{
					getFakeOpponent(new LoadingActionListener<>(new IPeretsActionCompleteListener<Object>()
					{
						@Override
						public void onFail(PeretsError error)
						{
							listener.onFail(error);
						}

						@Override
						public void onComplete(Object result)
						{
							listener.onComplete(null);
						}
					}));
				}
			}

			@Override
			public void onFail(PeretsError error)
			{
				listener.onFail(error);
			}
		}), 1, null);
	}

	public boolean didWon()
	{
		return this.isWon;
	}

	public EnemyMapLocation getCurrPositionIndexOnMap()
	{
		return currPositionIndexOnMap;
	}

	public boolean getIsChallenge()
	{
		return this.isChallange;
	}

	public OpponentIdentificationModel getOpponentIdentificationModel()
	{
		return this.opponentIdentificationModel;
	}

	public long getTimeCreated()
	{
		return timeCreated;
	}

	public long getTimeWon()
	{
		return timeWon;
	}

	/**
	 * Which source is used depends on the opponent currently wrapped, not on the one that will
	 * replace it.
	 */
	public void nextEnemy(final LoadingActionListener<Object> listener)
	{
		if(opponentIdentificationModel.isRealEnemy())
		{
			getRealEnemy(listener);
		}
		else
		{
			getFakeOpponent(listener);
		}
	}

	public void setEnemyMapPosition(EnemyMapLocation currPositionIndexOnMap)
	{
		this.currPositionIndexOnMap = currPositionIndexOnMap;
	}

	public void setTimeCreatedNow()
	{
		timeCreated = Perets.now();
	}

	public void setWon()
	{
		this.isWon = true;
		this.timeWon = Perets.now();
	}

	/**
	 * Precedence is !won && (delayPassed || real). For a bot with 30 minutes configured, the delay
	 * is 1,800,000 ms after timeWon, and timeWon is 0 until setWon runs.
	 */
	public boolean toShow()
	{
		return !didWon() && (timeWon + (GameConfig.getInstance().TIME_FOR_NEW_BOT_MINUTES * 60 * 1000) < Perets.now() || getOpponentIdentificationModel().isRealEnemy());
	}
}
