/*
 * Asks whether to promote or demote one clan member and, on Yes, closes the popup and sends the
 * matching request. The choice depends on whether the current clan data marks the member as a
 * super user, and this is checked separately for the title, the description and the action. It
 * builds on the two-button popup through its bare constructor, so it can add its own larger
 * description label after the player is stored. It replaces the parent's null buttons with long
 * Yes and Cancel buttons.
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
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

public class ChangeClanRankContainer extends ApprovalBoxTwoButtons
{
	/**
	 * The member whose rank is changed; it stays null until the superclass constructors have
	 * finished.
	 */
	protected OpponentIdentificationModel player;

	public ChangeClanRankContainer(OpponentIdentificationModel player)
	{
		// super(true) builds the size and buttons but no description; the buttons do not read
		// player, so they can be made before it is set.
		super(true);
		this.player = player;
		// The title text is set here, after player is assigned, because getTitleString depends on
		// it.
		title.setText(getTitleString());
        addTitle();
		Label descriptionLabel = new Label(getDescriptionString(), new LabelStyle(PiratesGame.instance.assets.font38, Color.WHITE));
		descriptionLabel.setAlignment(Align.center);
		descriptionLabel.setWidth(getWidth()*0.8f);
		descriptionLabel.setWrap(true);
		descriptionLabel.setPosition(getWidth()/2,getTitleHeight()-descriptionLabel.getHeight(), Align.top);
		addActor(descriptionLabel);
	}

	@Override
	protected ActionRunnable actionCancel()
	{
		return super.actionCancel();
	}

	@Override
	protected ActionRunnable actionOk()
	{
		// The parent's closing action is made once and run first, so the popup closes before the
		// rank request is sent.
		final ActionRunnable superOk = super.actionOk();
		
		return new ActionRunnable(new Action2(){
			@Override
			public void run() {
				superOk.run();
				
				if(player != null) {
					// This check runs at click time: a member who is not a super user is promoted,
					// and one who is gets demoted. The title and text were chosen when the popup
					// was built, so they match only if the clan data has not changed since then.
					if(!Perets.currClanData.isSuperUser(player._id)) {
						ClansRequestsHelper.promoteClanMember(player._id, player.spartania.name, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
							@Override
							public void onComplete(BooleanResult result) {
								// On success the chat is polled at once and a TextStateHolder
								// event is posted on the bus.
								ChatManager.requestForcePoll();
								EventBus.post(new TextStateHolder() );
							}

							@Override
							public void onFail(PeretsError e) {
								// On failure the same event is posted, a red error message is
								// shown, and the error is written to standard error.
								EventBus.post(new TextStateHolder() );
								TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().ERROR, Color.RED);
								System.err.println(e);
							}
						}));
					} else {
						ClansRequestsHelper.demoteClanMember(player._id, player.spartania.name, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
							@Override
							public void onComplete(BooleanResult result) {
								ChatManager.requestForcePoll();
								EventBus.post(new TextStateHolder() );
							}

							@Override
							public void onFail(PeretsError e) {
								EventBus.post(new TextStateHolder() );
								TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().ERROR, Color.RED);
								System.err.println(e);
							}
						}));
					}
				}
			}
		});

	}
	@Override
	protected String getTitleString()
	{
		// player is null while the superclass constructors run, so this returns an empty title
		// then; otherwise it gives the demote title for a super user and the promote title for
		// anyone else.
		return player == null ? "" : Perets.currClanData.isSuperUser(player._id) ? LocalizationHolder.getCurrentLocalization().DEMOTE_PLAYER : LocalizationHolder.getCurrentLocalization().PROMOTE_PLAYER;
	}


	@Override
	protected SpartaniaButton getButtonCancel()
    {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().CANCEL);
				
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			
			@Override
			public void after() {
				actionCancel().run();
			}
		});

		return button;
    }

	@Override
	protected SpartaniaButton getButtonOK()
	{
		// Long blue Yes button; the parent's addButtons places it at one third of the width, and a
		// click runs actionOk.
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().YES);
				
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			
			@Override
			public void after() {
				actionOk().run();
			}
		});

		return button;
	}

	@Override
	protected String getDescriptionString()
	{
		// Inserts the member's name into the demote or promote template, using the same super user
		// check as the title.
		return Perets.currClanData.isSuperUser(player._id) ? LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().DEMOTE,player.spartania.name) : LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().PROMOTE,player.spartania.name);
	}

}
