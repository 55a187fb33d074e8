/*
 * Shows the war points won in a battle as a medal that fades in with a small bounce above a number
 * that counts up to the gain. The constructor takes the pending prize from
 * Perets.ClanWar_CurrFightPrize, or shows a calculating text if none is set yet. A
 * ClanWarPointsWonEvent on the event bus then reads the prize and replays the animation with the
 * real figure. Each read clears the shared field, so a prize is shown once.
 */
package com.raldaren.pirates.perets.Models.ClanWar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ContainerWrapper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanWarPointsWonEvent;
import com.raldaren.pirates.perets.Perets;

public class FinishBattleWarPoints extends VerticalGroup
{
	ContainerWrapper imageContainer;
	Group 		 labelGroup;
	Label        gainLabel;
	/**
	 * -1 marks an unknown gain; any value of 0 or more is counted up to.
	 */
	long         gain   = -1;
	
	public FinishBattleWarPoints() 
    {            
        EventBus.register(this);
		
        if(Perets.ClanWar_CurrFightPrize != null)
        {
        	gain = Perets.ClanWar_CurrFightPrize;
        	Perets.ClanWar_CurrFightPrize = null;
        }
        
        ActorBaseContainer coinContainer = new ActorBaseContainer(new Image(GameAssets.instance.warMedal));
        coinContainer.setOrigin(coinContainer.getWidth()/2f, coinContainer.getHeight()/2f);
        coinContainer.setSize(coinContainer.getWidth(), 10);
		imageContainer = new ContainerWrapper(coinContainer, 0, 5);
        
		
		labelGroup = new Group();
		gainLabel  = new Label("0", new LabelStyle(PiratesGame.instance.services.font28,Color.WHITE));
		
		// labelGroup takes the width of the initial "0" text and the font's cap height, and the
		// count is later centred within that fixed width.
		labelGroup.setSize(gainLabel.getWidth(), gainLabel.getStyle().font.getCapHeight());
		labelGroup.addActor(gainLabel);
		
        addActor(imageContainer);
        addActor(labelGroup);
        
        setSize(imageContainer.getWidth(), imageContainer.getHeight() + labelGroup.getHeight());
        
        // Zero-length fades hide both parts at once, so they only show when the queued fade-in
        // runs.
        imageContainer.addAction(Actions.fadeOut(0));  
        labelGroup.addAction(Actions.fadeOut(0));  
        
        addAmountAction();
    }   
    
    private void addAmountAction()
    {
    	// The inner action returns true on its first act, so it runs once on the next frame and
    	// then finishes.
    	this.addAction(Actions.sequence(new Action() {
    		
			@Override
			public boolean act(float delta) 
			{
				imageContainer.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.4f),Actions.sequence(Actions.moveBy(0, 10, 0.2f), Actions.moveBy(0, -10, 0.2f)))));
				labelGroup.addAction(Actions.fadeIn(0.4f));
				
				
				if(gain >= 0)
				{
			        gainLabel.addAction(new Action() {
		    			long currentText = 0;
		    			// The step is gain/20 but at least 1, so the count takes about 20 frames:
		    			// a gain of 45 steps by 2 and clamps 44 to 45 on its 23rd frame, while a
		    			// gain of 30 steps by 1 over 30 frames.
		    			long minInc      = ((gain/20) > 1) ? (gain/20) :  1;
						@Override
						public boolean act(float delta) 
						{
							boolean isFinished = false;
							
							// The action finishes one frame after reaching gain; with a gain of 0
							// it finishes at once and leaves the "0" text.
							if(currentText == gain)
							{
								isFinished = true;
							}
							else
							{
								currentText+= minInc;
								if(currentText> gain)
									currentText = gain;
								
								gainLabel.setText(""+currentText);
								gainLabel.setX(gainLabel.getParent().getWidth()/2 - gainLabel.getPrefWidth()/2);
							}
							
							return isFinished;
						}
			        	
			        });
				}
				else
				{
					gainLabel.setText(LocalizationHolder.getCurrentLocalization().CALCULATING);
					gainLabel.setX(gainLabel.getParent().getWidth()/2 - gainLabel.getPrefWidth()/2);
				}
		        
				return true;
			}
    		
    	}));
    }
    
    @Subscribe
    public void onGotWarPoints(ClanWarPointsWonEvent pEvent)
    {
    	// Expects the prize to be set when this event is posted; the new counting action starts
    	// again from 0.
    	gain = Perets.ClanWar_CurrFightPrize;
    	Perets.ClanWar_CurrFightPrize = null;
    	addAmountAction();
    }
}
