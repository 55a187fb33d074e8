package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.FleetRequestPlayerInfo;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.ClanWithMembersResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * Row for a player asking to join the fleet. It shows name and trophies, then accept, decline and
 * info buttons.
 */
public class FleetRequestContainer extends RankPlayerContainer
{
	String playerId;

	public FleetRequestContainer(OpponentIdentificationModel playerToDisplay)
	{
		super(playerToDisplay,false,false,true);
		this.playerId = playerToDisplay._id;
	}

	@Override
	protected void setContainer()
	{
		// Cells are added left to right in this order. pack comes last so the row fits all of
		// them.
		addSpace(10);
		addName(player.spartania.name, null);
		addSpace(5);
		addCurrency(player.spartania.resources.getNewTrophies(), PiratesGame.instance.assets.trophy, false, false);
		addSpace(10);
		addAcceptBtn();
		addSpace(5);
		addDeclineBtn();
		addSpace(5);
		addInfoButton();
		this.pack();
	}

	private void addAcceptBtn()
	{
		SpartaniaButton btn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN);
		ActorCenterTextContainer acceptBTN = new ActorCenterTextContainer(btn,new Label("ACCEPT",new LabelStyle(PiratesGame.instance.assets.buttonFont,Color.WHITE)));
		ClickableFactory.setClick(acceptBTN, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				D.acceptMemberToFleet(playerId);

			}

		});
		this.add(acceptBTN);
	}

	private void addDeclineBtn()
	{
		SpartaniaButton btn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.RED);
		ActorCenterTextContainer delineBTN = new ActorCenterTextContainer(btn,new Label("DECLINE",new LabelStyle(PiratesGame.instance.assets.buttonFont,Color.WHITE)));
		ClickableFactory.setClick(delineBTN, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
				{
					delineRequest();
				}

		});
		this.add(delineBTN);
	}

	private void addInfoButton()
	{
		SpartaniaButton btn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.BLUE);
		ActorCenterTextContainer delineBTN = new ActorCenterTextContainer(btn,new Label(LocalizationHolder.getCurrentLocalization().INFO,new LabelStyle(PiratesGame.instance.assets.buttonFont,Color.WHITE)));
		ClickableFactory.setClick(delineBTN, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				// The last argument is true when the request belongs to the current user.
				PopupHelper.showPopup(new FleetRequestPlayerInfo(playerId, player.spartania, Perets.getUserId().equals(player._id)));
			}
		});
		this.add(delineBTN);		
	}
		
	private void delineRequest()
	{
		// Decline, then reload the clan so that the cached roster and its listeners drop this
		// requester.
		ClansRequestsHelper.declinePlayerToClan(this.player._id, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
		{
			@Override
			public void onComplete(BooleanResult result)
			{
				// A completed call whose result is false means the decline was refused.
				if (result.result)
				{
					ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>()
					{
						@Override
						public void onComplete(ClanWithMembersResult clanResult)
						{
							// Caches are updated before the post so subscribers reading the Perets
							// fields see the new roster.
							Perets.currClanData = clanResult.clan;
							Perets.cachedClanMembersList = clanResult.getMembersByTrophies();
							Perets.cachedClanRequesters = clanResult.requesters;
							EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList,Perets.cachedClanRequesters));
						}

						@Override
						public void onFail(PeretsError error)
						{
						}
					}));
				}
				else
				{
					TempTextMessageHelper.showMessage("CANT_DECLINE");
				}
			}
			
			@Override public void onFail(PeretsError e)
			{
				// Used when the decline call itself fails, as opposed to a refused decline.
				TempTextMessageHelper.showMessage("MEMBER_WRONG");
			}
		}));
	}

}
