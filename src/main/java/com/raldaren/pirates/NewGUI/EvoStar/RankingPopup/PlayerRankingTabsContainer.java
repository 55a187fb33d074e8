/*
 * Lays out the three ranking tabs (top players, top friends, legendary) in a table. A content area
 * sits on top and a tab strip sits below it. setTable builds the table first, because fillTable
 * needs stackGroup, stack and tabsGroup to exist and be sized. fillTable then gives a SettingsTabs
 * strip the stack, adds one list tab per ranking and selects the first. clearTabBeforeRemove
 * unregisters from the event bus and tells each tab to clean up.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.ESettingsTabs;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.SettingsTabs;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;

public class PlayerRankingTabsContainer extends Group {

    private Table tbl;
    private Group stackGroup;
    private Stack stack;
    private Group tabsGroup;
    private Texture backgroundATexture;
    private Texture backgroundBTexture;
    private RankingListTab rankingTab;
    private FacebookRankingListTab friendsTab;
    private LegendaryRankingListTab legendaryRankingTab;

    public PlayerRankingTabsContainer(float width, float height) {
        super();
        EventBus.register(this);
        setSize(width, height);
        setTable();
        fillTable();
    }

    /**
     * Needs stackGroup to be sized already, because the stack copies its size and fills it from
     * the bottom-left corner.
     */
    private void addStack() {
        stack = new Stack();
        stack.setSize(stackGroup.getWidth(), stackGroup.getHeight());
        stack.setPosition(0, 0, Align.bottomLeft);
        stackGroup.addActor(stack);
    }

    private void addStackGroup() {
        stackGroup = new Group();
        // Content area takes 96.9% of the width and 85% of the height. For a 1000×600 container
        // that is about 969×510, and the tab strip below is 1000×90.
        stackGroup.setSize(getWidth() * 0.969f, getHeight() * 0.850f);
        addStack();
        tbl.add(stackGroup).row();
    }

    private void addTabsGroup() {
        tabsGroup = new Group();
        tabsGroup.setSize(getWidth(), getHeight() * 0.150f);
        tbl.add(tabsGroup);
    }

    private void fillTable() {
        // SettingsTabs gets the stack, presumably to show the selected tab's list there. Each tab
        // is sized to the content area.
        SettingsTabs tabs = new SettingsTabs(stack);
        rankingTab = new RankingListTab(stackGroup.getWidth(), stackGroup.getHeight());
        friendsTab = new FacebookRankingListTab(stackGroup.getWidth(), stackGroup.getHeight());
        legendaryRankingTab = new LegendaryRankingListTab(stackGroup.getWidth(), stackGroup.getHeight());
        tabs.addTab(LocalizationHolder.getCurrentLocalization().TOP_PLAYERS, rankingTab, ESettingsTabs.TOP_PLAYER, null, null);
        tabs.addTab(LocalizationHolder.getCurrentLocalization().TOP_FRIENDS, friendsTab, ESettingsTabs.TOP_FRIENDS, null, null);
        tabs.addTab(LocalizationHolder.getCurrentLocalization().LEGENDARY, legendaryRankingTab, ESettingsTabs.LEGENDARY, null, null);
        tabs.pack();
        // Anchors the packed tab strip's top edge to the top centre of tabsGroup.
        tabs.setPosition(tabsGroup.getWidth() / 2, tabsGroup.getHeight(), Align.top);
        // Selecting index 0 opens the popup on the top players tab.
        tabs.setTabSelectedByIndex(0);
        tabsGroup.addActor(tabs);
    }

    private void setTable() {
        tbl = new Table();
        addStackGroup();
        addTabsGroup();
        tbl.pack();
        // Pins the table's top centre to the top centre of the container, so the content area sits
        // above the tab strip.
        tbl.setPosition(getWidth() / 2, getHeight(), Align.top);
        addActor(tbl);
    }

    /**
     * Disposes the textures only when they are set, and calls each tab's cleanup only when that
     * tab was created.
     */
    public void clearTabBeforeRemove() {
        EventBus.unregisterOnly(this);
        if (backgroundATexture != null) {
            backgroundATexture.dispose();
        }

        if (backgroundBTexture != null) {
            backgroundBTexture.dispose();
        }

        if (rankingTab != null) {
            rankingTab.clearTabBeforeRemove();
        }

        if (friendsTab != null) {
            friendsTab.clearTabBeforeRemove();
        }

        if (legendaryRankingTab != null) {
            legendaryRankingTab.clearTabBeforeRemove();
        }
    }
}
