/*
 * Shows a purchasable store entry for one item id by filling the shared StoreItemBase layout with
 * store data: title, price, value text, currency icons and a StoreItemCard. Items paid with real
 * money get their own price label placed low on the container, and its text is replaced whenever a
 * real-prices update arrives on the event bus. A click hands the item id and a position to
 * StoreHelper.purchaseItem. Optional extras are a deal ribbon for items StoreHelper marks as
 * special and a glitter particle layer over the card.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.ParticleGroup;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.helpers.bus.holders.RealPricesUpdatedEvent;

public class StoreItemContainer extends StoreItemBase<String> {

	/*
	 * =============================================================================
	 * Constructors
	 * =============================================================================
	 */
	public StoreItemContainer(String id) {
		this(id, true);
	}

	public StoreItemContainer(String id, boolean registerToEventBus) {
		super(id, registerToEventBus);
		// Registers whatever the flag says, so onRealPricesUpdatedEvent receives price updates.
		EventBus.register(this);
	}

	/*
	 * =============================================================================
	 * Local methods
	 * =============================================================================
	 */
	private void addSpecialAttribute() {
		if (StoreHelper.hasSpecialRibbon(id)) {

			final String specialText = StoreHelper.getSpecialString(id);
			Label specialLabel = new Label(specialText, new LabelStyle(PiratesGame.instance.services.yellowBorderFont, Color.WHITE));
			specialLabel.setAlignment(Align.center);
			specialLabel.pack();

			final Image dealTagImg = new Image(GameAssets.instance.specialTag);
			Group dealTagGroup = new Group();
			dealTagGroup.setSize(dealTagImg.getWidth(), dealTagImg.getHeight());
			// The label's center sits 15 units right of and 5 above the tag's center, in the tag
			// group's own coordinates.
			specialLabel.setPosition(dealTagGroup.getWidth() / 2 + 15, dealTagGroup.getHeight() / 2 + 5, Align.center);
			dealTagGroup.addActor(dealTagImg);
			dealTagGroup.addActor(specialLabel);
			// Align.right puts the tag's right edge on the container's right edge, with its
			// vertical center a quarter of the way up.
			dealTagGroup.setPosition(getWidth(), getHeight() * .25f, Align.right);
			this.addActor(dealTagGroup);
		}
	}

	private void setPriceByMoney() {
		// Centered horizontally, with its center 12% of the height above the bottom; a container
		// 200 high puts it at y = 24.
		price.setPosition(getWidth() / 2, getHeight() * .12f, Align.center);
		this.addActor(price);
	}

	public void addGlitterActor(int particleSize) {
		final float GLITTER_OFFSET = 30f;

		// The particle area is 30 units narrower and shorter than the card, e.g. 170 by 220 for a
		// 200 by 250 card, and its center is then set on the card's center.
		ParticleGroup particleGroup = new ParticleGroup(particleSize, card.getWidth() - GLITTER_OFFSET, card.getHeight() - GLITTER_OFFSET);
		this.addActor(particleGroup);
		particleGroup.setPosition(card.getX(Align.center), card.getY(Align.center), Align.center);
	}

	/*
	 * =============================================================================
	 * Base methods override
	 * =============================================================================
	 */
	@Override
	protected void addPriceActor() {
		// Real-money items build their own label and position it; every other item keeps the base
		// class's price actor.
		if (StoreHelper.isRealMoneyPaid(id)) {
			createPriceLabel();
			setPriceByMoney();
		} else {
			super.addPriceActor();
		}
	}

	@Override
	protected void clickAction() {
		// Only the y of the converted point is used; the x handed to purchaseItem is the center x
		// from getX plus the container's width.
		Vector2 tr = localToStageCoordinates(new Vector2(this.getX(Align.center), this.getY(Align.center)));
		StoreHelper.purchaseItem(id, this.getX(Align.center) + this.getWidth(), tr.y);
	}

	@Override
	protected String getItemName() {
		return StoreHelper.getItemTitle(this.id);
	}

	@Override
	protected String getItemPriceString() {
		return StoreHelper.getItemPrice(this.id);
	}

	@Override
	protected String getItemValueString() {
		return StoreHelper.getItemValue(id);
	}

	@Override
	protected TextureRegion getPayedCurrencyIcon() {
		return GameAssets.instance.gemsIconAlias;
	}

	@Override
	protected TextureRegion getReceivedCurrencyIcon() {
		TextureRegion icon;

		switch (StoreHelper.getItemType(this.id)) {
			case gold:
				icon = ResourcesEnum.getResourceIcon(ResourcesEnum.gold);
				// flip toggles the horizontal flip of the region ResourcesEnum returns, each time
				// this method runs.
				icon.flip(true, false);
				break;
			// Every type other than gold, gems included, gets the gems icon.
			default:
				icon = ResourcesEnum.getResourceIcon(ResourcesEnum.gems);
				icon.flip(true, false);
		}

		return icon;
	}

	@Override
	protected Actor getStoreItemCard() {
		return new StoreItemCard(this.id);
	}

	@Subscribe
	public void onRealPricesUpdatedEvent(RealPricesUpdatedEvent event) {
		// The text comes straight from the platform purchases object, so the label shows whatever
		// price string it holds for this id.
		this.price.setText(PiratesGame.instance.getPurchases().GetItemPrice(this.id));
	}
}
