/*
 * Spends or grants player resources on the logged-in user's resource store, and posts a
 * ResourceHolder event after each change. Take checks availability first. On a shortfall it either
 * opens a pay-with-rubies approval (for gold, and in the Boolean overload also for food) or shows
 * a not-enough popup and reports failure. Otherwise it deducts the amount and reports completion
 * to the listener.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.PayWithRubiesApproval;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

public class TakeResourceHelper {

	private static final String TAG = "TakeResourceHelper";

	public static void Take(Long value, ResourcesEnum resource, ResourcesUses resourceUseTag, IPeretsActionCompleteListener listener) {
		Log2.logDebug(TAG, "Take : " + value + " of " + resource.name());
		Resources res = Perets.LoggedInUser.spartania.resources;

		// On a shortfall nothing is deducted here. For gold, the PayWithRubiesApproval receives
		// the listener and is left to complete or fail it.
		if (res.isMissing(value, resource)) {
			PiratesGame.instance.clearLoader();
			Log2.logDebug(TAG, "Take : " + value + " of " + resource.name() + " is missing...");
			switch (resource) {
				case gold:
					missingGold(value, listener);
					break;
				default:
					PopupHelper.showNotEnoughResourcesPopup();
					listener.onFail(null);
					break;
			}
		} else {
			// Deducts by adding the negated amount; for example, taking 50 gold adds -50.
			res.addResource(-1 * value, resource);
			EventBus.post(new ResourceHolder());
			if (listener != null)
				listener.onComplete(null);
		}
	}

	public static void Take(Long value, ResourcesEnum resource, Boolean bool, IPeretsActionCompleteListener listener) {
		Log2.logDebug(TAG, "Take : " + value + " of " + resource.name());
		Resources res = Perets.LoggedInUser.spartania.resources;

		if (res.isMissing(value, resource)) {
			PiratesGame.instance.clearLoader();
			Log2.logDebug(TAG, "Take : " + value + " of " + resource.name() + " is missing...");
			switch (resource) {
				case gold:
				// Unlike the other overload, a food shortfall also goes to the ruby approval.
				case food:
					missingGold(value, listener);
					break;
				default:
					PopupHelper.showNotEnoughResourcesPopup();
					listener.onFail(null);
					break;
			}
		} else {
			res.addResource(-1 * value, resource);
			EventBus.post(new ResourceHolder());
			// Passes the caller's Boolean through to onComplete instead of null.
			if (listener != null)
				listener.onComplete(bool);
		}
	}

	private static void missingGold(long value, IPeretsActionCompleteListener listener) {
		PopupHelper.showActorAsPopup(new PayWithRubiesApproval(value, listener), true);
	}

	public static void Give(Long value, ResourcesEnum resource) {
		Perets.LoggedInUser.spartania.resources.addResource(value, resource, true);
		EventBus.post(new ResourceHolder());
	}
}
