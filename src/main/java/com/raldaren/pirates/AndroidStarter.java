/*
 * Starts the game on Android as the Activity and serves PiratesGame as its ServiceProvider.
 * onCreate publishes the Activity in the static instance under lock, builds the phone managers,
 * then hands the game to initialize. The getters give those managers, or the desktop objects held
 * in final fields, to the game. onResume and onPause switch the clock-change listener and app
 * activation for facebookLoggerManager on and off in pairs. onDestroy clears instance again.
 * Activity results go to loginManager.
 */
package com.raldaren.pirates;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.raldaren.pirates.InAppPurchases.IPurchasesManager;
import com.raldaren.pirates.PushNotifications.PushNotificationsManager;
import com.raldaren.pirates.analytics.FacebookLoggerManager;
import com.raldaren.pirates.analytics.FlurryManager;
import com.raldaren.pirates.bridge.ServiceProvider;
import com.raldaren.pirates.callbacks.SocialService;
import com.raldaren.pirates.login.LoginManager;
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

import desktop.DesktopBilling;
import desktop.DesktopDevice;
import desktop.DesktopFacebook;
import desktop.DesktopPlayGames;
import desktop.DesktopRateUs;

/**
 * The phone's start: the Activity that runs PiratesGame, with itself as the game's service host.
 * The Android services are the phone's own (login, push, keep-screen-on, analytics, clock change);
 * the ones the phone has no class for (device ids, Play Games, billing, Facebook, rate us) are the
 * stand-ins in stubs/.
 */
public class AndroidStarter extends AndroidApplication implements ServiceProvider
{
	/**
	 * The running starter, null while the app is not running; read under lock.
	 */
	public static AndroidStarter instance;
	/**
	 * Guards instance: onCreate sets it and onDestroy clears it only while holding this lock, so a
	 * thread reading under the same lock never sees a half-published value.
	 */
	public static final Object lock = new Object();

	/**
	 * Built in onCreate, so getters that return these fields give null if called before onCreate
	 * has run.
	 */
	LoginManager loginManager;
	PushNotificationsManager pushNotificationsManager;
	KeepScreenOnListener keepScreenOnListener;
	FacebookLoggerManager facebookLoggerManager;
	FlurryManager flurryManager;
	TimeChangeListener timeChangeListener;

	/**
	 * Created with the Activity itself, so the getters that return these fields never return null.
	 */
	private final DesktopDevice device = new DesktopDevice();
	private final DesktopPlayGames playGames = new DesktopPlayGames();
	private final DesktopBilling billing = new DesktopBilling();
	private final DesktopFacebook facebook = new DesktopFacebook();
	private final DesktopRateUs rateUs = new DesktopRateUs();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Android needs super.onCreate before the Activity does its own setup.
		super.onCreate(savedInstanceState);
		synchronized(lock)
		{
			instance = this;
		}

		// All managers are assigned before initialize below, so they exist before the game is
		// handed over.
		loginManager = new LoginManager(this);
		pushNotificationsManager = new PushNotificationsManager(this);
		keepScreenOnListener = new KeepScreenOnListener(this);
		facebookLoggerManager = new FacebookLoggerManager(this);
		flurryManager = new FlurryManager();
		timeChangeListener = new TimeChangeListener();

		// The game gets this Activity as its ServiceProvider, which is how it reaches every
		// service below.
		initialize(new PiratesGame(this), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registered on each resume and unregistered on each pause, so clock changes are only
		// received while the Activity is in the foreground and each register has its matching
		// unregister.
		timeChangeListener.register(this);
		facebookLoggerManager.activateApp();
	}

	@Override
	protected void onPause()
	{
		// Pausing undoes onResume's steps before super.onPause runs.
		timeChangeListener.unregister(this);
		facebookLoggerManager.deactivateApp();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		synchronized(lock)
		{
			// Cleared before super.onDestroy, so code reading instance under lock stops finding
			// this Activity before its teardown.
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to loginManager whatever its request code, after the base class has
		// seen it.
		loginManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public LifecycleListener getDataStore()
	{
		return null;
	}

	@Override
	public AnalyticsTracker getRemoteService()
	{
		return flurryManager;
	}

	@Override
	public LoginService getCloud()
	{
		return loginManager;
	}

	@Override
	public AdsService getAds()
	{
		return device;
	}

	@Override
	public NetworkService getNetwork()
	{
		// playGames serves both this getter and getLeaderboards, so network and achievement calls
		// reach one object.
		return playGames;
	}

	@Override
	public BillingService getBilling()
	{
		return null;
	}

	@Override
	public StatsService getStats()
	{
		// The same object whose activateApp and deactivateApp the resume and pause steps call.
		return facebookLoggerManager;
	}

	@Override
	public IPurchasesManager getPurchases()
	{
		return billing;
	}

	@Override
	public SocialService getSocial()
	{
		return facebook;
	}

	@Override
	public PushRegistrar getSounds()
	{
		// getSounds hands out the push notifications manager as the PushRegistrar.
		return pushNotificationsManager;
	}

	@Override
	public StoreProvider getAccounts()
	{
		return null;
	}

	@Override
	public AnalyticsService getAnalyticsSdk()
	{
		return rateUs;
	}

	@Override
	public KeepScreenListener getStorage()
	{
		// getStorage hands out the keep-screen-on listener as the KeepScreenListener.
		return keepScreenOnListener;
	}

	@Override
	public AchievementCallback getLeaderboards()
	{
		return playGames;
	}
}
