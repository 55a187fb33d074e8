/*
 * Schedules social-network rewards on a stage. Each method attaches a bare Actor whose delayed
 * action fires once after the given delay and shows a popup. It grants the reward only when the
 * saved flags show that a like or follow was clicked but not yet rewarded. The Facebook path
 * builds a gem container and a collection animation up front, and runs them only from the reward
 * popup's callback.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.pirates.NewGUI.Controls.CongratsMessage;
import com.raldaren.pirates.NewGUI.Controls.Helpers.LikeUsOraclePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.GemsCollectingContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.battle.ActorEffects;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.screentransition.PopupHelper;

public class RewardsManager {

    public static void rewardFacebookLikeIfNeeded(final Stage stage, float delay) {
        // Carries no visuals. It exists so that its actions are ticked by the stage once it is
        // added at the end of the method.
        Actor holder = new Actor();

        // Rewards only when the like was clicked and has not been rewarded yet. Any other
        // combination of the two flags takes the no-reward popup below.
        if (Perets.gameData().didLikeOnFacebook == false && Perets.gameData().didClickLikeOnFacebook == true) {
            final GemsCollectingContainer container = new GemsCollectingContainer(GameConfig.get().FACEBOOK_LIKE_REWARD.intValue());
            container.setPosition(PiratesGame.instance.loaderStage.getWidth() / 2, PiratesGame.instance.loaderStage.getHeight() / 2, Align.bottom);
            ActorEffects.addLoopingBounce(container);
            ActorEffects.addBounce(container);

            container.setName("GEMS_COLLECT_BUTTON");

            // The cast requires the current screen to be a BattleScreen2, since the animation
            // flies the gems to that screen's HUD gem bar.
            BattleScreen2 battleScreen = (BattleScreen2) PiratesGame.instance.getScreen();

            final NewCollectionAnimation ani = new NewCollectionAnimation(container, battleScreen.getHud().getGemsBar2(),
                    NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);

            // Returning true from act ends the custom action after one call, so the popup opens
            // only once, after the delay.
            holder.addAction(Actions.sequence(Actions.delay(delay, new Action() {
                @Override
                public boolean act(float delta) {

                    LikeUsOraclePopup.showGotLikeRewardPopup(new AfterMethod() {

                        @Override
                        public void after() {
                            stage.addActor(container);

                            ani.startCollect(GameConfig.get().FACEBOOK_LIKE_REWARD.intValue());

                            EventBus.post(new SoundEffectHolder(Sounds.collectJuiceStart));

                            container.remove();

                            EventBus.post(new TextHolder("GEMS_COLLECTED_EVENT"));

                            LocalPerets.rewardOnFacebookLike();

                        }
                    });

                    return true;
                }
            })));
        } else {
            holder.addAction(Actions.sequence(Actions.delay(delay, new Action() {
                @Override
                public boolean act(float delta) {
                    LikeUsOraclePopup.showGotLikeNoRewardPopup();
                    return true;
                }
            })));
        }

        stage.addActor(holder);
    }

    public static void rewardFacebookLoginIfNeeded(final Stage stage, final boolean isConnected) {
    }

    public static void rewardTwitterFollowIfNeeded(final Stage stage, float delay) {
        Actor holder = new Actor();

        // Uses the same flag pattern as the Facebook like. When the check fails, the holder is
        // still added but carries no actions, so nothing happens.
        if (Perets.gameData().didFollowOnTwitter == false && Perets.gameData().didClickFollowOnTwitter == true) {
            holder.addAction(Actions.sequence(Actions.delay(delay, new Action() {
                @Override
                public boolean act(float delta) {

                    // The reward is recorded before the congratulation popup is built; the popup
                    // shows the configured TWITTER_FOLLOW_REWARD amount.
                    LocalPerets.rewardOnTwitterFollow();

                    PopupHelper.showPopup(new CongratsMessage(new Image(PiratesGame.instance.services.spareRegionGW), LocalizationHolder.formatText(
                            LocalizationHolder.getCurrentLocalization().GOT_CRYSTALS_TWITTER, GameConfig.get().TWITTER_FOLLOW_REWARD)));

                    return true;
                }
            })));
        }

        stage.addActor(holder);
    }

}
