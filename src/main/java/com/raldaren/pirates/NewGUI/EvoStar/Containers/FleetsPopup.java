package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ChangeTabTitleTextEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup.FleetTabsContainer;
import com.raldaren.pirates.chat.bus.EventBus;

/**
 * The popup which contains the fleets
 */
public class FleetsPopup extends BigPopup
{
    public FleetTabsContainer container;

    public FleetsPopup()
    {
        // The container below is sized from this popup, so the base constructor must have set the
        // popup's size first.
        super();

        // add all clans container
        addClansContainer();

        // Pull the columns to front (after all elements have been added)
        columnsToFront();

        EventBus.register(this);
    }

    // this is the main content!
    private void addClansContainer()
    {
        container = new FleetTabsContainer(getWidth(), getHeight());
        container.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(container);
    }

    @Override
    protected String getTitleString()
    {
        return "FLEETS";
    }

    @Override
    public void clearPopupBeforeRemove()
    {
        super.clearPopupBeforeRemove();

        // Unregisters before clearing the tabs, so no title event arrives while the tabs are being
        // taken apart.
        EventBus.unregisterOnly(this);

        // Guards the case where the popup is cleared before the container exists.
        if (container != null)
        {
            container.clearTabBeforeRemove(true);
        }
    }

    @Subscribe
    public void onChangeTitleText(ChangeTabTitleTextEvent event)
    {
        title.setText(event.getTitleText());
        // Recentred in its title bar, because the text width changes.
        titleContainer.centerTitle();
    }

}
