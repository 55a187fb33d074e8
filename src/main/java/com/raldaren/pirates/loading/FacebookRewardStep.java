package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.loading.step.RetryingLoadingStep;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

class FacebookRewardStep extends RetryingLoadingStep
{
    final LoadingScreen loadingScreen;

    FacebookRewardStep(LoadingScreen loadingScreen, int retries)
    {
        super(retries);
        this.loadingScreen = loadingScreen;
    }
    
    /**
     * Checks if its time to show the facebook invites prize based on user data from server
     * @return true if we need to show the facebook rewrd
     */
    private boolean isFacebookRewardDue() 
    {
        // A null anywhere in this chain counts as not due.
        if (Perets.gameData() != null && Perets.gameData().profile != null && Perets.gameData().profile.lastFacebookInvitesRewardCollected != null) 
        {
            // Due once elapsed time reaches the frequency. For example, now 1000, last collected
            // 900 and frequency 100 gives 100 >= 100, so it is due.
            if ((Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected) >= GameConfig.getInstance().FACEBOOK_INVITES_PRIZE_FREQUENCY) 
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Check if collected the prize recently - checks using "hidden" game data
     * @return true if the prize was collected recently, false otherwise
     */
    private boolean wasInvitePrizeCollectedRecently() 
    {
        // Check if the user has collected the invite prize recently
        if (EncryptedPrefs.contains2("nfin"))
        {
            // The default of now gives an elapsed time of 0, which counts as recent for any
            // positive frequency. The strict < means an elapsed time equal to the frequency is no
            // longer recent, matching the >= above.
            if ((Perets.now() - EncryptedPrefs.getLong("nfin", Perets.now())) < GameConfig.getInstance().FACEBOOK_INVITES_PRIZE_FREQUENCY) 
            {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public void start()
    {
        try
        {
            // Check if we need to show the facebook invites prize
            // If not due or already collected don't show...
            if (this.isFacebookRewardDue() && !this.wasInvitePrizeCollectedRecently())
            {
                StateManager.shouldShowFacebookInvitesReward = true;
            }
            else
            {
                StateManager.shouldShowFacebookInvitesReward = false;
            }
            
            this.finish();
        }
        catch(Exception e)
        {
            // Only Exception is caught here; an Error thrown during the checks propagates out of
            // start().
            this.fail(getName() + LocalizationHolder.getCurrentLocalization().FAILED_FINISH, CombatMath.stackTraceToString(e));
        }
    }

    @Override
    public String getTitle()
    {
        return LocalizationHolder.getCurrentLocalization().FACEBOOK_REWARDS_STEP;
    }

    @Override
    public String getName()
    {
        return "SetFacebookRewardPrefs";
    }
    
}
