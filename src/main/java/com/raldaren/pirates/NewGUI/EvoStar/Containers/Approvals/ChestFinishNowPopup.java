/*
 * Popup asking whether to finish a chest at once for gems, with a centre actor supplied by the
 * caller. The OK button shows the gem price of the chest in slotIndex. Pressing it asks
 * LocalPerets to finish that slot and closes this popup. When the request completes, it either
 * opens the chest-opening popup with the returned chest or shows the error text in red.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ChainContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;

public class ChestFinishNowPopup extends ApprovalBoxSpartania
{
	/**
	 * Index into gameData().chestSlots, read for the price and passed to both the finish request
	 * and the opening popup.
	 */
	int slotIndex;

	public ChestFinishNowPopup(Actor centerActor, int slotIndex)
	{
		super(centerActor);
		this.slotIndex = slotIndex;
		// Buttons are added only here, after slotIndex is set, because the OK button's price label
		// reads slotIndex. While the super constructor runs, the Java field still holds 0.
		super.addButtons();
	}

	/**
	 * Empty, so a call to addButtons made from the base class adds nothing; the constructor calls
	 * the base version itself once the index is known.
	 */
	@Override
	protected void addButtons()
	{
		// Empty for override
	}

	@Override
	protected SpartaniaButton getButtonOK()
	{
		SpartaniaButton buttonOk = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE);

		Image gemsImage = new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gems));
		// The gem icon and price label are grouped in a ChainContainer and centred on the button.
		ChainContainer chain = new ChainContainer(10, gemsImage, new Label(calcPrice(), new LabelStyle(GameAssets.instance.font32, Color.WHITE)));
		chain.setPosition(buttonOk.getWidth() / 2, buttonOk.getHeight() / 2, Align.center);
		buttonOk.addActor(chain);

		ClickableFactory.setClick(buttonOk, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				actionOk().run();
			}
		});

		return buttonOk;
	}

	/**
	 * Price is the slot's finish-now gem price turned to text; for example, a price of 25 shows
	 * "25".
	 */
	private String calcPrice()
	{
		return Perets.gameData().chestSlots.get(slotIndex).getFinishNowGemsPrice().toString();
	}

	@Override
	protected String getDescriptionString()
	{
		return LocalizationHolder.getCurrentLocalization().WILL_OPEN;
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().ASK_OPEN;
	}

	@Override
	protected Color getTitleColor()
	{
		return Colors.SKY_BLUE;
	}

	@Override
	protected ActionRunnable actionOk()
	{
		return new ActionRunnable(new Action2()
		{
			@Override
			public void run()
			{
				LocalPerets.finishOpenChestNow(slotIndex, new LoadingActionListener<ChestSlotData>(new IPeretsActionCompleteListener<ChestSlotData>()
				{
					@Override
					public void onComplete(ChestSlotData newChest)
					{
						PopupHelper.showPopup(new OpenChestContainer(newChest, slotIndex), false, true);
					}

					@Override
					public void onFail(PeretsError e)
					{
						TempTextMessageHelper.showMessage(e.getMessage(), Color.RED);
					}
				}));

				// The popup closes here, not in a callback, so it closes whether the request
				// succeeds or fails.
				PopupHelper.closePopup();

			}
		});

	}
}
