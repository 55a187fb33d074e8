/*
 * Shows a confirmation popup for buying one chest level with gems, and once the purchase result
 * arrives it opens the chest straight away. The constructor registers on the event bus and builds
 * the title, a price button and an info table showing the chest and its loot. Clicking the button
 * runs purchaseForGems, which takes the gems and then records and syncs the purchase.
 * finishPurchase expects a ChestSlotWrapper event carrying the bought slot. It handles that event
 * only once, credits the prizes and swaps this popup for an OpenChestContainer.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.spine.ChestSpine;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ChestSlotWrapper;
import com.raldaren.pirates.holders.CardPurchasedEvent;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.ui.visual.ChestActor;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.PeretsSynchronizer;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.pirates.perets.Perets;

public class BuyChestApproval extends BasePopup
{
	/**
	 * Applied twice in getChest: once when the spine is spawned and once more when the actor size
	 * is shrunk.
	 */
	private float CHEST_SCALE = 0.35f;
	/**
	 * Gap between the popup bottom and the button; also the base offset for the info table's
	 * vertical centre.
	 */
	private float PAD_BOTTOM = 25f;

	private long price;

	int chestLevel;
	
	private String chestName;
	
	public BuyChestApproval(long price, int chestLevel, String chestName)
	{
		// The popup is three fifths of the message stage in each direction, so a 1280x720 stage
		// gives a 768x432 popup.
		super(PiratesGame.instance.messageStage.getWidth() * (float) 3.0f / 5.0f, PiratesGame.instance.messageStage.getHeight() * (float) 3.0f / 5.0f);
		this.price = price;
		this.chestLevel = chestLevel;
		this.chestName = chestName;
		
		// Registration must come before the button can be clicked so that finishPurchase can
		// receive the result; finishPurchase unregisters after its first handled event.
		EventBus.register(this);
		title.setText(chestName);
		setContent();
	}

	private void addButton()
	{
		SpartaniaButton buttonOK = getButtonOK();
		buttonOK.setPosition(getWidth() / 2f, PAD_BOTTOM, Align.bottom);
		ClickableFactory.setClick(buttonOK, ActionsFactory.EvoActions.basicGUI, Sounds.click, purchaseAction());

		addActor(buttonOK);
	}

	private void addChestInfo()
	{
		Table infoTable = additionalActor();
		// The table is centred 45% of the height above the bottom padding, so a 432-high popup
		// puts its centre at 25 + 194.4 = 219.4.
		infoTable.setPosition(getWidth() / 2f, PAD_BOTTOM + getHeight() * 0.45f, Align.center);
		addActor(infoTable);
	}

	private Actor getChest()
	{

		ChestSpine chest = new ChestSpine(ChestLevel.getBySerialNumber(chestLevel));
		ChestActor ca = new ChestActor(ChestLevel.getBySerialNumber(chestLevel), CHEST_SCALE, chest.spawn(CHEST_SCALE), true);

		// The scaled chest is centred in a group sized to its scaled bounds
		Group g = new Group();
		// Shrinks the reported size to match the scale, so a 400x300 actor becomes 140x105 and the
		// group takes that size.
		ca.setSize(ca.getWidth() * CHEST_SCALE, ca.getHeight() * CHEST_SCALE);
		g.setSize(ca.getWidth(), ca.getHeight());

		ca.setPosition(g.getWidth() / 2f, g.getHeight() / 2f, Align.center);
		g.addActor(ca);
		return g;
	}

	private Actor getPriceContainer()
	{
		Table price_container = new Table();
		price_container.add(new Label(price + "", new LabelStyle(GameAssets.instance.font38, Color.WHITE)));
		price_container.add(new Image(GameAssets.instance.gemsIconAlias));
		price_container.pack();
		return price_container;
	}

	final void purchaseForGems()
	{
		// The listener's data is cast to Boolean and passed to buyChestOfType, so a completion
		// with any other type throws ClassCastException; the purchase is recorded only on success
		// and is synced at once rather than waiting for a later batch.
		TakeResourceHelper.Take(price, ResourcesEnum.gems, true, new IPeretsActionCompleteListener()
		{
			@Override
			public void onComplete(Object data)
			{
				PiratesGame.instance.resetLoading();
				PlayerData.syncActionObject.buyChestOfType(chestLevel, (Boolean) data);
				PeretsSynchronizer.syncImmediately();
			}

			@Override
			public void onFail(PeretsError errorType)
			{

			}

		});
	}

	private void setContent()
	{
		addTitle();
		addButton();
		addChestInfo();
	}

	protected Table additionalActor()
	{
		final Table content = new Table();

		content.add(getChest()).padBottom(15f).row();
		content.add(new ChestDescriptionTable(chestLevel, true, Perets.gameData().resources.arena.intValue()));

		content.pack();

		return content;
	}

	/**
	 * Guards against a second delivery of the event, so prizes are never credited twice.
	 */
	boolean wasHandledAlready = false;

	@Subscribe
	public void finishPurchase(ChestSlotWrapper chest)
	{
		// Events without slot data are ignored and leave the popup registered and waiting.
		if(null != chest.slotData && !wasHandledAlready)
		{
			wasHandledAlready = true;
			EventBus.unregister(this);

			ChestPrizeModel prizes = chest.slotData.getPrizes();
			int arena = chest.slotData.arena;

			// A fresh slot is built in the OPENED state with a 0L third argument, reusing the
			// prizes and arena from the event.
			ChestSlotData slotData = new ChestSlotData(chest.slotData.getChestLevel().getSerialNumber(), ChestState.OPENED, 0L, prizes, arena);

			PlayerData.addChestPrizes(prizes);

			// Posts one CardPurchasedEvent per collectible, keyed by its serial number.
			for(CollectibleIndexAmount collectible : prizes.collectibles.values())
				EventBus.post(new CardPurchasedEvent(collectible.serialNumber.intValue()));

			// This popup is closed before the opening popup is shown, so the two are never open at
			// the same time.
			PopupHelper.closePopupOfType(getClass());
			PopupHelper.showPopup(new OpenChestContainer(slotData, -1), false, true);
		}
	}

	protected SpartaniaButton getButtonOK()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.BLUE);
		Actor priceContainer = getPriceContainer();
		// The price row is centred inside the button and drawn as its child.
		priceContainer.setPosition(button.getWidth() / 2, button.getHeight() / 2, Align.center);
		button.addActor(priceContainer);
		return button;
	}

	@Override
	protected String getTitleString()
	{
		return chestName;
	}

	protected AfterMethod purchaseAction()
	{
		return new AfterMethod()
		{
			@Override
			public void after()
			{
				purchaseForGems();
			}
		};
	}
}
