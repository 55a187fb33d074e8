/*
 * Builds the horizontal row of settings tab buttons and ties each button to a content group held
 * in a shared Stack. addTab either creates a new tab or, when a tab with the same name already
 * exists, swaps in a new group and click handler for it. replaceTab and removeTab find tabs by
 * their position in the insertion-ordered map. Clicking a tab, or calling setTabSelectedByIndex,
 * hides every group and deselects every tab through unselectTabs, then shows one group and posts a
 * title-change event on the EventBus. The Stack must be passed to the constructor before any
 * addTab call, because each group is added to it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ChangeTabTitleTextEvent;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.MainSettingsNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.LinkedHashMap;

public class SettingsTabs extends HorizontalGroup {

    /**
     * Maps each tab button to its content group. LinkedHashMap keeps insertion order, so the
     * positions used by replaceTab, removeTab and setTabSelectedByIndex follow the order in which
     * tabs were first added, and a put on an existing key keeps that key's position.
     */
    private LinkedHashMap<PiratesSettingsTab, Group> tabs = new LinkedHashMap<PiratesSettingsTab, Group>();
    /**
     * Shared container for every content group, supplied by the owner; it must be non-null before
     * addTab runs.
     */
    private Stack stack;

    ////////////// CONSTRUCTOR ////////////////
    public SettingsTabs(Stack stack) {
        this.stack = stack;
    }

    ////////////// REGULAR METHODS ////////////
    final void unselectTabs(){
        for(PiratesSettingsTab currTab: tabs.keySet()){
            currTab.setSelected(false);
        }
        for (Group group : tabs.values()){
            group.setVisible(false);
        }
    }

    /**
     * Index of the last selected tab. On a click it takes tab.tabIndex, which is the Stack child
     * position recorded at creation; setTabSelectedByIndex stores the map position instead.
     */
    int currTabIndex;

    /**
     * The component may be null. sharedPrefsString is the key cleared in
     * Perets.staticNewNotificationAvailable on a click, and it is read only when the component is
     * non-null or the tab is MESSAGES.
     */
    public void addTab(final String name, final Group group, final ESettingsTabs tabToCreate, final NotificationComponent component, final String sharedPrefsString) {
        // Returns the map position of a tab with the same name, after detaching that tab's old
        // group, or -1 when the name is new.
        int isReplace = replaceTab(name);
        if (isReplace < 0) {
            final PiratesSettingsTab tab = new PiratesSettingsTab(name);
            stack.add(group);
            // Records the group's place among the Stack's children: 0 for the first tab added to
            // an empty Stack, 3 for the fourth.
            tab.tabIndex = stack.getChildren().size - 1;
            tab.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    EventBus.post(new SoundEffectHolder(Sounds.click));

                    // Order matters here: unselectTabs hides every group, so the clicked tab's
                    // group has to be made visible after that call.
                    unselectTabs();
                    currTabIndex = tab.tabIndex;
                    tab.setSelected(true);
                    group.setVisible(true);
                    EventBus.post(new ChangeTabTitleTextEvent(tab.getName()));

                    // True when a component was given or the tab is MESSAGES; MAIN and
                    // NOTIFICATIONS, added with a null component, skip it. Besides clearing the
                    // passed key, it always writes false under the fixed sp_nim key.
                    if (!(component == null && tabToCreate != ESettingsTabs.MESSAGES)) {
                        Perets.staticNewNotificationAvailable.put(sharedPrefsString, false);
                        EncryptedPrefs.putBoolean("sp_nim", false);
                    }

                    // For SOCIALANDMORE, hides the invites reward. If at least
                    // FACEBOOK_INVITES_PRIZE_FREQUENCY has passed since the last collection, it
                    // stores the current time under nfin. With frequency 100, last 1000 and now
                    // 1150, the difference of 150 is not below 100, so it stores.
                    if (tabToCreate == ESettingsTabs.SOCIALANDMORE) {
                        StateManager.shouldShowFacebookInvitesReward = false;
                        long currTime = Perets.now();
                        long facebookInvitesRewardLastCollect = Perets.gameData().profile.lastFacebookInvitesRewardCollected;

                        if (!(currTime - facebookInvitesRewardLastCollect < GameConfig.getConfig().FACEBOOK_INVITES_PRIZE_FREQUENCY)) {
                            EncryptedPrefs.putLong("nfin",Perets.now().longValue());
                        }
                    }
                }
            });


            // MESSAGES and MAIN get their own fixed notification components and ignore the passed
            // one; any other tab gets an icon only when a component is non-null.
            if(tabToCreate == ESettingsTabs.MESSAGES){
                NotificationIcon notificationIcon = new NotificationIcon();
                notificationIcon.addComponent(new InfoInboxNotificationComponent());
                // Centers the icon horizontally at 85% of the tab width, with its bottom at 55% of
                // the height. A tab 200 wide with an icon 30 wide gives x = 170 - 15 = 155.
                float x = (tab.getWidth() * 0.85f) - (notificationIcon.getWidth() / 2);
                float y = (tab.getHeight() * 0.55f);
                notificationIcon.setPosition(x, y);
                tab.addActor(notificationIcon);
            }
            else if(tabToCreate == ESettingsTabs.MAIN){
                NotificationIcon notificationIcon = new NotificationIcon();
                notificationIcon.addComponent(new MainSettingsNotificationComponent());
                float x = (tab.getWidth() * 0.85f) - (notificationIcon.getWidth() / 2);
                float y = (tab.getHeight() * 0.55f);
                notificationIcon.setPosition(x, y);
                tab.addActor(notificationIcon);
            }
            else if (component != null){
                NotificationIcon notificationIcon = new NotificationIcon();
                notificationIcon.addComponent(component);
                float x = (tab.getWidth() * 0.85f) - (notificationIcon.getWidth() / 2);
                float y = (tab.getHeight() * 0.55f);
                notificationIcon.setPosition(x, y);
                tab.addActor(notificationIcon);
            }

            // New tabs are appended at the end of both the map and this row.
            tabs.put(tab, group);
            this.addActor(tab);

        } else {
            // Reuses the existing tab actor at the returned position, so its place in the row and
            // in the map stays the same.
            final PiratesSettingsTab tab = (PiratesSettingsTab)tabs.keySet().toArray()[isReplace];
            // The new group goes after the Stack's current children; the tab keeps the tabIndex it
            // was given when it was created.
            stack.add(group);
            // Drops the old click handler so that one click runs only this one, which plays the
            // sound and repeats the SOCIALANDMORE handling.
            tab.clearListeners();
            tab.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    super.clicked(event, x, y);
                    EventBus.post(new SoundEffectHolder(Sounds.click));
                    unselectTabs();
                    currTabIndex = tab.tabIndex;
                    tab.setSelected(true);
                    group.setVisible(true);
                    EventBus.post(new ChangeTabTitleTextEvent(tab.getName()));
                    if (!(component == null && tabToCreate != ESettingsTabs.MESSAGES)) {
                        Perets.staticNewNotificationAvailable.put(sharedPrefsString, false);
                        EncryptedPrefs.putBoolean("sp_nim", false);
                    }

                    if (tabToCreate == ESettingsTabs.SOCIALANDMORE) {
                        StateManager.shouldShowFacebookInvitesReward = false;
                        long currTime = Perets.now();
                        long facebookInvitesRewardLastCollect = Perets.gameData().profile.lastFacebookInvitesRewardCollected;

                        if (!(currTime - facebookInvitesRewardLastCollect < GameConfig.getConfig().FACEBOOK_INVITES_PRIZE_FREQUENCY)) {
                            EncryptedPrefs.putLong("nfin",Perets.now().longValue());
                        }
                    }
                }
            });
            // Clears the badges left by the earlier addTab call, so the branch below attaches
            // exactly one fresh icon.
            removeNotificationIcons(tab);
            if(tabToCreate == ESettingsTabs.MESSAGES){
                NotificationIcon notificationIcon = new NotificationIcon();
                notificationIcon.addComponent(new InfoInboxNotificationComponent());
                float x = (tab.getWidth() * 0.85f) - (notificationIcon.getWidth() / 2);
                float y = (tab.getHeight() * 0.55f);
                notificationIcon.setPosition(x, y);
                tab.addActor(notificationIcon);
            }
            else if(tabToCreate == ESettingsTabs.MAIN){
                NotificationIcon notificationIcon = new NotificationIcon();
                notificationIcon.addComponent(new MainSettingsNotificationComponent());
                float x = (tab.getWidth() * 0.85f) - (notificationIcon.getWidth() / 2);
                float y = (tab.getHeight() * 0.55f);
                notificationIcon.setPosition(x, y);
                tab.addActor(notificationIcon);
            }
            else if (component != null){
                NotificationIcon notificationIcon = new NotificationIcon();
                notificationIcon.addComponent(component);
                float x = (tab.getWidth() * 0.85f) - (notificationIcon.getWidth() / 2);
                float y = (tab.getHeight() * 0.55f);
                notificationIcon.setPosition(x, y);
                tab.addActor(notificationIcon);
            }

            // A put on the existing key swaps the group and keeps the entry's position.
            tabs.put(tab, group);
            // Selecting the replaced tab straight away shows its new group and hides all the
            // others.
            setTabSelectedByIndex(isReplace);
        }
        // Sets 10 units of spacing between the tab buttons; this runs on every call, new or
        // replacing.
        this.space(10);
    }

    public int getCurrTabIndex(){
        return currTabIndex;
    }

    /**
     * Scans the key order and keeps the last tab whose name matches. It then detaches that tab's
     * group from its parent, removes the button from this row and deletes the entry. It returns
     * that position, or -1 if no tab matched; later positions shift down by one.
     */
    public int removeTab(String name) {
        int result = -1;
        for(int i = 0;i<tabs.size();i++){
            PiratesSettingsTab key  = (PiratesSettingsTab)  tabs.keySet().toArray()[i];
            if(key.getName().equals(name)){
                result = i;
            }
        }
        if(result > -1) {
            tabs.get((PiratesSettingsTab) tabs.keySet().toArray()[result]).remove();
            this.removeActor((PiratesSettingsTab) tabs.keySet().toArray()[result]);
            tabs.remove((PiratesSettingsTab) tabs.keySet().toArray()[result]);
        }
        return result;
    }

    /**
     * Runs the same search as removeTab but detaches only the old content group; the button and
     * map entry stay so that addTab can reuse them.
     */
    public int replaceTab(String name) {

        int result = -1;
        for(int i = 0;i<tabs.size();i++){
            PiratesSettingsTab key  = (PiratesSettingsTab)  tabs.keySet().toArray()[i];
            if(key.getName().equals(name)){
                result = i;
            }
        }
        if(result > -1) {
            tabs.get((PiratesSettingsTab) tabs.keySet().toArray()[result]).remove();
        }
        return result;
    }

    public void setFirstTabSelected() {
        setTabSelectedByIndex(0);
    }

    /**
     * The index must not be negative and at least one tab must exist. An index past the end falls
     * back to 0, so index 5 with four tabs selects the first tab.
     */
    public void setTabSelectedByIndex(int index){
        unselectTabs();
        if(tabs.keySet().toArray().length <= index)
            index = 0;

        currTabIndex = index;
        final PiratesSettingsTab tab = (PiratesSettingsTab)tabs.keySet().toArray()[index];
        tab.setSelected(true);
        tabs.get(tab).setVisible(true);
        EventBus.post(new ChangeTabTitleTextEvent(tab.getName()));
    }

    /**
     * Walks the children from last to first so that removing one does not shift the indexes still
     * to be visited.
     */
    private static void removeNotificationIcons(PiratesSettingsTab tab) {
        for (int i = tab.getChildren().size - 1; i >= 0; i--) {
            if (tab.getChildren().get(i) instanceof NotificationIcon) {
                tab.getChildren().get(i).remove();
            }
        }
    }
}
