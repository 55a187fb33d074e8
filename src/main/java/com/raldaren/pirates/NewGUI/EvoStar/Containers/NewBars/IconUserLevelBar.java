/*
 * Shows the player's XP in a bar with a level star on its left, and follows level-up and XP events
 * from the bus. Several collect animations can run at once. Each one takes an id from
 * getCollectProcessId and reports its remaining amount to setCurrentAmount under that id. The bar
 * is then given the sum of all remaining amounts as its difference from the current amount.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsHolder;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ProfilePopup.LevelStar;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ExplanationBubble;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.common.bus.events.XpUpEvent;
import com.raldaren.pirates.perets.Perets;

import java.util.HashMap;

public class IconUserLevelBar extends IconableBar implements IBarCollectToObject {
	
	/**
	 * Created by getXpIcon and reused as leftIcon; levelUp updates its number.
	 */
	private LevelStar level;
	/**
	 * Created lazily by getCollectProcessId; maps a process id to its last reported remaining
	 * amount, with -1 meaning no amount has been reported yet.
	 */
	private HashMap<Integer, Integer> collectProcesses;  
	/**
	 * Counts processes not yet finished; a report of 0 lowers it only while it is above 0.
	 */
	private int concurrentLevelingUp = 0;
	
	public IconUserLevelBar(UserLevelBar bar, BarsHolder barsHolder) {
		super(bar, barsHolder);
		addLeftActor(getXpIcon(), true);
		EventBus.register(this);
	}

	private Group getXpIcon() {
		int userLevel = Perets.gameData().level;
		float fontSize = 1f;
		level = new LevelStar(userLevel, fontSize);
		return level;
	}
	
    @Override
    public void actOnCollectedReached() {
        ((UserLevelBar)base).updateBar();
    }
		
	@Override
	public boolean actOnCollectedStarted() {
		return true;
	}	
    
	/**
	 * Stores -1 for the new id, so the process adds nothing to the sum until its first report.
	 */
	public int getCollectProcessId() {
		if (collectProcesses == null) {
			collectProcesses = new HashMap<Integer, Integer>();
		}
		int key = getFreeKey();
		collectProcesses.put(key, -1);
        concurrentLevelingUp++;
		return key;
	}
	
	@Override
	protected float getExplanationBubblePositionX() {
		// Moves the bubble right of the default centre by 40% of its own width.
		return (getWidth() / 2) + (explanationBubble.getWidth() * 0.4F);
	}

	/**
	 * Scans ids from 0 and reuses the first one whose stored amount is 0, else returns the first
	 * unused id. Example: {0:-1, 1:0} gives 1, and {0:5, 1:3} gives 2.
	 */
	protected int getFreeKey() {
		int key = 0;
		while (collectProcesses.containsKey(key)){
			if (collectProcesses.get(key) == 0) {
				return key;
			}
			key++;
		}
		return key;
	}
	
	@Override
	protected ExplanationBubble getNewExplanationBubble() {
		float scale = 0.125f;
		return new ExplanationBubble(getBar().getType(), scale);
	}
	
	@Override
	public Vector2 getPosition() {
		Vector2 pos = new Vector2(leftIcon.getX(Align.center) - 5, leftIcon.getY(Align.center) - 5);
		level.localToStageCoordinates(pos);
		return pos;
	}
	
    @Override
	protected void leftActorPosition() {
        leftIcon.setPosition(0, this.getHeight() / 2,Align.left);
    }
    
    @Subscribe
    public void levelUp(PlayerLevelUpEvent event) {
    	// The level is read from game data, not from the event.
    	level.setLevel(Perets.gameData().level);
    }

	@Override
	public void setCurrentAmount(int index, long currentAmount) {
		// Example: map {0:30, 1:-1} and a call with index 1 and amount 10 gives a sum of 40; a
		// later call with index 0 and amount 0 removes id 0, leaving 10.
		if (collectProcesses != null) {
			collectProcesses.put(index, (int) currentAmount);
		}
		if ((currentAmount == 0) && (concurrentLevelingUp > 0)) {
			if (collectProcesses != null) {
				collectProcesses.remove(index);
			}
			concurrentLevelingUp--;
		}		
		long amount = currentAmount;		
		// Without any process ids the reported amount is used directly.
		if (collectProcesses != null) {
			amount = 0;
			for (Integer key : collectProcesses.keySet()) {
				Integer value = collectProcesses.get(key);
				// Clamps the -1 placeholder so an unreported process counts as 0.
				if (value < 0) {
					value = 0;
				}
				amount += value;
			}
		}
		((UserLevelBar)this.getBar()).setDiffFromCurrAmount((int) amount);
		((UserLevelBar)this.getBar()).updateBar();
	}
    
	@Subscribe
	public void xpUp(XpUpEvent event) {
		((UserLevelBar)this.getBar()).updateBar();
	}
}
