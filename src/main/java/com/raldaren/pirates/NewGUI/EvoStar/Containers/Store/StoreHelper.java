/*
 * Lazily builds a static map from catalog sku to StoreItemView, answers price, title, type and
 * icon lookups from it, and runs purchases. Items of type coins or gold are bought with gems
 * through Perets.buyProductWithAmbrosia; every other type goes through the platform purchase
 * service. Purchase replies overwrite the shared Perets.gameData() resources, launch flying-icon
 * animations toward HUD bars and post ResourceHolder events so the bars redraw. The map is filled
 * once, on first access, from Perets.StaticProductsData, and nothing in this class clears it
 * afterwards.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.Enums.PurchaseStates;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.Enums.StoreItemType;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconGemsBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconGoldBar;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.CollectibleTextures;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.GameAnalytics.BusinessModel;
import com.raldaren.pirates.perets.Models.ProductData;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.PD;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.PurchaseResult;
import com.raldaren.pirates.perets.Results.PurchaseResults;
import com.raldaren.pirates.perets.Results.SpecialOfferResult;
import com.raldaren.pirates.purchase.PurchaseListener;
import com.raldaren.pirates.screentransition.EmptyEvent;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SpecialOffersRefreshedEvent;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.HashMap;
import java.util.Set;

public class StoreHelper
{
	/**
	 * Used as the tag for the debug log lines written by the purchase listener.
	 */
	static String TAG = "StoreHelper";
	/**
	 * Stays null until the first getStoreItems call and is keyed by skuId; if the catalog repeats
	 * a skuId, the later entry replaces the earlier one.
	 */
	private static HashMap<String, StoreItemView> storeItems = null;

	public static Set<String> getAllItemsIds()
	{
		return getStoreItems().keySet();
	}

	/**
	 * Real-money items prefer the price string from the purchase service; when that is null they
	 * fall back to the catalog Double as text (4.99 becomes "4.99"), or "" if the catalog has
	 * none. Gem items return priceAmbrosia as text. An id missing from the map throws
	 * NullPointerException inside isRealMoneyPaid.
	 */
	public static String getItemPrice(String itemId)
	{
		String price;
		if(isRealMoneyPaid(itemId))
		{
			// A null result means the purchase service has no price for this id yet, so the
			// catalog price is used instead.
			if(PiratesGame.instance.getPurchases().GetItemPrice(itemId) == null)
			{
				Double catalogPrice = Perets.StaticProductsData.getPrice(itemId);
				price = catalogPrice != null ? catalogPrice.toString() : "";
			}
			else
			{
				price = PiratesGame.instance.getPurchases().GetItemPrice(itemId);
			}
		}
		else
		{
			price = getStoreItems().get(itemId).priceAmbrosia.toString();
		}
		return price;
	}

	public static String getItemTitle(String id)
	{
		return getStoreItems().get(id).title;
	}

	public static StoreItemType getItemType(String id)
	{
		return getStoreItems().get(id).type;
	}

	public static String getItemValue(String itemId)
	{
		return getStoreItems().get(itemId).value;
	}

	public static String getSpecialString(String itemId)
	{
		return getStoreItems().get(itemId).specialAttribute;
	}

	/**
	 * Maps a fixed set of ids to preloaded textures. "elixir_d1" shares item1 with "elixir_1", and
	 * any id not listed falls back to item6.
	 */
	public static TextureRegion getStoreIconById(String itemId)
	{
		if(itemId.equals("elixir_d1"))
		{
			return PiratesGame.instance.services.item1;
		}
		else if(itemId.equals("elixir_1"))
		{
			return PiratesGame.instance.services.item1;
		}
		else if(itemId.equals("elixir_2"))
		{
			return PiratesGame.instance.services.item2;
		}
		else if(itemId.equals("elixir_3"))
		{
			return PiratesGame.instance.services.item3;
		}
		else if(itemId.equals("elixir_4"))
		{
			return PiratesGame.instance.services.item4;
		}
		else if(itemId.equals("elixir_5"))
		{
			return PiratesGame.instance.services.item5;
		}
		else if(itemId.equals("elixir_6"))
		{
			return PiratesGame.instance.services.item6;
		}
		else if(itemId.equals("gold_1"))
		{
			return PiratesGame.instance.services.gold1;
		}
		else if(itemId.equals("gold_2"))
		{
			return PiratesGame.instance.services.gold2;
		}
		else if(itemId.equals("gold_3"))
		{
			return PiratesGame.instance.services.gold3;
		}
		else if(itemId.equals("card"))
		{
			// "card" is drawn with the BOMBARDIER collectible texture, not a store texture.
			return CollectibleTextures.getInstance().getTexture(CollectibleType.BOMBARDIER);
		}

		return PiratesGame.instance.services.item6;
	}

	public static TextureRegion getStoreItemIcon(String itemId)
	{
		return getStoreItems().get(itemId).textureRegion;
	}

	/**
	 * Every public lookup goes through this method, so the map is built the first time any of them
	 * is called.
	 */
	public static HashMap<String, StoreItemView> getStoreItems()
	{
		if(storeItems == null)
		{
			initStoreItems();
		}
		return storeItems;
	}

	/**
	 * Only entries that are non-null and carry newResources are applied. For a pack, the chest
	 * contents are applied via updateSpecialOffer; for other items, the resources animate from
	 * (xPos, yPos). The counter is bumped once per applied entry, so a reply with two valid
	 * entries counts as two purchases.
	 */
	static void handleConsumePurchaseResult(String itemId, PurchaseResults results, final float xPos, final float yPos)
	{
		if(results == null || results.result == null)
		{
			return;
		}
		for(int i = 0; i < results.result.size(); i++)
		{

			if(results.result.get(i) != null && results.result.get(i).newResources != null)
			{
				if(getStoreItems().get(itemId).type.equals(StoreItemType.pack))
				{
					updateSpecialOffer(results.result.get(i));
					EventBus.post(new ResourceHolder());
				}
				else
				{
					updateNotSpecialOffer(results.result.get(i).newResources, xPos, yPos);
				}
				// Increments the purchase counter.
				PD.realData().history.purchaseHistory.update("anything", PD.realData().history.purchaseHistory.get("anything") + 1);

			}
		}
	}

	/**
	 * Uses the same default animation origin (640, 80) as the short purchaseItem overloads.
	 */
	public static void handleResult(String itemId, PurchaseResults results)
	{
		handleConsumePurchaseResult(itemId, results, 640, 80);
	}

	/**
	 * True only when specialAttribute is neither null nor empty. The second lookup can read
	 * storeItems directly because the first call has already built it.
	 */
	public static boolean hasSpecialRibbon(String itemId)
	{
		return getStoreItems().get(itemId).specialAttribute != null && !storeItems.get(itemId).specialAttribute.equals("");
	}

	/**
	 * Walks the catalog in its sorted order. Each icon is resolved from the sku through
	 * getStoreIconById, and the catalog description is stored in the view's value field.
	 */
	private static void initStoreItems()
	{
		storeItems = new HashMap<String, StoreItemView>();
		for(ProductData item : Perets.StaticProductsData.getSortedArray())
		{
			StoreItemView storeItemView = new StoreItemView(getStoreIconById(item.skuId), item.specialAttribute, item.description, item.title, item.type, item.priceAmbrosia);
			storeItems.put(item.skuId, storeItemView);
		}
	}

	/**
	 * Only the coins and gold types count as gem-priced, so packs and every other type are treated
	 * as real-money purchases.
	 */
	public static boolean isRealMoneyPaid(String itemId)
	{
		return !getStoreItems().get(itemId).type.equals(StoreItemType.coins) && !getStoreItems().get(itemId).type.equals(StoreItemType.gold);
	}

	/**
	 * Spawns icon images in batches that grow by 1.5x, each taking floor(modifier) units. For
	 * collectValue 10, the batches are 1, 1, 2, 3, then 5, which is clamped, giving 5 images with
	 * delays 0.1 to 0.5. A value of zero or less spawns nothing and posts no event, which also
	 * avoids dividing by zero below.
	 */
	static void makeResourceAnimation(TextureRegion collectIcon, final Vector2 collectImagPos, final IBarCollectToObject barCollectTo, int collectValue)
	{
		float delayTime = 0.0f;
		int addedGems = collectValue;
		float modifer = 1f;
		while(addedGems > 0)
		{

			Image collectImage = new Image(collectIcon);
			PiratesGame.instance.getGameScreen().getHud().addActor(collectImage);
			collectImage.setPosition(collectImagPos.x, collectImagPos.y, Align.center);
			collectImage.toFront();

			addedGems -= (int) Math.floor(modifer);
			modifer *= 1.5f;
			if(addedGems < 0)
				addedGems = 0;
			// Once 21 images have been spawned, the remainder is dropped so that very large
			// amounts stop the loop.
			if(delayTime > 20)
				addedGems = 0;

			delayTime++;

			// The anonymous callback needs an effectively final copy. Only the image sent with
			// nothing left posts the ResourceHolder refresh when its animation ends.
			final int finalAddedGems = addedGems;
			// The delay is the image index divided by min(collectValue, 20), so the spacing
			// shrinks for small amounts and is capped for large ones.
			PiratesGame.instance.getGameScreen().getHud().collectAnimations.addCollectAnimation(barCollectTo, addedGems, (delayTime) / (collectValue > 20 ? 20 : collectValue), collectImage,
					new AfterMethod()
					{
						@Override
						public void after()
						{
							if(finalAddedGems == 0)
							{
								EventBus.post(new ResourceHolder());
							}
						}
					}, Sounds.gemsReceive, 0.9f, 0);

		}
	}

	/**
	 * Both short overloads animate from the default HUD point (640, 80).
	 */
	public static void purchaseItem(final String itemId)
	{
		purchaseItem(itemId, 640);
	}

	public static void purchaseItem(final String itemId, final float xPos)
	{
		purchaseItem(itemId, xPos, 80);
	}

	/**
	 * Records the click before branching on currency type. Each outcome of the chosen branch
	 * reaches PiratesGame.instance.clearLoader through its own path.
	 */
	public static void purchaseItem(final String itemId, final float xPos, final float yPos)
	{
		PiratesGame.instance.getAnalyticsManager().reportPurchaseItemClick(itemId);
		D.syncActionObject.purchaseClicked(itemId);

		PiratesGame.instance.setLoadingMessage("", "");
		if(isRealMoneyPaid(itemId))
		{
			purchaseWithMoney(itemId, xPos, yPos);
		}
		else
		{
			purchaseWithAmbrosia(itemId, xPos, yPos);
		}
	}

	/**
	 * Gems are checked locally before calling the server. The reply carries absolute balances
	 * after the purchase, and these replace the local values.
	 */
	private static void purchaseWithAmbrosia(final String itemId, final float xPos, final float yPos)
	{

		if(Perets.gameData().resources.gems >= getStoreItems().get(itemId).priceAmbrosia)
		{
			Perets.buyProductWithAmbrosia(itemId, new LoadingActionListener<FakeCurrencyPurchaseModel>(new IPeretsActionCompleteListener<FakeCurrencyPurchaseModel>()
			{
				@Override
				public void onComplete(FakeCurrencyPurchaseModel res)
				{
					PiratesGame.instance.clearLoader();
					if(res != null && res.successful != null && res.successful)
					{
						// A reply marked successful but lacking gems, or lacking both lucky coins
						// and gold, is treated as a failed purchase.
						if(res.gemsAfterPurchase != null && (res.luckyCoinsAfterPurchase != null || res.goldAfterPurchase != null))
						{
							Perets.gameData().resources.gems = res.gemsAfterPurchase;
							if(res.luckyCoinsAfterPurchase != null)
							{
								Perets.gameData().resources.luckyCoins = res.luckyCoinsAfterPurchase;
							}
							if(res.goldAfterPurchase != null)
							{
								// The gain is taken before gold is overwritten. For example, gold
								// going from 100 to 350 animates 250 coins; reversing the two
								// lines would give 0.
								int gainedGold = (int) (res.goldAfterPurchase - Perets.gameData().resources.gold);
								Perets.gameData().resources.gold = res.goldAfterPurchase;
								TextureRegion collectIcon = GameAssets.instance.gold;
								Vector2 collectImagPos = new Vector2(xPos, yPos);
								IconGoldBar barCollectTo = PiratesGame.instance.getGameScreen().getHud().getGoldBar2();
								// Only the gems bar is refreshed now; the full ResourceHolder
								// refresh is posted when the last gold icon finishes animating.
								EventBus.post(new ResourceHolder(ResourcesEnum.gems));
								makeResourceAnimation(collectIcon, collectImagPos, barCollectTo, gainedGold);
							}
							else
							{
								EventBus.post(new ResourceHolder());
							}
						}
						else
						{
							TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().PURCHASE_WENT_WRONG, Color.RED);
						}
					}
					else
					{
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().PURCHASE_WENT_WRONG, Color.RED);
					}

				}

				@Override
				public void onFail(PeretsError error)
				{
					TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().PURCHASE_FAILED + error, Color.RED);
				}
			}));
		}
		else
		{
			// Not enough gems: no server call is made, the loader is cleared, a message is shown
			// and an EmptyEvent is posted.
			PiratesGame.instance.clearLoader();
			TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().NOT_ENOUGH_RESOURCE,
					LocalizationHolder.getCurrentLocalization().AMBROSIA_NAME));
			EventBus.post(new EmptyEvent());
		}
	}

	private static void purchaseWithMoney(final String itemId, final float xPos, final float yPos)
	{
		PiratesGame.instance.getPurchases().Buy(itemId, new PurchaseListener()
		{

			@Override
			public void NoPurchaseMade(String errorMessage)
			{
				// Consumes any leftover consumables, then reports the failure with the catalog
				// price, or 0.0 when the catalog has none. The error text is shown only when it is
				// non-empty.
				Log2.logDebug(TAG, "NoPurchaseMade");

				PiratesGame.instance.getPurchases().consumeAllUnconsumedConsumables();
				PiratesGame.instance.clearLoader();
				Double purchaseVal = Perets.StaticProductsData.getPrice(itemId);
				if(purchaseVal == null)
				{
					purchaseVal = 0.0;
				}
				Perets.TriggerPurchase(PurchaseStates.Fail, purchaseVal);

				if(errorMessage != null && !errorMessage.equals(""))
				{
					TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().PURCHASE_ERROR, errorMessage));
				}
			}

			@Override
			public void PurchaseSucceed(PurchaseResults results)
			{
				// An item in the current special offers keeps the loader up until the refreshed
				// offers arrive below, rather than clearing it right away.
				boolean isOffer = false;
				if(Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.hasOffer()
						&& (Perets.staticSpecialOffers.storeItemsSkus.contains(itemId) || Perets.staticSpecialOffers.activeOfferSku.equals(itemId)))
				{
					isOffer = true;
				}

				handleConsumePurchaseResult(itemId, results, xPos, yPos);
				Log2.logDebug(TAG, "PurchaseSucceed");
				if(!itemId.equals("remove_ads") && itemId.equals("evostar_remove_ads"))
				{
				}

				if(!isOffer)
				{
					PiratesGame.instance.clearLoader();
				}
				// Analytics and TriggerPurchase receive the catalog price, or 0.0 when the catalog
				// has none.
				Double purchaseVal = Perets.StaticProductsData.getPrice(itemId);
				if(purchaseVal != null)
				{
					PiratesGame.instance.getAnalyticsManager().reportPurchase(new BusinessModel(itemId, LocalizationHolder.getCurrentLocalization().CURRENCY, purchaseVal));
					Perets.TriggerPurchase(PurchaseStates.Success, purchaseVal);
				}
				else
				{
					PiratesGame.instance.getAnalyticsManager().reportPurchase(new BusinessModel(itemId, LocalizationHolder.getCurrentLocalization().CURRENCY, 0.0));
					Perets.TriggerPurchase(PurchaseStates.Success, 0.0);
				}

				if(isOffer)
				{
					// Refetches offers after an offer purchase. A reply without an offer leaves
					// the old staticSpecialOffers in place but still posts the refresh event.
					Perets.getSpecialOffers(Perets.getUserId(), new LoadingActionListener<SpecialOfferResult>(new IPeretsActionCompleteListener<SpecialOfferResult>()
					{
						@Override
						public void onComplete(SpecialOfferResult res)
						{
							if(res != null && res.hasOffer())
							{
								Perets.staticSpecialOffers = res;
							}
							EventBus.post(new SpecialOffersRefreshedEvent());
							PiratesGame.instance.clearLoader();
						}

						@Override
						public void onFail(PeretsError error)
						{
							PiratesGame.instance.clearLoader();
							// Status 204 is treated as "no offers", so the stored offers are
							// cleared; any other error is only logged.
							if(error.getStatusCode() == 204)
							{
								Perets.staticSpecialOffers = null;
								EventBus.post(new SpecialOffersRefreshedEvent());
								PiratesGame.instance.clearLoader();
							}
							else
							{
								Log2.logErrorMessage("STORE_HELPER", "error getting offer: " + error.getMessage());
							}
						}
					}));
				}

			}
		}, true);
	}

	/**
	 * Only gems are animated, using the difference taken before the overwrite: gems going from 50
	 * to 150 animate 100 icons. Stones, gold and food are replaced silently, and only when
	 * present.
	 */
	private static void updateNotSpecialOffer(Resources newResources, final float xPos, final float yPos)
	{
		if(newResources.gems != null)
		{
			TextureRegion collectIcon = GameAssets.instance.gemsIcon;
			Vector2 collectImagPos = new Vector2(xPos, yPos);
			IconGemsBar barCollectTo = PiratesGame.instance.getGameScreen().getHud().getGemsBar2();
			int collectValue = (int) (newResources.gems - Perets.gameData().resources.gems);
			Perets.gameData().resources.gems = newResources.gems;
			makeResourceAnimation(collectIcon, collectImagPos, barCollectTo, collectValue);
		}
		if(newResources.stones != null)
		{
			Perets.gameData().resources.stones = newResources.stones;
		}
		if(newResources.gold != null)
		{
			Perets.gameData().resources.gold = newResources.gold;
		}
		if(newResources.food != null)
		{
			Perets.gameData().resources.food = newResources.food;
		}
	}

	/**
	 * Passes chest0 and then chest1 amounts to D. After that, lucky coins and gems are set to the
	 * absolute values in newResources.
	 */
	private static void updateSpecialOffer(PurchaseResult result)
	{
		if(result.chest0 != null)
		{
			D.addGold(result.chest0.gold.longValue());
			D.addFood(result.chest0.food.longValue());
			D.addGems(result.chest0.gems.longValue(), false);
			D.addCards(result.chest0.collectibles, false);
		}
		if(result.chest1 != null)
		{
			D.addGold(result.chest1.gold.longValue());
			D.addFood(result.chest1.food.longValue());
			D.addGems(result.chest1.gems.longValue(), false);
			D.addCards(result.chest1.collectibles, false);
		}
		Perets.gameData().resources.luckyCoins = result.newResources.luckyCoins;
		Perets.gameData().resources.gems = result.newResources.gems;

		// A collectible that is absent or has a zero total gets a fresh model with the received
		// amount; otherwise the amount is added, so 3 found plus 2 received gives 5.
		if(Perets.gameData().foundCollectiblesList.get(result.collectibleId) == null
				|| Perets.gameData().foundCollectiblesList.get(result.collectibleId).totalFound.longValue() == 0L)
		{
			Perets.gameData().foundCollectiblesList.put(result.collectibleId, new FoundCollectiblesModel(result.collectibleAmount.intValue(), result.collectibleId, true, 1));
		}
		else
		{
			FoundCollectiblesModel model = Perets.gameData().foundCollectiblesList.get(result.collectibleId);
			model.totalFound = model.totalFound + result.collectibleAmount.intValue();
		}
		EventBus.post(new ResourceHolder());
	}

	/**
	 * Per-sku display data taken from the catalog; the constructor never assigns amount.
	 */
	static class StoreItemView
	{
		public TextureRegion textureRegion;
		public Integer amount;
		public String specialAttribute;
		public String value;
		public String title;
		public StoreItemType type;
		public Long priceAmbrosia;

		public StoreItemView(TextureRegion textureRegion, String specialAttribute, String naration, String title, StoreItemType type, Long priceAmbrosia)
		{
			this.textureRegion = textureRegion;
			this.specialAttribute = specialAttribute;
			this.value = naration;
			this.title = title;
			this.type = type;
			this.priceAmbrosia = priceAmbrosia;
		}
	}
}
