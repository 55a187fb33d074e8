/*
 * Lays out the settings popup as a table with a content area above a strip of tabs, and fills it
 * with the main, notifications, social and messages tabs. The constructor's order is needed:
 * setTable builds stackGroup, stack and tabsGroup before fillTable reads them, since SettingsTabs
 * takes the Stack at construction and every tab's content is sized from stackGroup.
 * clearTabBeforeRemove lets the owner release resources held by the social and inbox tabs.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;

public class SettingsTabsContainer extends Group {
    private Table tbl;
    private Stack stack;
    private Group tabsGroup;
    private Group stackGroup;
    private InfoInboxListTab inboxTab;
    private SocialSettingsContainer socialSettingsContainer;

    public SettingsTabsContainer(float width, float height) {
        this.setSize(width, height);
        setTable();
        fillTable();
    }

    private void addStack() {
        stack = new Stack();
        stack.setSize(stackGroup.getWidth(), stackGroup.getHeight());
        stack.setPosition(0, 0, Align.bottom | Align.left);
        stackGroup.addActor(stack);
    }

    private void addStackGroup() {
        stackGroup = new Group();
        // The content area takes 96.9% of the width and 85% of the height; the tab strip in the
        // next table row gets the remaining 15% of the height.
        stackGroup.setSize(this.getWidth() * .969f, this.getHeight() * .85f);
        addStack();
        // row() ends the first table row, so the tab strip added next sits below the content area.
        tbl.add(stackGroup).row();
    }

    private void addTabsGroup() {
        tabsGroup = new Group();
        tabsGroup.setSize(this.getWidth(), this.getHeight() * 0.15f);
        tbl.add(tabsGroup);
    }

    private void fillTable() {
        SettingsTabs tabs = new SettingsTabs(stack);

        tabs.addTab(LocalizationHolder.getCurrentLocalization().MAIN, new MainSettingsContainer(stackGroup.getWidth(), stackGroup.getHeight()), ESettingsTabs.MAIN,null,null);
        tabs.addTab(LocalizationHolder.getCurrentLocalization().NOTIFICATIONS, new NotificationSettingsContainer(stackGroup.getWidth(), stackGroup.getHeight()), ESettingsTabs.NOTIFICATIONS,null,null);

        socialSettingsContainer = new SocialSettingsContainer(stackGroup.getWidth(), stackGroup.getHeight());
        // Only the social and messages tabs pass a notification component and prefs key; MAIN and
        // NOTIFICATIONS pass null for both.
        tabs.addTab(LocalizationHolder.getCurrentLocalization().SOCIAL_MORE, socialSettingsContainer, ESettingsTabs.SOCIALANDMORE, new FacebookInvitesNotificationComponent(), "nfin");

        inboxTab = new InfoInboxListTab(stackGroup.getWidth(), stackGroup.getHeight() * .95f);
        tabs.addTab(LocalizationHolder.getCurrentLocalization().MESSAGES, inboxTab, ESettingsTabs.MESSAGES,new InfoInboxNotificationComponent(), "sp_nim");

        tabs.pack();
        // pack must come first so the row has its final size before it is centered horizontally
        // and hung from just below the top of the tab strip.
        tabs.setPosition(tabsGroup.getWidth() / 2, tabsGroup.getHeight() - .5f, Align.top);
        // All four groups are visible once added to the Stack; selecting the first tab hides the
        // other three.
        tabs.setFirstTabSelected();

        tabsGroup.addActor(tabs);
    }

    private void setTable() {
        tbl = new Table();

        this.addStackGroup();
        this.addTabsGroup();

        tbl.pack();
        tbl.setPosition(this.getWidth() / 2, this.getHeight(), Align.top);

        this.addActor(tbl);
    }

    /**
     * Forwards cleanup to the social tab, which disposes its invite background texture, and to the
     * inbox tab.
     */
    public void clearTabBeforeRemove(){
        if(socialSettingsContainer != null)
            socialSettingsContainer.clearDisposables();

        if (inboxTab != null)
            inboxTab.clearTabBeforeRemove();
    }

}
