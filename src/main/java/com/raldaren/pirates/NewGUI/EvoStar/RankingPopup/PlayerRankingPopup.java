/*
 * Shows the player ranking tabs inside a big popup and lets any ChangeTabTitleTextEvent on the
 * event bus replace the popup's title.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ChangeTabTitleTextEvent;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;

public class PlayerRankingPopup extends BigPopup {

    private PlayerRankingTabsContainer container;

    public PlayerRankingPopup() {
        super();
        addRankingsContainer();
        columnsToFront();
        // Registration lets onChangeTitleText receive title events while the popup is open.
        EventBus.register(this);
    }

    private void addRankingsContainer() {
        container = new PlayerRankingTabsContainer(getWidth(), getHeight());
        container.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(container);
    }

    @Override
    public void clearPopupBeforeRemove() {
        super.clearPopupBeforeRemove();
        // Stops event delivery to this popup before it goes, then lets the tabs container clean up
        // its tabs.
        EventBus.unregisterOnly(this);
        if (container != null) container.clearTabBeforeRemove();
    }

    @Override
    public String getTitleString() {
        return LocalizationHolder.getCurrentLocalization().TOP_PLAYERS;
    }


    /**
     * Replaces the title with the event's text and recenters it, since a new text can have a
     * different width.
     */
    @Subscribe
    public void onChangeTitleText(ChangeTabTitleTextEvent event) {
        title.setText(event.getTitleText());
        titleContainer.centerTitle();
    }
}
