package desktop;

import com.raldaren.pirates.InAppPurchases.IPurchaseObserver;
import com.raldaren.pirates.InAppPurchases.IPurchasesManager;
import com.raldaren.pirates.purchase.PurchaseListener;
import com.raldaren.pirates.purchase.ShopItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's in-app billing. It answers unpaid: no purchase is ever made, so nothing
 * is bought or owned, and the store has no prices of its own (the game then shows its catalogue's).
 */
public class DesktopBilling implements IPurchasesManager {
	private final List<IPurchaseObserver> observers = new ArrayList<IPurchaseObserver>();

	@Override
	public void Connect() {
	}

	@Override
	public void addObserver(IPurchaseObserver observer) {
		observers.add(observer);
	}

	@Override
	public void removeObserver(IPurchaseObserver observer) {
		observers.remove(observer);
	}

	@Override
	public void Buy(String itemId, PurchaseListener listener, boolean isConsumable) {
		listener.NoPurchaseMade("No payment on the desktop");
	}

	@Override
	public void consumeAllUnconsumedConsumables() {
	}

	@Override
	public void Consume(String productId) {
	}

	@Override
	public boolean WasItemBought(String itemId) {
		return false;
	}

	@Override
	public void onDestroy() {
		observers.clear();
	}

	@Override
	public List<ShopItemInfo> GetInventory() {
		return new ArrayList<ShopItemInfo>();
	}

	@Override
	public String GetItemPrice(String sku) {
		return null;
	}
}
