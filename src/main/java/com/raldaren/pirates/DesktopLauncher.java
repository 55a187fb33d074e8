/*
 * Starts the game in a desktop window and serves it the desktop versions of the platform services.
 * main sets up a 1280x720 window titled Pirates and launches PiratesGame with a new launcher as
 * its ServiceProvider. All services are created with the launcher, and the getters only return
 * those fields or null. Several objects serve more than one getter, so each of those objects
 * receives calls from two interfaces.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.raldaren.pirates.InAppPurchases.IPurchasesManager;
import com.raldaren.pirates.bridge.ServiceProvider;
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

import desktop.DesktopAnalytics;
import desktop.DesktopBilling;
import desktop.DesktopDevice;
import desktop.DesktopFacebook;
import desktop.DesktopLogin;
import desktop.DesktopPlayGames;
import desktop.DesktopPush;
import desktop.DesktopRateUs;

/**
 * Runs the game in a 1280x720 desktop window, with the desktop's stand-ins for the phone's
 * services. Internal files are read from the working directory (the assets folder).
 */
public class DesktopLauncher implements ServiceProvider {
    /**
     * Field initializers run when main builds the launcher, before the game receives it, so these
     * objects already exist when the game calls a getter.
     */
    private final DesktopLogin login = new DesktopLogin();
    private final DesktopDevice device = new DesktopDevice();
    private final DesktopPlayGames playGames = new DesktopPlayGames();
    private final DesktopAnalytics analytics = new DesktopAnalytics();
    private final DesktopBilling billing = new DesktopBilling();
    private final DesktopFacebook facebook = new DesktopFacebook();
    private final DesktopPush push = new DesktopPush();
    private final DesktopRateUs rateUs = new DesktopRateUs();

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pirates");
        // The window starts at 1280 by 720 pixels.
        config.setWindowedMode(1280, 720);
        // The launcher goes in as the game's ServiceProvider; Lwjgl3Application then runs the game
        // in this window.
        new Lwjgl3Application(new PiratesGame(new DesktopLauncher()), config);
    }

    @Override
    public LifecycleListener getDataStore() {
        return null;
    }

    @Override
    public AnalyticsTracker getRemoteService() {
        // analytics serves both this getter and getStats.
        return analytics;
    }

    @Override
    public LoginService getCloud() {
        return login;
    }

    @Override
    public AdsService getAds() {
        // device serves both getAds and getStorage.
        return device;
    }

    @Override
    public NetworkService getNetwork() {
        // playGames serves both getNetwork and getLeaderboards.
        return playGames;
    }

    @Override
    public BillingService getBilling() {
        return null;
    }

    @Override
    public StatsService getStats() {
        return analytics;
    }

    @Override
    public IPurchasesManager getPurchases() {
        return billing;
    }

    @Override
    public SocialService getSocial() {
        return facebook;
    }

    @Override
    public PushRegistrar getSounds() {
        return push;
    }

    @Override
    public StoreProvider getAccounts() {
        return null;
    }

    @Override
    public AnalyticsService getAnalyticsSdk() {
        return rateUs;
    }

    @Override
    public KeepScreenListener getStorage() {
        return device;
    }

    @Override
    public AchievementCallback getLeaderboards() {
        return playGames;
    }
}
