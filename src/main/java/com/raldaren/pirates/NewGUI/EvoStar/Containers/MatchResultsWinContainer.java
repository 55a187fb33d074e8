/*
 * Builds the win variant of the match-results panel: the title text and colour, the labels for
 * destroyed units and loot, and a claim button that turns the match reward into gems. When the
 * message was already consumed, the button is greyed and carries a rotated stamp. A click asks the
 * server to consume the message by its id. Then, on the render thread, it adds the reward to the
 * player's gems, plays a collect animation toward the HUD gems bar and posts an activity-log
 * update. The consume flag on the shared message model is checked before the request and again
 * when it completes.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.battle.BattleScreen2;

/**
 * Container for match results for win event
 *
 */
public class MatchResultsWinContainer extends MatchResultsContainer{
    public MatchResultsWinContainer(MessageModel matchResult, float width, float height) {
        super(matchResult, width, height);
    }

    @Override
    protected String getTitleText() {
        // Starts empty so the defender branch can either prepend the friend line or append
        // straight onto nothing.
        String toReturn = "";

        // If the player attacked successfully
        if(matchResult.isAttacker){
            toReturn = LocalizationHolder.getCurrentLocalization().ATTACK_WON;
        }
        // If the player only defended successfully
        else{
            // If the player was atacked by a facebook friend
            if(matchResult.isFacebookFriend){
                // For a friend defender, the title becomes the formatted TRIED_ATTACK text
                // followed directly by DEFENSE_WON, with no separator added here.
                toReturn = LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().TRIED_ATTACK, matchResult.facebookFriendName);
            }
            toReturn += LocalizationHolder.getCurrentLocalization().DEFENSE_WON;
        }

        return toReturn;
    }

    @Override
    protected Color getTitleColor() {
        // Teal marks any match with a Facebook friend, for attacker and defender alike; every
        // other win is green.
        return matchResult.isFacebookFriend ? Colors.TEAL : Color.GREEN;
    }

    protected String getDestroyedText() {
        // As attacker the count is the player's own lost troops; as defender it is the dead
        // enemies.
        return matchResult.isAttacker ? LocalizationHolder.getCurrentLocalization().TROOPS_LOST : LocalizationHolder.getCurrentLocalization().ENEMIES_DEAD;
    }

    protected String getLootText() {
        return LocalizationHolder.getCurrentLocalization().GOTTEN_LOOT;
    }

    protected Group getButton(){
        final SpartaniaButton btn = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE);
        final Label lbl = new Label(LocalizationHolder.getCurrentLocalization().CLAIM_REWARD, new Label.LabelStyle(PiratesGame.instance.services.font28, Color.WHITE));
        final ActorCenterTextContainer cont = new ActorCenterTextContainer(btn, lbl);

        // Only the look changes here; the button stays clickable, and the click handler decides
        // what happens from matchResult.consume.
        if(matchResult.wasConsumed()){
            btn.setColor(Color.DARK_GRAY);
            lbl.setColor(Color.DARK_GRAY);

            Group stamp = new Group();
            Label claimed = new Label(LocalizationHolder.getCurrentLocalization().CLAIMED, new Label.LabelStyle(PiratesGame.instance.services.font38, Color.RED));
            claimed.setOrigin(Align.center);
            stamp.addActor(claimed);
            // The stamp group has no size, so the 30-degree rotation turns the label about the
            // group's bottom-left corner.
            stamp.setRotation(30f);

            cont.addActor(stamp);
        }

        // Precondition: the active screen must be a BattleScreen2, otherwise this cast throws
        // ClassCastException; its HUD supplies the gems bar the animation flies to.
        BattleScreen2 battleScreen2 = ((BattleScreen2) PiratesGame.instance.getScreen());

        final NewCollectionAnimation collectionAnimation = new NewCollectionAnimation(cont, battleScreen2.getHud().getGemsBar2(),
                NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);

        AfterMethod clickAction = new AfterMethod() {
            @Override
            public void after() {
                // Null counts as not consumed. This early check only saves a request; the same
                // check runs again when the response arrives.
                if(matchResult.consume != null && matchResult.consume){
                    TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_BOOTY, Color.RED);
                }else{
                    Perets.consumePvcMessage(matchResult._id, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
                        @Override
                        public void onComplete(BooleanResult result) {
                            // Posting runs the UI and player-data work on the render thread,
                            // whatever thread delivers the result.
                            Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Checked again because two clicks can both pass the first
                                    // check before either response arrives; only the first
                                    // completion to run here pays out.
                                    if(matchResult.consume != null && matchResult.consume){
                                        TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_BOOTY, Color.RED);
                                    }else{
                                        // Set before the payout so any later click or duplicate
                                        // completion takes the no-booty branch.
                                        matchResult.consume = true;
                                        PiratesGame.instance.resetLoading();
                                        double rewardAmount = CombatMath.deadBuildingsReward(matchResult);
                                        // The cast truncates toward zero: a reward of 12.7 adds 12
                                        // gems, while the animation and the message below receive
                                        // the full 12.7.
                                        PlayerData.addGems((long) rewardAmount);
                                        PiratesGame.instance.clearLoader();
                                        collectionAnimation.startCollect(rewardAmount);
                                        TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().GOT_BOTTLES, NumberFormatter.format(rewardAmount), LocalizationHolder.getCurrentLocalization().AMBROSIA_NAME), Color.GREEN);
                                        EventBus.post(new UpdateActivityLogEvent());
                                    }
                                }
                            }));
                        }

                        @Override
                        public void onFail(PeretsError error) {
                            Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Any server error shows the same no-booty message and leaves
                                    // the consume flag unchanged.
                                    TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_BOOTY, Color.RED);
                                }
                            }));
                        }
                    }));
                }
            }
        };

        ClickableFactory.setClick(cont, ActionsFactory.EvoActions.basicGUI, Sounds.click, clickAction);

        return(cont);
    }
}
