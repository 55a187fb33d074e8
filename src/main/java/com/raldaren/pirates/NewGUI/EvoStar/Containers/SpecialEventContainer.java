/*
 * Shows a banner for the active special event with the prize chest, the event name or a collect
 * prompt, and a glow. While the target is unmet, it also shows a timer and a progress bar. Every
 * refresh rebuilds the children from SpecialEventHelper and Perets game data, and setVisible also
 * triggers a refresh. The container registers on the event bus when built and unregisters on both
 * exit paths: a click that claims a reached prize, or a SpecialEventFinishedEvent.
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
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.EventBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconEventBar;
import com.raldaren.pirates.NewGUI.EvoStar.Timers.EventTimer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.GlowOverlay;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SpecialEventFinishedEvent;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.events.SpecialEventHelper;

public class SpecialEventContainer extends GroupWithBackground {

    private IconEventBar bar;
    private Image img;
    private Label lbl;
    private GlowOverlay glow = null;
    private EventTimer timer;
    /**
     * Holds the requested visibility. The actual visibility also requires that the game is not in
     * the tutorial or early battles.
     */
    private boolean shouldBeVisible;

    public SpecialEventContainer() {
        super(new Image(AtlasCache.getChestSlotTop()), 2.8f, 1.3f);
        background.setColor(Color.MAGENTA);
        init();

        EventBus.register(this);
    }

    private void init() {
        shouldBeVisible = SpecialEventHelper.isEventActive();

        refresh();

        addClick();
        // The overridden setVisible also calls refresh, so the children are rebuilt here a second
        // time.
        setVisible(shouldBeVisible && !PiratesGame.instance.isInTutorialOrEarlyBattles());
    }

    private void refresh() {
        // Removes the previous children first so repeated refreshes do not stack duplicates. When
        // no event is active, the container is left without them.
        if (timer != null) timer.remove();
        if (bar != null) bar.remove();
        if (img != null) img.remove();
        if (lbl != null) lbl.remove();
        if (glow != null) glow.remove();

        if (SpecialEventHelper.isEventActive()) {

            addImage();
            addLabel();
            addGlowEffect();
            // The timer and bar are added only while the event target is unmet.
            if (!SpecialEventHelper.isTargetReached()) {
                addTimer();
                addBar();
            }
        }
    }

    private void addBar() {
        bar = new IconEventBar(new EventBar(Perets.gameData().events.currEvent.targetAmount, Perets.gameData().events.currEvent.targetAmountReached),
            Perets.gameData().events.currEvent.targetCurrency);
        bar.setPosition(getWidth() * 0.6f, getHeight() * 0.35f, Align.center);
        addActor(bar);
    }

    private void addTimer() {
        timer = new EventTimer();
        timer.setPosition(getWidth() * .05f, getHeight() * .3f, Align.left);

        addActor(timer);
    }

    private void addLabel() {
        lbl = new Label(getText(), new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        lbl.setPosition(getWidth() * 0.05f, getHeight() * getLabelHeightPercent(), Align.left);
        addActor(lbl);
    }

    private float getLabelHeightPercent() {
        // When the target is reached there is no timer or bar below the label, so it sits at
        // mid-height. Otherwise it sits at 70% to leave room for the timer at 30% and the bar at
        // 35%.
        return SpecialEventHelper.isTargetReached() ? 0.5f : 0.7f;
    }

    private void addImage() {
        ChestState state = SpecialEventHelper.isTargetReached() ? ChestState.OPENED : ChestState.CLOSED;

        // prizeChestIndex is mapped to a chest level through getBySerialNumber. The chest shows
        // opened once the target is reached.
        img = new Image(AtlasCache.getChestRegion(ChestLevel.getBySerialNumber(Perets.gameData().events.currEvent.prizeChestIndex.intValue()), state));

        img.setPosition(getWidth() * 0.95f, getHeight() / 2, Align.right);

        addActor(img);
    }

    private void addGlowEffect() {
        glow = new GlowOverlay(getWidth() * 0.95f, getHeight() * 0.85f, getWidth() / 2f, getHeight() / 2f);

        addActor(glow);
    }

    private CharSequence getText() {
        return SpecialEventHelper.isTargetReached() ? LocalizationHolder.getCurrentLocalization().COLLECT_PRIZE : Perets.gameData().events.currEvent.eventName;
    }

    private void addClick() {
        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, afterClick());
    }

    private AfterMethod afterClick() {
        return new AfterMethod() {

            @Override
            public void after() {
                // If the target is reached, this calls D.getCurrentEventChest, removes the banner
                // and unregisters it so no later bus event reaches a detached actor. Otherwise it
                // shows a message built from the target amount and currency.
                if (SpecialEventHelper.isTargetReached()) {
                    getEventChest();
                    remove();
                    EventBus.unregister(SpecialEventContainer.this);
                }
                else {
                    showEventNotFinishedMessage();
                }
            }
        };
    }

    final void showEventNotFinishedMessage() {
        TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().EVENT_REQUIREMENTS_MESSAGE,
            Perets.gameData().events.currEvent.targetAmount, Perets.gameData().events.currEvent.targetCurrency), Color.WHITE);
    }

    final void getEventChest() {
        D.getCurrentEventChest();
    }

    /**
     * Returns the requested flag, not the actual visibility, which stays false during the tutorial
     * or early battles.
     */
    public boolean isShouldBeVisible() {
        return this.shouldBeVisible;
    }

    @Override
    public void setVisible(boolean shouldBeVisible) {
        // Stores the request before combining it with the tutorial check, then rebuilds the
        // children.
        this.shouldBeVisible = shouldBeVisible;
        super.setVisible(this.shouldBeVisible && !PiratesGame.instance.isInTutorialOrEarlyBattles());
        refresh();
    }

    /**
     * The Otto bus calls this by reflection, hence the unused suppression. It removes and
     * unregisters the banner before asking the helper to finish the event if its target was not
     * met.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventFinish(SpecialEventFinishedEvent slot) {
        this.remove();
        EventBus.unregister(this);
        SpecialEventHelper.finishEventIfTargetNotReached();
    }
}
