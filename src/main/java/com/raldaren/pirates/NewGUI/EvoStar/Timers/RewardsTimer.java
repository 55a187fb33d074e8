/*
 * Counts down to the next invite reward, drawn with font26. It has no finish action, so the base
 * countdown only removes its label.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

/**
 * This is a reward timer
 * */
public class RewardsTimer extends SpartaniaAbstractCountDownTimer {
    @Override
    protected BitmapFont getTimerFont() {
        return GameAssets.instance.font26;
    }

    @Override
    protected long getTimerTime() {
        // The next reward falls one FACEBOOK_INVITES_PRIZE_FREQUENCY after the last collection.
        // For example, collected at 1000 with frequency 5000 and now at 4000 leaves 2000 ms.
        return Perets.gameData().profile.lastFacebookInvitesRewardCollected + GameConfig.getInstance().FACEBOOK_INVITES_PRIZE_FREQUENCY - Perets.now();
    }
}
