package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Perets;

import java.util.Date;

/**
 * This model holds all the timestamps of various actions in the system
 * It is used by the client in order to tell if actions can be done, or show alerts accordingly
 *
 */
public class LastDatesModel
{

    public Date lastSpecialOffer;

    public Date staminaLastUsed;

    public Date goldLastCollected;

    public Date gemsLastCollected;

    public Date energyLastCollected;

    public Date anythingLastCollected;

    public Date lastTriggerSent;

    public Date lastAchievement;

    public Date lastPvpBattle;

    public Date lastGamePlayed;

    public Date firstRegistered;

    public Date buyWithMoney;

    public Date buyStat;

    public Date buyMiner;

    public Date buyShip;

    public Date lastPlanetFinished;

    public Date lastPushNotification;

    public Date specialOfferDontShow;

    public Date lastLoginIn;

    public Date lastViewedShop;

    public Date lastPushSent;
    
    public Date lastSession;
    

    /**
     * Checks if more than SPECIAL_OFFER_DONT_SHOW_HOURS passed since the user registered.
     */
    private boolean shouldShowFirstTime()
    {
        // firstRegistered must be set, because a null value throws here.
        return Perets.now() - firstRegistered.getTime() > (GameConfig.getInstance().SPECIAL_OFFER_DONT_SHOW_HOURS * 60 * 60 * 1000);
    }

    /**
     * Checks if last special offer date was defined and more than TIME_BETWEEN_SPECIAL_OFFER_HOURS passed since it.
     */
    private boolean shouldShowNextTimes()
    {
        // Hours are converted with long arithmetic. A null lastSpecialOffer gives false, so the
        // combined check stays false until an offer date is stored.
        return lastSpecialOffer != null && Perets.now() - lastSpecialOffer.getTime() > (GameConfig.getInstance().TIME_BETWEEN_SPECIAL_OFFER_HOURS * 60L * 60L * 1000L);
    }

    /**
     * True when enough time passed both since registration and since the last special offer.
     */
    public boolean didGetTimedSpecialOfferLately()
    {
        return shouldShowFirstTime() && shouldShowNextTimes();
    }
}
