/*
 * Shows a clickable slot for free chests: two chest icons, a caption, a countdown timer and, while
 * a chest can be collected, a green tint and a glow. The chest count is worked out from how far
 * the profile's next collect time is from now, counted in FREE_CHEST_TIME steps, and refresh()
 * rebuilds every child from that count. Claim and ready events on the event bus call refresh(),
 * and the recalc event reapplies visibility. A click either claims chests or shows a message
 * giving the wait in hours.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Timers.FreeChestTimer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.GlowOverlay;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.utils.bus.events.FreeChestReadyEvent;
import com.raldaren.pirates.holders.RecalcChestGuiEvent;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.FreeChestClaimEvent;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class FreeChestContainer extends GroupWithBackground {

    /**
     * Rebuilt on every refresh(); shown only when the count is 0.
     */
    private FreeChestTimer timer;
    private Group chests;
    private Label lbl;
    /**
     * Visibility the caller asked for, kept apart from the tutorial check so both can be reapplied
     * later.
     */
    private boolean shouldBeVisible;

    public FreeChestContainer() {
        super(new Image(AtlasCache.getChestSlotTop()), 1.3f);
        init();
        EventBus.register(this);
    }

    private GlowOverlay glow = null;

    /**
     * Removes any earlier overlay before adding a new one, so at most one glow is attached. The
     * glow covers 94% by 85% of the slot, centred.
     */
    private void addGlowEffect() {
        if (glow != null) {
            glow.remove();
            glow = null;
        }
        glow = new GlowOverlay(getWidth() * 0.94f, getHeight() * 0.85f, getWidth() / 2, getHeight() / 2);
        addActor(glow);

    }

    /**
     * The first icon is full when at least one chest is ready, and the second only when both are.
     * For example, a count of 1 shows one closed chest and one empty icon.
     */
    private void addImage() {
        chests = new Group();

        Image chest1 = new Image(getTexture(getFreeChestCount() >= 1));
        chest1.setPosition(getWidth() * 0.025f, getHeight() / 2 + 12, Align.left);
        chest1.scaleBy(-0.25f);

        Image chest2 = new Image(getTexture(getFreeChestCount() == 2));
        chest2.setPosition(getWidth() * 0.065f, getHeight() / 2 - 3, Align.left);
        chest2.scaleBy(-0.25f);

        chests.addActor(chest1);
        chests.addActor(chest2);

        this.addActor(chests);
        // Turning off the transform means the chests group draws without its own matrix, which is
        // cheaper; the child offsets are still applied.
        chests.setTransform(false);
    }

    private void addLabel() {
        lbl = new Label(getText(), new Label.LabelStyle(AtlasCache.getFont(), Color.WHITE));
        lbl.setPosition(getWidth() * 0.95f, getHeight() * getLabelHeightPercent(), Align.right);
        this.addActor(lbl);
    }

    private void addTimer() {
        timer = new FreeChestTimer();
        timer.setPosition(getWidth() * 0.95f, getHeight() * 0.3f, Align.right);
        timer.setVisible(getFreeChestCount() == 0);
        this.addActor(timer);
    }

    private AfterMethod afterClick() {
        return new AfterMethod() {
            @Override
            public void after() {
                if (isFreeChestAvailable()) {
                    getFreeChest();
                } else {
                    showNoChestMessage();
                }
            }
        };
    }

    /**
     * Passes true only when both chests are ready.
     */
    final void getFreeChest() {
        PlayerData.getFreeChest(getFreeChestCount() == 2);
    }

    /**
     * Works on d = nextFreeChestToCollect - now. If d is negative the count stays 2. If 0 <= d < T
     * it is 1, and if T <= d < 2T it is 0, where T is FREE_CHEST_TIME. For example, with T = 4
     * units: d = 1 gives 1 and d = 5 gives 0.
     */
    private int getFreeChestCount() {
        int numberOfFreeChest = 2;
        if (Perets.gameData().profile.nextFreeChestToCollect - Perets.now() >= 0) {
            if ((Perets.gameData().profile.nextFreeChestToCollect - Perets.now()) < GameConfig.getInstance().FREE_CHEST_TIME) {
                numberOfFreeChest = 1;
            } else if ((Perets.gameData().profile.nextFreeChestToCollect - Perets.now()) < 2 * GameConfig.getInstance().FREE_CHEST_TIME) {
                numberOfFreeChest = 0;
            }
        }

        return numberOfFreeChest;
    }

    /**
     * When the timer is hidden the caption sits at mid height, and when the timer shows underneath
     * it the caption moves up.
     */
    private float getLabelHeightPercent() {
        return isFreeChestAvailable() ? 0.5f : 0.7f;
    }

    private String getText() {
        return isFreeChestAvailable() ? LocalizationHolder.getCurrentLocalization().COLLECT_PRIZE : LocalizationHolder.getCurrentLocalization().NEXT_IN + ":";
    }

    private TextureRegion getTexture(boolean chestExists) {
        return chestExists ? AtlasCache.getChestRegion(ChestLevel.FREE, ChestState.CLOSED) : AtlasCache.getEmptyChestIcon();
    }

    /**
     * refresh() has to run before visibility is set, because it builds the children and reads the
     * size that the constructor already set. The click handler is attached only here, once.
     */
    private void init() {
        shouldBeVisible = true;
        refresh();
        setClick();
        super.setVisible(shouldBeVisible && !PiratesGame.instance.isInTutorialOrEarlyBattles());
    }

    final boolean isFreeChestAvailable() {
        return getFreeChestCount() > 0;
    }

    /**
     * Removes the old timer, chests and label, then adds them again in this order, so the label is
     * drawn above the chests and the timer.
     */
    private void refresh() {
        if (timer != null) {
            timer.remove();
        }
        if (chests != null) {
            chests.remove();
        }
        if (lbl != null) {
            lbl.remove();
        }

        addTimer();
        addImage();
        addLabel();

        this.background.setColor(isFreeChestAvailable() ? Color.GREEN : Color.WHITE);

        // The glow is added only if none exists, and it is dropped when no chest is ready.
        if (isFreeChestAvailable()) {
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

    private void setClick() {
        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, afterClick());
    }

    final void showNoChestMessage() {
        // Dividing by 60, 60 and 1000 turns milliseconds into whole hours, using integer division.
        // For example, 14,400,000 gives 4 and 5,400,000 gives 1.
        TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().FREE_CHEST_EXPLANATION, GameConfig.getInstance().FREE_CHEST_TIME / 60 / 60 / 1000), Color.WHITE);
    }

    /**
     * Called when a free chest has been collected. refresh visual status.
     * @param e - the event.
     */
    @Subscribe
    public void onFreeChestClaim(FreeChestClaimEvent e) {
        refresh();
    }

    /**
     * Refresh on free chest ready.
     * @param e the {@link FreeChestReadyEvent} event
     */
    @Subscribe
    public void onFreeChestReady( FreeChestReadyEvent e ){
        refresh();
    }

    /**
     * on recalcChestGui event, make the container visible/hidden.
     * @param e - the event.
     */
    @Subscribe
    public void onrecalcChestGuiEvent( RecalcChestGuiEvent e ){
        super.setVisible(shouldBeVisible && !PiratesGame.instance.isInTutorialOrEarlyBattles());
    }

    @Override
    public void setVisible(boolean visible){
        shouldBeVisible = visible;
        super.setVisible(shouldBeVisible && !PiratesGame.instance.isInTutorialOrEarlyBattles());
    }
}
