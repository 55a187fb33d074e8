/*
 * One chest slot: the chest type, its state stored as an enum ordinal, when opening began, the
 * prizes and the arena. Opening time comes from the static chest list for the slot's chest level.
 * The finish time and the gem price to skip are derived from it against Perets.now(), all in
 * milliseconds.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Perets;

public class ChestSlotData
{
	private Integer type;

	private Integer state;

	public Long openStartTime;

	public Long nextChest;

	public ChestPrizeModel prizes;
	
	public Integer arena;
	
	public ChestSlotData(int type, ChestState state, long openStartTime, ChestPrizeModel prizes , int arena)
	{
		this.setChestTo(type, state, openStartTime, prizes , arena);
	}

	public ChestSlotData()
	{
		this.setChestToNone();
	}

	public ChestSlotData duplicate()
	{
		// Needs type, openStartTime and arena set, since they are unboxed into primitive
		// constructor parameters; the prizes are duplicated, not shared.
		return new ChestSlotData(this.type, this.getState(), this.openStartTime, this.prizes.duplicate(),this.arena);
	}

	public ChestLevel getChestLevel()
	{
		ChestLevel chestLevel;

		// A type that is null, 0 or past the last ChestLevel falls back to the level at index 1
		// after logging.
		if(this.type == null || this.type >= ChestLevel.values().length || this.type == 0)
		{
			Log2.logErrorMessage("ChestSlotData","CANNOT FIND CHEST LEVEL FOR LEVEL " + this.type + ". fallbacking to level 1!");
			chestLevel = ChestLevel.values()[1];
		}
		else
		{
			chestLevel = ChestLevel.values()[this.type];
		}

		return chestLevel;
	}

	public Integer getChestType()
	{
		return this.type;
	}

	public long getOpenFinishedTime()
	{

		return this.openStartTime + this.getOpenTime();
	}

	public long getOpenTime()
	{
		return Perets.StaticChestsListData.result.getChestByIndex(this.getChestLevel().getSerialNumber()).openTime;
	}

	public ChestPrizeModel getPrizes()
	{
		return this.prizes;
	}

	public ChestState getState()
	{
		// Null and 0 both map to the first ChestState; other values index the enum by ordinal,
		// matching what setState stores.
		return this.state == null || this.state > ChestState.values().length || this.state == 0 ? ChestState.values()[0] : ChestState.values()[this.state];
	}

	public boolean isClosed()
	{
		// Compares the stored code with the enum's value, so state must be non-null here.
		return this.state.equals(ChestState.CLOSED.getValue());
	}

	public boolean isEmpty()
	{
		return this.state.equals(ChestState.EMPTY.getValue());
	}

	public boolean isInOpenProgress()
	{
		return this.state.equals(ChestState.IN_PROGRESS.getValue());
	}

	public void setChestTo(int type, ChestState state, long openStartTime, ChestPrizeModel prizes ,int arena)
	{
		this.type = type;

		this.prizes = prizes;

		this.state = state.ordinal();

		this.openStartTime = openStartTime;
		
		this.arena = arena;
	}

	public void setChestToNone()
	{
		// Leaves openStartTime and nextChest as they were.
		this.state = 0;
		this.type = 0;
		this.prizes = new ChestPrizeModel();
		this.arena = 0;
	}

	public void setState(ChestState state)
	{
		this.state = state.ordinal();
	}

	public boolean shouldFinishProgress()
	{
		// True once an in-progress chest has passed its finish time.
		boolean b = this.isInOpenProgress() && this.getOpenFinishedTime() < Perets.now();
		return b;
	}

	public Long getFinishNowGemsPrice()
	{
		return this.getFinishNowGemsPrice(false);
	}

	public Long getFinishNowGemsPrice(boolean shouldForceReturn)
	{
		// For a slot that is not opening yet, the start time is moved to now, so the price covers
		// the full open time; this changes the slot. A finish time 90,000 ms ahead gives
		// exchangeTime 90 before conversion to gems.
		if(shouldForceReturn && !this.getState().equals(ChestState.IN_PROGRESS))
		{
			this.openStartTime = Perets.now();
		}
		
		// Get the time (in seconds) until chest finishes
		Long exchangeTime = (long) ((this.getOpenFinishedTime() - Perets.now()) / 1000);

		// Get the price to skip
		long price = CombatMath.gemsToSeconds(exchangeTime).longValue();

		return price;
	}
}
