/*
 * Builds the scrollable shop popup. The constructor registers on the event bus and fills one
 * ScrollContainer with sections from top to bottom, separated by spacer gaps: special offers (only
 * if at least one has not expired), cards on sale (only while the sale window is open), chests,
 * gem products and gold products. Each section adds a ribbon title and then rows of items, and a
 * row is flushed to the container as soon as it holds three actors. The pane is laid out after
 * every section is added, so the optional scroll to the gems or gold title can use final
 * positions. Bus events can trigger the same scrolls later.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BuyChestActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.RibbonLabel;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Timers.SpecialOfferTimer;
import com.raldaren.pirates.NewGUI.EvoStar.Timers.StoreCardsTimer;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.RotatingImageContainer;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.Models.ProductData;
import com.raldaren.pirates.perets.Models.User.CardInStoreModel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestDataModel;
import com.raldaren.pirates.perets.Models.User.Profile.SpecialOfferModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.EmptyEvent;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

public class ScrollStorePopup extends BigPopup
{
	private ScrollContainer scrollContainer;
	/**
	 * Gap in pixels between sections.
	 */
	private float sectionSpacing = 50;
	/**
	 * Gap after a section title and between rows.
	 */
	private float elementSpacing = 20;
	/**
	 * Gap between items inside one row.
	 */
	private float betweenCardSpacing = 25;
	private RibbonLabel titleGems;
	private RibbonLabel titleGold;
	
	public ScrollStorePopup() {this(false, false);}
	/**
	 * If both flags are true, both scrolls run and the gold scroll, applied last, decides the
	 * final position.
	 */
	public ScrollStorePopup(boolean scrollToGems, boolean scrollToGold)
	{
		super();
		
		setName("PiratesStore");
		
		// Registration lets the subscribed handlers at the bottom of the class scroll this popup
		// when events are posted.
		EventBus.register(this);
		
		initScrollContainer(scrollToGems, scrollToGold);
	}
	
	/**
	 * Centers the label horizontally, 15 pixels above the popup's top edge. It only builds the
	 * label, and callers add it to the container themselves.
	 */
	private RibbonLabel addTitle(String text)
	{
		RibbonLabel lbl = new RibbonLabel(text);
		lbl.setPosition(getWidth() / 2, getHeight() + 15, Align.center);
		return lbl;
	}
	/**
	 * Shows a "new cards in" label with a countdown, then one CardItemInStore for each usable
	 * entry of the current cycle, picked by cardStoreCycleIndex.
	 */
	private void initCardSection()
	{
		RibbonLabel title = addTitle(LocalizationHolder.getCurrentLocalization().CARDS);
		scrollContainer.addItem(title);
		ArrayList<Actor> sectionRowsContainer = new ArrayList<Actor>();
		sectionRowsContainer.add(scrollContainer.space(elementSpacing / 2));
		
		ArrayList<HorizontalGroup> rows = new ArrayList<HorizontalGroup>();
		
		HorizontalGroup timer = new HorizontalGroup();
		
		RotatingImageContainer newCards = new RotatingImageContainer();
		
		
		// When the countdown ends, the popup closes and a new one opens, so every section is
		// rebuilt from current data.
		StoreCardsTimer store = new StoreCardsTimer(new Action2()
		{
			@Override
			public void run() {
				PopupHelper.closePopup();
				PopupHelper.showPopup(new ScrollStorePopup());
			}
		});
		store.setPosition(0, newCards.getY(Align.right) - newCards.getHeight() / 2, Align.left);
		Label lblNewCard = new Label(LocalizationHolder.getCurrentLocalization().NEW_CARDS_IN, new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE));
		
		timer.addActor(newCards);
		timer.addActor(store);
		lblNewCard.setOrigin(Align.center);
		timer.center();
		timer.setPosition(getWidth() / 2, 0, Align.center);
		timer.pack();
		scrollContainer.addItem(lblNewCard);
		scrollContainer.addItem(timer);
		
		sectionRowsContainer.add(scrollContainer.space(elementSpacing / 2));
		rows.add(new HorizontalGroup());
		rows.get(rows.size() - 1).setHeight(200);
		ArrayList<Object> cards = new ArrayList<Object>();
		
		for (CardInStoreModel c : Perets.gameData().cardsInStoreCycle.get(Perets.gameData().cardStoreCycleIndex).values())
		{
			cards.add(Perets.StaticCollectiblesListData.result.getBySerial(c.cardSerial));
		}
		
		for (CardInStoreModel c : Perets.gameData().cardsInStoreCycle.get(Perets.gameData().cardStoreCycleIndex).values())
		{
			// Entries missing a serial or a remaining amount are skipped, but the row-full check
			// below still runs for them.
			if (c != null && c.cardSerial != null && c.amountRemaining != null)
			{
				CardItemInStore card = new CardItemInStore(c);
				
				rows.get(rows.size()-1).addActor(card);
				rows.get(rows.size()-1).space(betweenCardSpacing);
				rows.get(rows.size()-1).center();
				rows.get(rows.size()-1).pack();
			}
			// Example: the third card brings the row to 3 children, so the row is added, a spacer
			// follows and an empty row starts, which the fourth card goes into.
			if (rows.get(rows.size()-1).getChildren().size % 3 == 0 && rows.get(rows.size()-1).getChildren().size > 0){
				scrollContainer.addItem(rows.get(rows.size()-1));
				scrollContainer.space(elementSpacing);
				rows.add(new HorizontalGroup());
			}
		}
		// The last row is added even when empty, for example when the card count is an exact
		// multiple of three.
		scrollContainer.addItem(rows.get(rows.size() - 1));
	}
	/**
	 * Looks up the three chest ids set in GameConfig and reads each price for the player's current
	 * arena. Chests without a serial, price or name are left out.
	 */
	private void initChestsSection()
	{
		RibbonLabel chestsTitle = addTitle(LocalizationHolder.getCurrentLocalization().CHESTS);
		scrollContainer.addItem(chestsTitle);
		scrollContainer.space(elementSpacing);
		HorizontalGroup chestsContainer = new HorizontalGroup();
		chestsContainer.setHeight(200);
		
		ArrayList<ChestDataModel> chests = new ArrayList<ChestDataModel>();
		chests.add(Perets.StaticChestsListData.result.data.get(GameConfig.getInstance().CHEST_1_FOR_STORE));
		chests.add(Perets.StaticChestsListData.result.data.get(GameConfig.getInstance().CHEST_2_FOR_STORE));
		chests.add(Perets.StaticChestsListData.result.data.get(GameConfig.getInstance().CHEST_3_FOR_STORE));
		
		for (ChestDataModel chest : chests)
		{
			if (chest.serialNumber != null && chest.arenas.get(Perets.gameData().resources.arena).price != null && chest.name != null)
			{
				// Both scale arguments are 0.4.
				chestsContainer.addActor(new BuyChestActor(chest.serialNumber, chest.arenas.get(Perets.gameData().resources.arena).price, chest.name, 0.4f, 0.4f));
				chestsContainer.space(betweenCardSpacing);
				chestsContainer.center();
			}
		}
		chestsContainer.pack();
		scrollContainer.addItem(chestsContainer);
	}
	/**
	 * Lists products that are not special offers and whose SKU does not contain "gold", in the
	 * order getSortedArray returns.
	 */
	private void initGemsSection()
	{
		titleGems = addTitle(LocalizationHolder.getCurrentLocalization().AMBROSIA_NAME);
		scrollContainer.addItem(titleGems, "gemsSectionTitle");
		scrollContainer.space(elementSpacing);
		ArrayList<ProductData> datas = Perets.StaticProductsData.getSortedArray();
		HorizontalGroup row = new HorizontalGroup();
		for (int i = 0; i < datas.size(); i++)
		{
			StoreItemContainer item;
			if (!datas.get(i).specialOffer && !datas.get(i).skuId.contains("gold")) {
				item = new StoreItemContainer(datas.get(i).skuId);
				row.addActor(item);
				// The glitter value comes from the index in the full product list, not the
				// position in the row: the product at index 2 gets 21.
				item.addGlitterActor((i+1)*7);
				row.space(betweenCardSpacing);
				row.pack();
			} 
			
			// A row is flushed the moment it reaches three children, so a skipped product never
			// flushes a row twice.
			if (row.getChildren().size % 3 == 0 && row.getChildren().size > 0){
				scrollContainer.addItem(row);
				scrollContainer.space(elementSpacing);
				row = new HorizontalGroup();
			}
		}
		// Unlike the card and offer sections, an empty last row is not added here.
		if (row.getChildren().size > 0)
			scrollContainer.addItem(row);
	}
	/**
	 * Lists every product whose SKU contains "gold". Rows here are added with no spacer between
	 * them.
	 */
	private void initGoldSection()
	{
		titleGold = addTitle(LocalizationHolder.getCurrentLocalization().GOLD);
		scrollContainer.addItem(titleGold);
		scrollContainer.space(elementSpacing);
		scrollContainer.setShouldShowArrows(false);
		ArrayList<ProductData> datas = Perets.StaticProductsData.getSortedArray();
		HorizontalGroup row = new HorizontalGroup();
		for (int i = 0; i < datas.size(); i++)
		{	
			StoreItemContainer item;
			
			if (datas.get(i).skuId.contains("gold")) {
				item = new StoreItemContainer(datas.get(i).skuId);
				row.addActor(item);
				row.space(betweenCardSpacing);
				row.pack();
			}

			
			if (row.getChildren().size % 3 == 0 && row.getChildren().size > 0){
				scrollContainer.addItem(row);
				row = new HorizontalGroup();
			}
		}
		if (row.getChildren().size > 0)
			scrollContainer.addItem(row);
	}
	
	/**
	 * Builds one OfferItemInStore for each unexpired offer and attaches an "offer expires"
	 * countdown under each card.
	 */
	private void initOfferSection(){
		

		RibbonLabel offerTitle = addTitle(LocalizationHolder.getCurrentLocalization().SPECIAL_OFFER_TITLE);
		scrollContainer.addItem(offerTitle);
		
		ArrayList<Actor> sectionRowsContainer = new ArrayList<Actor>();
		sectionRowsContainer.add(scrollContainer.space(elementSpacing / 2));
		
		Group offersContainer = new Group();
		ArrayList<HorizontalGroup> rows = new ArrayList<HorizontalGroup>();
		
		rows.add(new HorizontalGroup());
		rows.get(rows.size() - 1).setHeight(200);
		ArrayList<Object> cards = new ArrayList<Object>();
		
		for (SpecialOfferModel c : Perets.gameData().profile.currentSpecialOffers)
		{
			cards.add(Perets.StaticProductsData.items.get(c.skuId));
		}
		
		for (SpecialOfferModel c : Perets.gameData().profile.currentSpecialOffers)
		{
			// Offers with a missing SKU or expiry, or with an expiry at or before Perets.now(),
			// are skipped.
			if (c != null && c.skuId != null && c.expiryDate != null && c.expiryDate > Perets.now())
			{
				final OfferItemInStore card = new OfferItemInStore(c.skuId);
				
				final HorizontalGroup timer = new HorizontalGroup();
				
				final RotatingImageContainer newCards = new RotatingImageContainer();
				
				
				// When an offer expires, the popup is rebuilt the same way as for the card
				// countdown.
				final SpecialOfferTimer store = new SpecialOfferTimer(c.expiryDate, new Action2()
				{
					@Override
					public void run() {
						PopupHelper.closePopup();
						PopupHelper.showPopup(new ScrollStorePopup());
					}
				});
				store.setPosition(0, newCards.getY(Align.right), Align.left);
				final Label lblNewCard = new Label(LocalizationHolder.getCurrentLocalization().OFFER_EXPIRES, new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE));
				
				
				// The timer sits on the popup until the delayed action moves it into the timer
				// row, and adding it there detaches it from the popup.
				addActor(store);

				
				// Runs once, 0.16 seconds later, because returning true ends the inner action. It
				// stacks the label above the timer and centers the stack horizontally on the card.
				addAction(Actions.delay(0.16f, new Action()
				{
					@Override
					public boolean act(float delta)
					{
						VerticalGroup container = new VerticalGroup();
						
						timer.addActor(newCards);
						timer.addActor(store);
						lblNewCard.setOrigin(Align.center);
						timer.center();
						timer.pack();
						container.addActor(lblNewCard);
						container.addActor(timer);
						container.center();
						container.pack();
						card.addActor(container);
						container.toFront();
						container.setPosition(card.getWidth() / 2, card.getY(Align.bottom), Align.center);

						
						return true;
					}
				}));
				

				rows.get(rows.size()-1).addActor(card);
				rows.get(rows.size()-1).space(betweenCardSpacing);
				rows.get(rows.size()-1).center();
				rows.get(rows.size()-1).pack();
			}
			if (rows.get(rows.size()-1).getChildren().size % 3 == 0 && rows.get(rows.size()-1).getChildren().size > 0){
				scrollContainer.addItem(rows.get(rows.size()-1));
				scrollContainer.space(elementSpacing);
				rows.add(new HorizontalGroup());
			}
		}
		scrollContainer.addItem(rows.get(rows.size() - 1));
	}

	private void initScrollContainer(boolean scrollToGems, boolean scrollToGold)
	{
		// The pane is 100 pixels narrower and 30 pixels shorter than the popup. The centered
		// vertical position is then replaced by a fixed offset of 15.
		scrollContainer = new ScrollContainer(getWidth() - 100, getHeight() - 30, false);
		scrollContainer.setPosition(getWidth() / 2, 0, Align.center);
		scrollContainer.setY(15);
		scrollContainer.space(sectionSpacing);
		if (!Perets.gameData().profile.currentSpecialOffers.isEmpty()){
			
			boolean isAtLeastOneOfferValid = false;
			
			for (SpecialOfferModel c : Perets.gameData().profile.currentSpecialOffers)
			{
				 // Once a valid offer is found, the flag stays true for the rest of the loop.
				 isAtLeastOneOfferValid = (c.expiryDate > Perets.now()? true : isAtLeastOneOfferValid);
			}
			if (isAtLeastOneOfferValid){
				initOfferSection();
				scrollContainer.space(sectionSpacing);
			}
		}
		// Shows cards only while the sale window is open. With a sale date of 1000 and a frequency
		// of 500, the section shows at time 1400 (100 > 0) but not at 1500 (0).
		if (Perets.gameData().currentDateForCardsSale + GameConfig.getInstance().CARD_IN_STORE_REPLACEMENT_FREQUENCY - Perets.now() > 0)
		{
			//Set last seen date for unviewed cards 
			if (EncryptedPrefs.getLong("lscd", 0) != Perets.gameData().currentDateForCardsSale)
			{
				// Runs only when the stored date differs, so opening the store again in the same
				// window leaves the stored date and the notification flag unchanged.
				EncryptedPrefs.putObject("lscd", Perets.gameData().currentDateForCardsSale);
				Perets.staticNewNotificationAvailable.put("lscd", false);
			}
			
			
			initCardSection();
			scrollContainer.space(sectionSpacing + elementSpacing);
		}
		initChestsSection();
		scrollContainer.space(sectionSpacing + elementSpacing);
		initGemsSection();
		scrollContainer.space(sectionSpacing + elementSpacing);
		initGoldSection();
		scrollContainer.space(elementSpacing);
		
		
		// Layout must run before scrolling, because the scroll targets read the preferred height
		// and title positions it produces.
		scrollContainer.getScrollPane().layout();
		
		if (scrollToGems)
		{
			scrollToGems();
		}
		if(scrollToGold){
			scrollToGold();
		}
		
		addActor(scrollContainer);
	}
	/**
	 * In scene2d, y grows upward, so subtracting the title holder's top from the content height
	 * gives its distance from the top. For example, 3000 − 1200 − 50 scrolls to 1750, which leaves
	 * a 50 pixel margin above the title.
	 */
	private void scrollToGems()
	{
		scrollContainer.getScrollPane().setScrollY(
											scrollContainer.getScrollPane().getPrefHeight() - titleGems.getParent().getY(Align.top) - 50);
	}
	private void scrollToGold()
	{
		scrollContainer.getScrollPane().setScrollY(scrollContainer.getScrollPane().getPrefHeight() - titleGold.getParent().getY(Align.top) - 50);
	}
	
	@Override
	protected Color getTitleColor()
	{
		return Color.YELLOW;
	}
	@Override
	protected String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().SHOP;
	}
	/**
	 * Any EmptyEvent posted on the bus scrolls this popup to the gems section.
	 */
	@Subscribe
	public void onScrollToGems(EmptyEvent e)
	{
		scrollToGems();
	}
	@Subscribe
	public void onScrollToGold(ScrollToGoldEvent e)
	{
		scrollToGold();
	}
}
