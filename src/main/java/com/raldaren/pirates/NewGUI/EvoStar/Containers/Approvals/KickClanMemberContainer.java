/*
 * Asks the user to confirm removing a clan member, naming that member in a wrapped header under
 * the title. Cancel runs the base cancel action. Remove first runs the base OK action and then
 * sends the kick request for the stored player, forcing a chat poll on success or showing a red
 * error on failure. Each button click builds a new runnable from actionCancel or actionOk and runs
 * it at once.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

public class KickClanMemberContainer extends ApprovalBoxTwoButtons {

	/**
	 * Member to remove: its _id and spartania.name go to the kick request, and the name also fills
	 * the description.
	 */
	protected	OpponentIdentificationModel player;

	/*****************************************************************************
 * CONSTRUCTORS
 ****************************************************************************/
	public KickClanMemberContainer(OpponentIdentificationModel player) {
		super(true);

		// Must be assigned before getDescriptionString is called on the next line, because that
		// method dereferences player.spartania.name.
		this.player = player;

		Label header = new Label(getDescriptionString(), new LabelStyle(PiratesGame.instance.services.labelFont, Color.WHITE));
		header.setAlignment(Align.center);
		header.setWidth(getWidth() * 0.8f);
		header.setWrap(true);
		// Anchors the label's top edge at getTitleHeight minus its own height, centred
		// horizontally.
		header.setPosition(getWidth() / 2, getTitleHeight() - header.getHeight(), Align.top);
		addActor(header);
	}

	/*****************************************************************************
 * ACTIONS
 ****************************************************************************/
	@Override
	protected ActionRunnable actionCancel() {
		return super.actionCancel();
	}

	@Override
	protected ActionRunnable actionOk() {
		// The base OK action is fetched once, outside the runnable, and runs before the request is
		// sent.
		final ActionRunnable superOk = super.actionOk();
		return new ActionRunnable(new Action2() {
			@Override
			public void run() {
				superOk.run();

				// The callbacks are wrapped in a LoadingActionListener with a true flag; that
				// flag's behaviour is defined in LoadingActionListener.
				ClansRequestsHelper.kickClanMember(player._id, player.spartania.name, new LoadingActionListener<>(new IPeretsActionCompleteListener<BooleanResult>() {

					@Override
					public void onComplete(BooleanResult data) {
						 // Both outcomes post a TextStateHolder, so the event fires whether or not
						 // the kick succeeded; only success also forces a chat poll.
						 EventBus.post(new TextStateHolder());
						ChatManager.requestForcePoll();
					}

					@Override
					public void onFail(PeretsError error) {
						 EventBus.post(new TextStateHolder());
						// On failure, a localized error text is shown in red and the error is
						// printed to standard error.
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().ERROR, Color.RED);
						System.err.println(error);
					}
				}, true));

			}
		});
	}

	/*****************************************************************************
 * UI BUILDING
 ****************************************************************************/
	@Override
	protected SpartaniaButton getButtonCancel() {
		final SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().CANCEL);

		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				// A fresh cancel runnable is built on every click.
				actionCancel().run();
			}
		});
		return button;
	}

	@Override
	protected SpartaniaButton getButtonOK() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().REMOVE);

		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				actionOk().run();
			}
		});
		return button;
	}

	
	/*****************************************************************************
 * GETTERS & SETTERS
 ****************************************************************************/
	@Override
	protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().REMOVER_PLAYER;
	}

	
	@Override
	protected String getDescriptionString() {
		// Fills the member's display name into the localized REMOVE_MEMBER template.
		return LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().REMOVE_MEMBER, player.spartania.name);
	}

}
