/*
 * Shows a title above either a gem reward with its amount or a timer, depending on whether the
 * invite reward interval has passed since the last collection. A forever action checks that
 * condition on every act call and rebuilds the children only when it flips. The flags record which
 * layout is currently built.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Timers.RewardsTimer;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.RotatingImageContainer;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Perets;

public class FacebookRewardContainer extends VerticalGroup {

		/**
		 * Both field initializers run before the constructor body, so the first init matches the
		 * current reward state.
		 */
		boolean canGetReward = timeForReward();
		boolean alreadyInitiatedAsReward = timeForReward();
		
		public FacebookRewardContainer() {
				init();
				addAction(checkForRewardAvailableAction());
		}
		
		private Action checkForRewardAvailableAction(){
				// In libGDX, forever restarts the inner action each time it returns true, so this
				// check repeats every frame.
				return Actions.forever(new Action() {
						
						@Override
						public boolean act(float arg0) {
								if(timeForReward() && !alreadyInitiatedAsReward){
										canGetReward = true;
										alreadyInitiatedAsReward	 = true;
										// Clearing first stops the old title and reward from
										// staying next to the rebuilt ones.
										clearChildren();
										init();
										
								}
								else if(!timeForReward() && alreadyInitiatedAsReward){
										canGetReward = false;
										alreadyInitiatedAsReward	 = false;
										clearChildren();
										init();										
								}
								return true;
						}
				});
		}
		
		private Image getAmbrosiaImage() {
				Image gemImg = new Image(GameAssets.instance.gemsIconAlias);
				gemImg.setOrigin(Align.center);
				gemImg.setScale(0.8f);
				gemImg.pack();
				return gemImg;
		}	
		
		private Actor getAmbrosiaReward () {
				HorizontalGroup rewardGoup = new HorizontalGroup();
				rewardGoup.addActor(getAmbrosiaImage());
				// A negative spacing overlaps the gem and the label a little.
				rewardGoup.space(-15f);
				rewardGoup.addActor(getAmountLabel());
				rewardGoup.pack();
				return rewardGoup;
		}
		
		
		private Label getAmountLabel () {
				// For example, a configured reward of 5 produces "x5".
				return new Label( "x" + GameConfig.getInstance().FACEBOOK_INVITES_REWARD, new Label.LabelStyle(GameAssets.instance.font28, Color.YELLOW));
		}
		
		
		private Actor getRewards(){
				Actor actorToReturn;
				if(canGetReward){
						// Tightens the gap between the title and the reward, and only in the
						// reward layout.
						this.space(-5f);
						actorToReturn = getAmbrosiaReward();
				}
				else{
						actorToReturn =  getTimer();
				}
				return actorToReturn;
		}
		
		
		private Actor getTimer() {
				VerticalGroup timerGroup = new VerticalGroup();
				timerGroup.addActor(getTimerImage());
				timerGroup.space(-20f);
				timerGroup.addActor(getTimerTimeLbl());
				timerGroup.pack();
				return timerGroup;
		
		}
		
		private Actor getTimerImage () {
				return new RotatingImageContainer();
		}
		
		private Actor getTimerTimeLbl () {
			return new RewardsTimer();
		}
		
		private Actor getTitle(){
			return new Label(LocalizationHolder.getCurrentLocalization().REWARDS, new Label.LabelStyle(GameAssets.instance.font26, Color.YELLOW));
		}
		
		/**
		 * Adds the title first so it sits above the reward or timer.
		 */
		final void init(){
				addActor(getTitle());
				addActor(getRewards());
				pack();
		}
		
		final boolean timeForReward(){
				// Uses an inclusive boundary: with the last collection at 1000, a frequency of 500
				// and now at 1500, 500 >= 500 makes the reward available.
				return Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected >= GameConfig.getInstance().FACEBOOK_INVITES_PRIZE_FREQUENCY;
		}
}
