/*
 * Clan row showing the result of the clan's most recent past war, or a message when there are
 * none. With past wars it lays out the own-clan flag and points, a VS label, and the enemy flag
 * and points. An info icon can end the row, and clicking it resets the clan-war tutorial flag and
 * posts a bus event. The row registers on the event bus, so when clan settings change it rebuilds
 * the own-clan flag inside flagGroup.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClanModel;
import com.raldaren.pirates.perets.Results.PastWarModel;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class ClanPeaceRow extends AbstractRow 
	{
	/**
	 * Holds the own-clan flag; it is only created when there are past wars, so addClanFlag does
	 * nothing before that.
	 */
	private Group flagGroup;
	private Image info;
	private PastWarModel war;
	
	/**
	 * isFirst decides whether the row ends with the clickable info icon or with an empty space of
	 * the same width, so rows keep the same total width.
	 */
	public ClanPeaceRow(boolean isFirst)
		{
		super();
		EventBus.register(this);
		if(Perets.currClanData.war.past.size() == 0) 
			{
			addSpace(300);
			add( new Label(LocalizationHolder.getCurrentLocalization().CLANWAR_NO_PAST_WARS,new LabelStyle(GameAssets.instance.font42, Color.WHITE)));
			// The gap is shortened by the icon width. If the icon were 40 wide, 260 plus the
			// 40-wide icon or spacer adds up to the same 300 as the leading gap.
			addSpace(300 - (int)getTutorialRedirector().getWidth());
			if(isFirst)
				add(getTutorialRedirector()).right();
			else addSpace((int)getTutorialRedirector().getWidth());
			}
		else
			{
			// The last element of the past-war list is the one displayed.
			war = Perets.currClanData.war.past.get(Perets.currClanData.war.past.size() - 1);
			add( new Label(LocalizationHolder.getCurrentLocalization().CLANWAR_LAST_RESULTS,new LabelStyle(GameAssets.instance.font24, Color.WHITE))).right();
			addSpace(100);
			
			relevantClan = Perets.gameData().clan;
			flagGroup = new Group();
			// addFlag must set the flag field here because the next lines read its size. The
			// player's clan therefore needs a nonzero emblem index at this point.
			addFlag(flagGroup, Perets.gameData().clan);		
			flagGroup.setSize(flag.getWidth(), flag.getHeight());
			flagGroup.addActor(flag);
			flag.setPosition(0, 0);	
			
			add(flagGroup);
			// Points are cast to long for the currency helper. Positive points show a 0.6-scale
			// medal and the number, and zero leaves an empty 100-wide cell.
			addCurrency((long) (war.clanPoints),GameAssets.instance.warMedal,false,true,false,0.6f);
			addSpace(40);
			add(new Label(LocalizationHolder.getCurrentLocalization().VS ,new LabelStyle(GameAssets.instance.font42, Color.WHITE)));
			addSpace(40);
			add(addStaticFlag(new Group(), war.enemyFlagColorIndex, war.enemyEmblemIndex, war.enemyEmblemColorIndex));
			addCurrency((long) (war.enemyPoints),GameAssets.instance.warMedal,false,true,false,0.6f);
			addSpace(100);
			if(isFirst)
				add(getTutorialRedirector());
			else addSpace((int)getTutorialRedirector().getWidth());
			
			}
		}
	
	/**
	 * The current flag is removed first. If the new clan passes the checks, addFlag builds a flag
	 * on a throwaway Group, and adding it to flagGroup moves it there, because scene2d detaches an
	 * actor from its old parent. If addFlag skips the new clan, the field still holds the previous
	 * flag, which gets re-added.
	 */
	private ClanFlag addClanFlag(ClanModel clan)
		{
		if (flag !=null)
			flag.remove();
		
		// Skipped when there is no flagGroup, no clan id or an empty clan, leaving the old flag
		// removed.
		if (flagGroup != null && clan != null && clan._id != null && clan.clanSize > 0)
			{
			addFlag(new Group(), new UserClanModel(clan));
			flagGroup.addActor(flag);
			flag.setPosition(0, 0);
			return flag;
			}
		return null;
		}

	@Subscribe
	public void OnUpdateClan(UpdateClanSettingsEvent e)
		{
		addClanFlag(e.changes);
		}

	/**
	 * Each call creates a new icon and replaces info. The constructor also calls it only to read
	 * the width for spacing.
	 */
	protected Image getTutorialRedirector()
		{
		info = new Image(GameAssets.instance.info);
		ClickableFactory.setClick(info,EvoActions.basicGUI,Sounds.click, new AfterMethod()
			{		
			@Override
			public void after()
				{
				// Clicking clears the tutorial-seen flag and then posts the event.
				Perets.SeenClanWarTutorial = false;
				EventBus.post(new TextStateHolder());
			}
			});
		
		return info;
		}
	}
