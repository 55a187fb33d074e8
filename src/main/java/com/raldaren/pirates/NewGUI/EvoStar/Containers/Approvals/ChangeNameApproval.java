/*
 * Confirmation dialog for a player name change, used both for a randomly generated name and for
 * one the player typed. The constructor stacks wrapped labels below the title. The random case
 * gets a single prompt. A typed name gets a prompt, the chosen name, an are-you-sure line and,
 * near the change limit, a red warning. Confirming runs the base OK action, stores and saves the
 * new name, posts two name events and closes the popup. Cancel is handled by the base class.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.OracleJokeContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.NameChangedEvent;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;

public class ChangeNameApproval extends ApprovalBoxTwoButtons
{
	/**
	 * Name to apply on confirm; it is also shown as the teal label when the name was not random.
	 */
	String newName;
	boolean isRandom;
	public ChangeNameApproval(String pNewName, boolean pIsRandom)
	{
		newName = pNewName;
		isRandom = pIsRandom;

		// Vertical gap below the title for the first label. It is lowered step by step so each
		// later label sits further down: the chosen name at -60, the are-you-sure line at -70 and
		// the warning at -110. Each of these also sits below the preferred heights of the labels
		// above it.
		int descriptionOffset = 0;
		if(isRandom)
		{
			descriptionOffset = -20;
		}
		else
		{
			descriptionOffset = -50;
		}
		
		
		Label desc = new Label(getRealDescriptionString(), new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));
		desc.setAlignment(Align.center);
		desc.setWidth(this.getWidth() * 0.8f);
		desc.setWrap(true);
		// Places the label's top edge. In the random case it is pushed down a further
		// desc.getHeight(), so with offset -20 the top sits at titleHeight - 20 - that height.
		desc.setPosition(this.getWidth() / 2, getTitleHeight() + descriptionOffset - (isRandom ? desc.getHeight() : 0), Align.top);
		addActor(desc);
		
		descriptionOffset -= 10;
		if(!isRandom)
		{
			Label desc2 = new Label(pNewName, new LabelStyle(PiratesGame.instance.assets.font38, Colors.TEAL));
			desc2.setAlignment(Align.center);
			desc2.setWidth(this.getWidth() * 0.8f);
			desc2.setWrap(true);
			desc2.setPosition(this.getWidth() / 2, descriptionOffset + getTitleHeight()- desc.getPrefHeight(), Align.top);
			addActor(desc2);
		
			descriptionOffset -= 10;
			Label desc3 = new Label(LocalizationHolder.getCurrentLocalization().ARE_YOU_SURE, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));
			desc3.setAlignment(Align.center);
			desc3.setWidth(this.getWidth() * 0.8f);
			desc3.setWrap(true);
			desc3.setPosition(this.getWidth() / 2, descriptionOffset + getTitleHeight()  - desc.getPrefHeight() - desc2.getPrefHeight(), Align.top);
			addActor(desc3);
			descriptionOffset -= 40;
			
			Label desc4 = new Label(LocalizationHolder.getCurrentLocalization().NAME_CAN_CHANGE_ONCE, new LabelStyle(GameAssets.instance.font22, Color.RED));
			desc4 .setAlignment(Align.center);
			desc4 .setWidth(this.getWidth() * 0.8f);
			desc4 .setWrap(true);
			desc4 .setPosition(this.getWidth() / 2,  descriptionOffset + getTitleHeight()  - desc.getPrefHeight() - desc2.getPrefHeight() - desc3.getPrefHeight(), Align.top);
			
			// The warning is added only when this change would reach the limit. With a limit of 2
			// it shows after one earlier change (1 + 1 >= 2) but not on the first (0 + 1 < 2).
			if(Perets.gameData().profile.history.changedNameTimes + 1 >= GameConfig.getConfig().TIMES_CAN_CHANGE_NAME)
			{
				addActor(desc4);
				descriptionOffset -= 10;
			}

		}

	}
	
	@Override
	protected SpartaniaButton getButtonOK()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG,ButtonColor.BLUE,LocalizationHolder.getCurrentLocalization().YES);
		// Each click builds a fresh runnable from actionOk, so newName is read when the button is
		// pressed.
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			
			@Override
			public void after()
			{
				actionOk().run();
			}
		});
		return button; 
	}
	
	@Override
	protected ActionRunnable actionOk()
	{
		final ActionRunnable superOk = super.actionOk();
		return new ActionRunnable(new Action2()
		{
			
			@Override
			public void run()
			{
				// Base OK behaviour runs first, before the name is written and saved.
				superOk.run();
				Perets.gameData().name = newName;
				D.saveName();
				
				EventBus.post(new TextHolder("NAME_SET"));
				EventBus.post(new NameChangedEvent());
				
				PopupHelper.closePopup();
				
				// If the user didn't try to change the name more than once
				if(!Perets.gameData().getChangedName())
				{
					OracleJokeContainer.showPopup(LocalizationHolder.getCurrentLocalization().LIKE_MONKEY);
				}
				
			}
		});
	}

	@Override
	protected SpartaniaButton getButtonCancel()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG,ButtonColor.YELLOW,LocalizationHolder.getCurrentLocalization().CANCEL);
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			
			@Override
			public void after()
			{
				actionCancel().run();
			}
		});
		return button; 
	}
	
	@Override
	protected ActionRunnable actionCancel()
	{
		return super.actionCancel();
	}
	
	/**
	 * Returns an empty string; the visible prompt comes from getRealDescriptionString through the
	 * constructor's own label.
	 */
	@Override
	protected String getDescriptionString()
	{
		return "";
	}
	
	/**
	 * Picks the random-name or chosen-name prompt from the current localization, based on
	 * isRandom.
	 */
	protected String getRealDescriptionString()
	{
		return isRandom ?LocalizationHolder.getCurrentLocalization().CHANGE_NAME_RANDOM_ARE_YOU_SURE : LocalizationHolder.getCurrentLocalization().CHANGE_NAME_CHOSEN_ARE_YOU_SURE;
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().CHANGE_NAME;
	}

}
