/*
 * Drives the daily skull-chest slot: it reads the player's daily quest wins and the time of the
 * next reward to decide whether a chest can be collected, is cooling down, or still needs wins.
 * refresh tears down and rebuilds the progress bar, timer, chest image, label, background tint and
 * glow from that state. It runs at construction and whenever a daily quest update arrives once the
 * last battle's results have been shown. A click claims the prize or shows a message, and the slot
 * stays hidden during the tutorial or early battles.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconableSkullChestBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.SkullChestBar;
import com.raldaren.pirates.NewGUI.EvoStar.Timers.SkullChestTimer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.GlowOverlay;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.assets2.TimeFormatter;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.RecalcChestGuiEvent;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class SkullChestContainer extends GroupWithBackground {

    private SkullChestTimer timer;

    private IconableSkullChestBar bar;

    private Image img;

    private Label lbl;

    /**
     * Visibility asked for by callers; the real visibility also depends on the tutorial check.
     */
    private boolean shouldBeVisible;

    /**
     * Created only while a chest is available and cleared again otherwise.
     */
    private GlowOverlay glow = null;

    /**
     * Gets the text.
     * 
     * @return the text
     */
    private CharSequence getText() {
        // The collect text appears only when a chest can be claimed; otherwise the skull-count
        // prompt is shown, followed by a colon.
        if (isSkullChestAvailable() && getSkullChestCount() > 0) {
            return LocalizationHolder.getCurrentLocalization().COLLECT_PRIZE;
        } else {
            return LocalizationHolder.getCurrentLocalization().SKULL_TO_OPEN + ":";
        }
    }

    /**
     * Instantiates a new skull chest container.
     */
    public SkullChestContainer() {
        super(new Image(AtlasCache.getChestSlotTop()), 1.3f);
        init();
        EventBus.register(this);
    }

    /**
     * Inits the.
     */
    private void init() {
        // This call goes through the setVisible override below, which applies the tutorial or
        // early battles check itself.
        shouldBeVisible = true;
        // The fields are still null on this first call, so refresh skips its removals and just
        // builds the children.
        refresh();
        addClick();
        setVisible(shouldBeVisible);
    }

    /**
     * Gets the label height percent.
     * 
     * @return the label height percent
     */
    private float getLabelHeightPercent() {
        // The label sits lower, at 50%, when a chest is available and there is no bar; otherwise
        // it sits at 70%, above the bar at 35% and the timer at 30%.
        return isSkullChestAvailable() ? 0.5f : 0.7f;
    }

    /**
     * Adds the click.
     */
    private void addClick() {

        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, afterClick());
    }

    /**
     * Gets the skull chest.
     */
    final void getSkullChest() {
        // The two flags tell the prize call whether one or two chests are pending.
        PlayerData.getDailyQuestPrize(getSkullChestCount() == 1, getSkullChestCount() == 2);
    }

    /**
     * Adds the timer.
     */
    private void addTimer() {
        timer = new SkullChestTimer();
        timer.setPosition(getWidth() * 0.05f, getHeight() * 0.3f, Align.left);
        // The timer is always added but is only shown during cooldown.
        timer.setVisible(isInCooldown());
        this.addActor(timer);
    }

    /**
     * After click.
     *
     * @return the after method
     */
    private AfterMethod afterClick() {
        return new AfterMethod() {

            @Override
            public void after() {
                // Checks run in this order: the tutorial message, then the claim, then the
                // cooldown message, then the explanation of how many wins are needed.
                if (PiratesGame.instance.isInTutorialOrEarlyBattles()) {
                    TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().ERR_TUTORIAL,
                                                                                    TimeFormatter.toHours(GameConfig.get().DAILY_QUEST_PRIZE_FREQUENCY)),
                                                      Color.WHITE);
                } // if
                else if (isSkullChestAvailable() && getSkullChestCount() > 0) // If
                                                                              // user
                                                                              // have
                                                                              // skull-chest
                                                                              // to
                                                                              // open
                {
                    getSkullChest();
                } else if (isInCooldown()) {
                    showCooldownMessage();
                } else {
                    showNoChestMessage();
                }
            }
        };
    }

    /**
     * Show no chest message.
     */
    final void showNoChestMessage() {
        TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().SKULL_CHEST_EXPLANATION,
                                                                        com.raldaren.pirates.strings.GameConfig.get().DAILY_QUEST_MAX_WINS),
                                          Color.WHITE);
    }

    /**
     * Show cooldown message.
     */
    final void showCooldownMessage() {
        TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().SKULL_CHEST_COOLDOWN,
                                                                        TimeFormatter.toHours(GameConfig.get().DAILY_QUEST_PRIZE_FREQUENCY)),
                                          Color.WHITE);
    }

    /**
     * Gets the skull chest count.
     * 
     * @return the skull chest count
     */
    final int getSkullChestCount() {
        // The count depends on how far ahead the next reward time lies, with F the prize
        // frequency. A time already past gives 2, under F ahead gives 1, from F up to 2F ahead
        // gives 0, and 2F or more ahead also gives 2. With F = 10 and now = 100, a reward time of
        // 95 gives 2, 105 gives 1 and 115 gives 0.
        int skullChestCount = 2;
        if (Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now() >= 0) {
            if (Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now() < GameConfig.get().DAILY_QUEST_PRIZE_FREQUENCY) {
                skullChestCount = 1;
            } else if (Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now() < GameConfig.get().DAILY_QUEST_PRIZE_FREQUENCY * 2) {
                skullChestCount = 0;
            }
        }
        return skullChestCount;
    }

    /**
     * Checks if is skull chest available.
     * 
     * @return true, if is skull chest available
     */
    final boolean isSkullChestAvailable() {

        // Skulls won in the last battle that the player has not yet been told about are not
        // counted. With 5 wins, 2 of them not yet shown, and a maximum of 4, only 3 count and the
        // chest stays unavailable.
        final long skullsToDecreased = com.raldaren.pirates.perets.Perets.endBattleDataObject != null && !Perets.endBattleDataObject.getWasUserInformedSkulls()
                ? Perets.endBattleDataObject.getSkullsWon()
                : 0;

        // A chest is available only with enough counted wins and at least one pending chest.
        return Perets.gameData().profile.dailyQuestWins - skullsToDecreased >= GameConfig.get().DAILY_QUEST_MAX_WINS && getSkullChestCount() > 0;
    }

    /**
     * Checks if is in cooldown.
     * 
     * @return true, if is in cooldown
     */
    final boolean isInCooldown() {
        // Cooldown means no chest is claimable and none are pending, whether or not enough wins
        // are counted.
        return !isSkullChestAvailable() && getSkullChestCount() == 0;
    }

    /**
     * Adds the image.
     */
    private void addImage() {
        img = new Image(AtlasCache.getChestRegion(ChestLevel.SKULL, ChestState.CLOSED));

        if (isInCooldown()) {
            // The chest image is shaded during cooldown.
            img.setColor(Colors.SHADOW);
        } // if

        img.setPosition(getWidth() * 0.95f, getHeight() / 2, Align.right);

        this.addActor(img);
    }

    /**
     * Adds the bar.
     */
    private void addBar() {
        final long skullsToDecreased = com.raldaren.pirates.perets.Perets.endBattleDataObject != null && !Perets.endBattleDataObject.getWasUserInformedSkulls()
                ? Perets.endBattleDataObject.getSkullsWon()
                : 0;

        // The bar shows progress toward the maximum using the same reduced win count as
        // isSkullChestAvailable.
        bar = new IconableSkullChestBar(new SkullChestBar(com.raldaren.pirates.strings.GameConfig.get().DAILY_QUEST_MAX_WINS, 
                                                          Perets.gameData().profile.dailyQuestWins - skullsToDecreased, 
                                                          SkullChestContainer.this));

        bar.setPosition(getWidth() * 0.28f, getHeight() * 0.35f, Align.center);
        this.addActor(bar);
    }

    /**
     * Adds the label.
     */
    private void addLabel() {
        lbl = new Label(getText(), new LabelStyle(AtlasCache.getFont(), Color.WHITE));

        lbl.setPosition(getWidth() * 0.05f, getHeight() * getLabelHeightPercent(), Align.left);

        this.addActor(lbl);
    }

    /**
     * Refresh.
     */
    public void refresh() {
        // Each child is removed before it is rebuilt, so repeated refreshes do not stack copies.
        if (timer != null) {
            timer.remove();
        }
        if (bar != null) {
            bar.remove();
        }
        if (img != null) {
            img.remove();
        }
        if (lbl != null) {
            lbl.remove();
        }
        // The bar is shown only while wins are still short and a chest is pending.
        if (!isSkullChestAvailable() && getSkullChestCount() > 0) {
            addBar();
        }
        addTimer();
        addImage();
        addLabel();

        // A green tint marks an available chest.
        background.setColor(isSkullChestAvailable() ? Color.GREEN : Color.WHITE);

        if (timer != null) {
            // The timer was added before the image and label, so it is moved on top of them.
            timer.toFront();
        } // if

        // The glow is created once while a chest is available and removed when availability ends,
        // so refresh never adds a second one.
        if (isSkullChestAvailable()) {
            if (glow == null) {
                addGlowEffect();
            }
        } else {
            if (glow != null) {
                glow.remove();
                glow = null;
            }
        }
    }

    private void addGlowEffect() {
        if (glow != null) {
            glow.remove();
            glow = null;
        }

        glow = new GlowOverlay(getWidth() * 0.95f, getHeight() * 0.85f, getWidth() / 2, getHeight() / 2);

        this.addActor(glow);
    }

    /**
     * On skull chest claim.
     *
     * @param e
     *            the e
     */
    @Subscribe
    public void onSkullChestClaim(DailyQuestUpdateEvent e) {
        // While the last battle's results have not been shown, the update is ignored and the
        // layout keeps its previous state.
        if (Perets.endBattleDataObject == null || Perets.endBattleDataObject.getWasUserInformed()) {
            refresh();
        }
    }

    /**
     * Gets the bar.
     * 
     * @return the bar
     */
    public SkullChestBar getBar() {
        // Returns the inner bar, or null when refresh did not build one.
        return bar != null ? (SkullChestBar) this.bar.getBar() : null;
    }

    @Override
    public void setVisible(boolean state) {
        shouldBeVisible = state;
        // The requested state is stored, and the group stays hidden during the tutorial or early
        // battles whatever is asked.
        super.setVisible(shouldBeVisible && !PiratesGame.instance.isInTutorialOrEarlyBattles());
    }

    @Subscribe
    public void onrecalcChestGuiEvent(RecalcChestGuiEvent e) {
        // Reapplies the stored request against the current tutorial state without changing that
        // request.
        super.setVisible(shouldBeVisible && !PiratesGame.instance.isInTutorialOrEarlyBattles());
    }
}
