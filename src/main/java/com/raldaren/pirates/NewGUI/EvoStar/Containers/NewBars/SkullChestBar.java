/*
 * Shows the player's daily quest wins out of the configured maximum, as skulls. While end-battle
 * skulls are not yet acknowledged, the label and amount leave out the skulls just won. The collect
 * animation then counts them back in through setCurrentAmount. Each step updates the end-battle
 * data and the parent container and plays a collect sound.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SkullChestContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class SkullChestBar extends AmountBar implements IBarCollectToObject {
	
	private SkullChestContainer parentContainer;
	
	public SkullChestBar(double startValue, double desiredValue, SkullChestContainer parentContainer) {
		super(GameAssets.instance.chestSlotBar, null, GameAssets.instance.chestSlotBarFill, startValue, desiredValue, BarType.SKULL_CHEST);
		this.parentContainer = parentContainer;
	}

	@Override
    public void actOnCollectedReached() {    	
        updateSkulls();
    }
		
	@Override
	public boolean actOnCollectedStarted() {
		return true;
	}	
	
	@Override
	protected String getBarString() {
		long skullsWon = 0;
		
		// Example: 5 wins including 2 skulls not yet shown, with a maximum of 10, reads "3/10".
		if(Perets.endBattleDataObject != null && !Perets.endBattleDataObject.getWasUserInformed()) {
			skullsWon = Perets.endBattleDataObject.getSkullsWon();
		}
		
		return Perets.gameData().profile.dailyQuestWins.intValue() - skullsWon + "/" + GameConfig.getConfig().DAILY_QUEST_MAX_WINS;
	}
	
	@Override
	public Vector2 getPosition() {		
		// Uses the bar's centre, moved 5 units left and down, in stage coordinates.
		Vector2 pos = new Vector2(base.getX(Align.center) - 5, base.getY(Align.center) - 5);
		base.localToStageCoordinates(pos);
		return pos;
	}

	@Override
	public void setCurrentAmount(int index, long currentAmount) {		
		if((currentAmount == 0) && (Perets.endBattleDataObject != null)){
			Perets.endBattleDataObject.setUserWasInformedSkulls();
		}
		
		// Example: 5 wins with 2 skulls still to arrive gives 3.
		long newCurrentAmount = Perets.gameData().profile.dailyQuestWins.intValue() - currentAmount;
		
		super.setCurrentAmount(newCurrentAmount);
		// Called once for each amount reported by the animation.
		Perets.endBattleDataObject.takeSkull();
		
		if (parentContainer != null) {
			parentContainer.refresh();
		}
		
		// The third argument grows by 0.2 for each displayed skull; for example, 3 gives 1.6.
		PiratesGame.instance.screenCycle.playSoundPositioned(Sounds.skullCollect,5 ,1 + 0.2f * (float) this.currentAmount, 0, false, false);
	}
	
	public void updateSkulls() {
		long skullsWon = 0;
		// In the tutorial or first attacks, skulls are marked as told at once, so all wins are
		// shown.
		if (PiratesGame.instance.isInTutorialOrFirstAttacks()) {
			Perets.endBattleDataObject.setUserWasInformedSkulls();
		} else if (Perets.endBattleDataObject != null && !Perets.endBattleDataObject.getWasUserInformed()) {
			skullsWon = Perets.endBattleDataObject.getSkullsWon();
		}
		long newCurrentAmount = Perets.gameData().profile.dailyQuestWins.intValue() - skullsWon;
		setCurrentAmount(newCurrentAmount);
	} 
}
