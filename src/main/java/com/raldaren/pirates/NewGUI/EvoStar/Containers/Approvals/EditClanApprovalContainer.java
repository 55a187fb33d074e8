/*
 * Confirmation dialog for saving edited clan settings. The ClanModel given to the constructor
 * carries the new values. On confirm the base OK action runs, then ClansRequestsHelper.editClan
 * sends the model. On success the new values are copied into Perets.currClanData, the appearance
 * fields also into the player's clan data, UpdateClanSettingsEvent is posted and a chat poll is
 * forced. On failure a red message is shown and the event is posted with the stored data
 * unchanged.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.ClanModel;
import com.raldaren.pirates.perets.Results.PeretsError;

public class EditClanApprovalContainer extends ApprovalBoxTwoButtons
{
	/**
	 * Edited settings to submit; its fields are copied into stored clan data only after the server
	 * reports success.
	 */
	protected final ClanModel clan;
	
	public EditClanApprovalContainer(ClanModel clan)
	{
		// Passes true to the ApprovalBoxTwoButtons constructor; the description label below is
		// then built from ABOUT_SAVE.
		super(true);
		
		this.clan = clan;
		
		Label desc = new Label(getDescriptionString(), new LabelStyle(PiratesGame.instance.assets.font38, Color.WHITE));
		desc.setAlignment(Align.center);
		desc.setWidth(this.getWidth() * 0.8f);
		desc.setWrap(true);
		// The label's top edge sits at the title height minus the label's own height, centred
		// horizontally.
		desc.setPosition(this.getWidth() / 2, getTitleHeight()  - desc.getHeight(), Align.top);
		addActor(desc);
	}
	
	@Override
	protected SpartaniaButton getButtonOK()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG,ButtonColor.BLUE,LocalizationHolder.getCurrentLocalization().YES);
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
		// Captured before the new runnable is built so that the base OK behaviour runs first
		// inside it.
		final ActionRunnable superOk = super.actionOk();
		return new ActionRunnable(new Action2()
		{
			
			@Override
			public void run()
			{
				superOk.run();
				ClansRequestsHelper.editClan(clan,new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
				{
					
					@Override
					public void onFail(PeretsError e)
					{
						// On failure nothing stored changes, and the event carries currClanData as
						// it already was.
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().REACH_SERVER, Color.RED);
						EventBus.post(new UpdateClanSettingsEvent(Perets.currClanData));
					}

					@Override
					public void onComplete(BooleanResult result)
					{
						// A false result is treated as an internal error. It takes the same
						// red-message and event path as a failure, plus an explicit clearLoader
						// call.
						if(!result.result)
						{
							TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().INTERNAL_ERROR, Color.RED);
							EventBus.post(new UpdateClanSettingsEvent(Perets.currClanData));
							PiratesGame.instance.clearLoader();
						}
						else
						{
							// Flag and emblem fields are written to both currClanData and
							// gameData().clan so the two copies match.
							Perets.currClanData.flagColorIndex = EditClanApprovalContainer.this.clan.flagColorIndex;
							Perets.gameData().clan.flagColorIndex = EditClanApprovalContainer.this.clan.flagColorIndex;
							Perets.currClanData.emblemIndex = EditClanApprovalContainer.this.clan.emblemIndex;
							Perets.gameData().clan.emblemIndex = EditClanApprovalContainer.this.clan.emblemIndex;
							Perets.currClanData.emblemColorIndex = EditClanApprovalContainer.this.clan.emblemColorIndex;
							Perets.gameData().clan.emblemColorIndex = EditClanApprovalContainer.this.clan.emblemColorIndex;
							
							// Join rules go to currClanData only; gameData().clan keeps its
							// previous values for these fields.
							Perets.currClanData.minJoinTrophies = EditClanApprovalContainer.this.clan.minJoinTrophies;
							Perets.currClanData.requiresInvite = EditClanApprovalContainer.this.clan.requiresInvite;

							EventBus.post(new UpdateClanSettingsEvent(Perets.currClanData));
							
							// Asks the chat manager to poll at once after a successful save.
							ChatManager.requestForcePoll();
						}
					}
				},true));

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
	
	@Override
	protected String getDescriptionString()
	{
		return LocalizationHolder.getCurrentLocalization().ABOUT_SAVE;
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().EDIT_CLAN;
	}

}
