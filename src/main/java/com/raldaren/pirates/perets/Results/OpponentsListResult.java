/*
 * Holds a list of opponent models with battle data and an arena id, and offers several ways to
 * read them. The sorting getters reorder the one list in place and return that same list, so each
 * call changes the order every holder sees. The two trophy orderings also append the logged-in
 * user if absent. getRandomMatch draws repeatedly from the list so that it does not return the
 * local user.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OpponentsListResult extends PeretsResult
{
	private final String TAG = "OpponentsListResult";
	private StartBattleData battleData;
	/**
	 * This list is modified in place by the sorting getters and the trophy getters, and is never
	 * copied before it is returned.
	 */
	private ArrayList<OpponentIdentificationModel> opponents;
	public Integer arenaId = 0;

	/**
	 * Return one random opponent form the list of opponents
	 */
	private OpponentIdentificationModel getRandomMatchFromList()
	{
		OpponentIdentificationModel opp = null;

		// Needs more than one entry: with one opponent it logs and returns null instead of picking
		// it.
		if (this.opponents.size() > 1)
		{
			// Draws an index from 0 to size minus 1 through CombatMath.randomInt. With 4
			// opponents, for example, the bounds are 0 and 3.
			int rand = CombatMath.randomInt(0, this.opponents.size() - 1);
			opp = this.opponents.get(rand);
		}
		else
		{
			Log2.logErrorMessage(TAG, "No opponents, returned fake opponent.");
		}

		return opp;
	}


	/** Check if player is inside list of opponents */
	private boolean isPlayerInList(ArrayList<OpponentIdentificationModel> opponentsList)
	{
		boolean isPlayerInside = false;
		for(OpponentIdentificationModel item : opponentsList)
		{
			// Compares against Perets.getUserId(), while getRandomMatch compares against
			// Perets.LoggedInUser._id. Both checks rely on these ids agreeing.
			if(item._id.equals(Perets.getUserId()))
			{
				isPlayerInside = true;
				// Stops at the first match, so a duplicate entry for the player does not change
				// the result.
				break;
			}
		}

		return isPlayerInside;
	}

	public StartBattleData getBattleData()
	{
		return battleData;
	}

	public ArrayList<OpponentIdentificationModel> getOpponents()
	{
		return opponents;
	}

	public ArrayList<OpponentIdentificationModel> getOpponentsByLegendaryTrophies()
	{
		if(!isPlayerInList(this.opponents))
		{
			// The appended entry wraps the live game data object rather than a copy, so later
			// changes to the player's data show up in this list.
			OpponentIdentificationModel player = new OpponentIdentificationModel();
			player._id = Perets.getUserId();
			player.spartania = Perets.gameData();
	
			// Adds the entry permanently. A later call finds it through isPlayerInList, so the
			// player is not added twice.
			this.opponents.add(player);
		}

		Collections.sort(this.opponents, new Comparator<OpponentIdentificationModel>()
				{
			@Override
			public int compare(OpponentIdentificationModel lhs, OpponentIdentificationModel rhs)
			{
				Long lhsTrophies = lhs.spartania.resources.getLegendaryTrophies();
				Long rhsTrophies = rhs.spartania.resources.getLegendaryTrophies();

				// The arguments are reversed to sort in descending order: 500 legendary trophies
				// sorts before 300.
				return rhsTrophies.compareTo(lhsTrophies);
			}
				});

		return opponents;
	}

	public ArrayList<OpponentIdentificationModel> getOpponentsByLevelAscending()
	{
		// Unlike the trophy orderings, this does not add the player. Every entry needs a non-null
		// spartania.level, because compareTo is called on the boxed value.
		Collections.sort(this.opponents, new Comparator<OpponentIdentificationModel>()
		{
			@Override
			public int compare(OpponentIdentificationModel lhs, OpponentIdentificationModel rhs)
			{
				Integer lhsLevel = lhs.spartania.level;
				Integer rhsLevel = rhs.spartania.level;

				return lhsLevel.compareTo(rhsLevel);
			}
		});

		return opponents;		
	}

	public ArrayList<OpponentIdentificationModel> getOpponentsByLevelDescending()
	{
		Collections.sort(this.opponents, new Comparator<OpponentIdentificationModel>()
		{
			@Override
			public int compare(OpponentIdentificationModel lhs, OpponentIdentificationModel rhs)
			{
				Integer lhsLevel = lhs.spartania.level;
				Integer rhsLevel = rhs.spartania.level;

				// Reversed arguments sort from the highest level down, so level 12 comes before
				// level 5.
				return rhsLevel.compareTo(lhsLevel);
			}
		});

		return opponents;		
	}

	public ArrayList<OpponentIdentificationModel> getOpponentsByNewTrophies()
	{
		if(!isPlayerInList(this.opponents))
		{
			OpponentIdentificationModel player = new OpponentIdentificationModel();
			player._id = Perets.getUserId();
			player.spartania = Perets.gameData();
	
			this.opponents.add(player);
		}

		Collections.sort(this.opponents, new Comparator<OpponentIdentificationModel>()
		{
			@Override
			public int compare(OpponentIdentificationModel lhs, OpponentIdentificationModel rhs)
			{
				// Each entry needs non-null resources, and getNewTrophies must not return null for
				// compareTo to work.
				Long lhsNewTrophies = lhs.spartania.resources.getNewTrophies();
				Long rhsNewTrophies = rhs.spartania.resources.getNewTrophies();

				return rhsNewTrophies.compareTo(lhsNewTrophies);
			}
		});

		return opponents;
	}

	public OpponentIdentificationModel getRandomMatch()
	{
		OpponentIdentificationModel result = null;

		// Fewer than two opponents, or a null list, returns null without drawing.
		if(this.opponents != null && this.opponents.size() >= 2)
		{
			// get random opponent (dont get myself)
			OpponentIdentificationModel rand = getRandomMatchFromList();
			int counter = 0;
			// Redraws while the pick is the local user, at most twice the list size. With 4
			// entries that is up to 8 redraws after the first draw.
			while(rand._id.equals(Perets.LoggedInUser._id) && counter < this.opponents.size() * 2)
			{
				rand = getRandomMatchFromList();
				counter++;
			}

			// If the last draw is still the local user, null is returned, so callers must handle
			// null even when the list holds two or more entries.
			result = rand._id.equals(Perets.LoggedInUser._id) ? null : rand;
		}

		return result;
	}

	public boolean isEmpty()
	{
		// A null list counts as empty, so callers can check this before the getters that would
		// dereference the list.
		return this.opponents == null || this.opponents.size() == 0;
	}
}
