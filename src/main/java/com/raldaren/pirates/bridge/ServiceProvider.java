/*
 * Fourteen getters, one per platform service, each typed as an interface so that whoever
 * implements this supplies the concrete service.
 */
package com.raldaren.pirates.bridge;

import com.raldaren.pirates.InAppPurchases.IPurchasesManager;
import com.raldaren.pirates.callbacks.SocialService;
import com.raldaren.pirates.platform.AchievementCallback;
import com.raldaren.pirates.platform.AdsService;
import com.raldaren.pirates.platform.AnalyticsService;
import com.raldaren.pirates.tracking.AnalyticsTracker;
import com.raldaren.pirates.platform.BillingService;
import com.raldaren.pirates.platform.KeepScreenListener;
import com.raldaren.pirates.platform.LifecycleListener;
import com.raldaren.pirates.platform.LoginService;
import com.raldaren.pirates.platform.NetworkService;
import com.raldaren.pirates.platform.PushRegistrar;
import com.raldaren.pirates.platform.StatsService;
import com.raldaren.pirates.platform.StoreProvider;

/**
 * The platform's services, handed to PiratesGame by the launcher that starts it.
 */
public interface ServiceProvider
{
	/**
	 * Typed as LifecycleListener: when picking an accessor here, go by its return type rather than
	 * by the getter's name.
	 */
	LifecycleListener getDataStore();

	/**
	 * AnalyticsTracker comes from the tracking package, unlike most services here, which come from
	 * the platform package.
	 */
	AnalyticsTracker getRemoteService();

	LoginService getCloud();

	AdsService getAds();

	NetworkService getNetwork();

	BillingService getBilling();

	StatsService getStats();

	/**
	 * IPurchasesManager and SocialService also come from outside the platform package, from
	 * InAppPurchases and callbacks.
	 */
	IPurchasesManager getPurchases();

	SocialService getSocial();

	PushRegistrar getSounds();

	StoreProvider getAccounts();

	AnalyticsService getAnalyticsSdk();

	KeepScreenListener getStorage();

	AchievementCallback getLeaderboards();
}
