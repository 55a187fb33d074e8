/*
 * Shows the player's trophy count in a bar with a trophy icon on its left, and keeps it in step
 * with game data through the event bus. Resource events for trophies, or with no resource set,
 * re-read the new trophy total. The re-read is skipped while end-battle data exists that the user
 * has not yet been told about. During a collect animation, setCurrentAmount receives the amount
 * still to arrive and shows the total minus that amount; when it reaches 0 the trophies are marked
 * as told.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsHolder;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.perets.Perets;

public class IconTrophyBar extends IconableBar implements IBarCollectToObject {
	public IconTrophyBar(TrophyBar bar, BarsHolder barsHolder) {
		super(bar, barsHolder);
		
		// Passing true grows the container by half the icon's width and sets its height to the
		// icon's height before the icon is placed.
		addLeftActor(new Image(AtlasCache.getTrophy()), true);
		
		// Registration lets the bus deliver ResourceHolder events to onResourceEvent.
		EventBus.register(this);
	}

	@Override
	public void actOnCollectedReached() {
		resourceUpdate();		
	}
	
	@Override
	public boolean actOnCollectedStarted() {
		return true;
	}

	@Override
	public Vector2 getPosition() {
		// The point is 5 units left of and below the bar's left edge and vertical centre;
		// localToStageCoordinates converts the same Vector2 in place.
		Vector2 pos = new Vector2(base.getX(Align.left) - 5, base.getY(Align.center) - 5);
		base.localToStageCoordinates(pos);
		return pos;
	}

    @Override
	protected void leftActorPosition() {
        leftIcon.setPosition(0, this.getHeight() / 2,Align.left);
    }

    @Subscribe
    public void onResourceEvent(ResourceHolder res){
        // A null resource counts as a change to every resource, so the bar refreshes then as well.
        if(res.resource == null || res.resource == ResourcesEnum.trophie){
            resourceUpdate();
        }
    }

    protected void resourceUpdate(){
        if(Perets.endBattleDataObject != null && Perets.endBattleDataObject.getWasUserInformed() == false){
            // Don't update the bar untill the user "ack" the new trophies in battle.
        }
        else {
            ((TrophyBar)this.getBar()).setCurrentAmount(Perets.gameData().resources.getNewTrophies());
        }
    }

	@Override
	public void setCurrentAmount(int index,
			long currentAmount) {
		// A remaining amount of 0 means the collect animation has finished.
		if((currentAmount == 0) && (Perets.endBattleDataObject != null)){
			Perets.endBattleDataObject.setUserWasInformedTrophies();
		}			
		
		((TrophyBar)this.getBar()).setCurrentAmount(Perets.gameData().resources.getNewTrophies() - currentAmount);
	}
}
