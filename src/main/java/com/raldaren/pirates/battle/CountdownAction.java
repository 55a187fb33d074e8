/*
 * Counts down on screen before the opponent appears, as a scene2d action. Each act subtracts delta
 * and redraws the timer label, and it returns false so the action keeps running. Once the time
 * drops below zero, it updates the opponent header and sets up one of three outcomes: a barbarian
 * wave, a named opponent's header, or an ended battle. It then removes the countdown table and
 * returns true, which ends the action. The start time is the entry's rating, or the configured
 * barbarian delay when the rating is null.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.holders.OpponentEntry;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.waves.DefaultWaveActor;

/** countdown before the opponent appears **/
class CountdownAction extends Action
{
	final BattleScreen2 screen;
	final OpponentEntry data;
	final com.badlogic.gdx.scenes.scene2d.ui.Table table;
	final Label timerLabel;
	float remainingSeconds;
	
	CountdownAction(final BattleScreen2 screen, final OpponentEntry data,
			final com.badlogic.gdx.scenes.scene2d.ui.Table table, final Label timerLabel)
	{
		this.screen = screen;
		this.data = data;
		this.table = table;
		this.timerLabel = timerLabel;
		remainingSeconds = (data.rating == null) ? GameConfig.getInstance().SECONDS_BEFORE_BARBARIANS_ATTACK_STARTS : data.rating;
	}

	@Override
	public boolean act(float delta) 
	{
		boolean result = true;
		// The branch needs strictly below zero, so a value of exactly 0 still draws the label for
		// one more frame.
		remainingSeconds -= delta;
		
		if(remainingSeconds < 0)
		{
			screen.getHud().updateOpponentHeader(false, data.visible); 
			
			// barbarian attack?
			if( data.visible )
			{
				// create barby header
				com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer userContainer = 
						new com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer
						(
								LocalizationHolder.getCurrentLocalization().BARBARIAN, "1", true, null
						);	
				
				// With Align.top, x is taken as the header's horizontal centre. That places it its
				// own width plus 30 left of the middle, with its top edge 10 below the top of the
				// stage.
				userContainer.setPosition(screen.getHud().getStage().getWidth() / 2f - userContainer.getWidth() - 30, screen.getHud().getStage().getHeight() - 10, Align.top);
				screen.getHud().addActor(userContainer);
				
				// create wave
				DefaultWaveActor wave = new DefaultWaveActor(screen);
				screen.getStage().addActor(wave);
			}
			// non-barby opponent
			else if (data.opponent != null)
			{
				Table container = new com.badlogic.gdx.scenes.scene2d.ui.Table();
				container.setSize(90, 150);
				com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer userContainer = 
						new com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer
						(
								data.opponent.spartania.name, NumberFormatter.format(data.opponent.spartania.level), true, null
						);						
				// The 90x150 container is placed using the inner userContainer's width, not its
				// own.
				container.setPosition(screen.getHud().getStage().getWidth() / 2f - userContainer.getWidth() - 30, screen.getHud().getStage().getHeight() - 10, Align.top);
				container.add(userContainer).padLeft(25).row();
				
				// add a small trophies icon
				Image trophy = new Image(PiratesGame.instance.services.trophy);
				trophy.setOrigin(Align.center);
				trophy.setScale(0.6f);
				// The opponent's trophy count is shown next to the trophy icon, which is drawn at
				// 60% scale around its centre.
				Label trophiesLabel = new Label(data.opponent.spartania.resources.getNewTrophies().toString(), new Label.LabelStyle(PiratesGame.instance.services.font26,Color.WHITE));
				ActorBaseContainer extraContainer = new ActorBaseContainer(trophy,0,50,true);
				container.add(extraContainer).padTop(20).align(Align.left);
				container.add(trophiesLabel).align(Align.left).row();
				screen.getHud().addActor(container);							
			}
			// no opponent at all
			else
			{
				// With no opponent, the battle ends and the report opens before the message shows.
				screen.endBattleAndOpenReport();
				TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().COMMANDER_SCARED,Color.PURPLE);
			}

			// This runs in all three outcomes, so the countdown table never outlives the
			// countdown.
			table.remove();
		}
		else
		{
			// Whole seconds are truncated, so 12.7 shows "00:12". Below that limit a zero is added
			// in front, so 7.3 shows "00:07".
			if(remainingSeconds > 10)
			{
				timerLabel.setText("00:" + (int)remainingSeconds);
			}
			else
			{
				timerLabel.setText("00:0" + (int)remainingSeconds);
			}
			
			// not finished yet
			result = false;
		}	
		
		return result;	
	}
}
