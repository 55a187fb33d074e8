/*
 * Builds the clan panel: a table with a content area on its first row and a tab bar on its second,
 * and a SettingsTabs control whose tabs depend on whether the player has a clan. Clan members get
 * chat and members tabs, plus an edit tab once the clan's settings are cached for the current
 * fleet; others get join and create tabs. On every TextStateHolder event the panel tears
 * everything down and runs the same build again, keeping the selected tab index. Loaded clan data
 * and successful fleet refreshes after roster changes trigger that rebuild by posting the event.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CreateFleetContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EditClanContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FleetChatContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FleetMembersListTab;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.JoinClanContainer;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.ESettingsTabs;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.SettingsTabs;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NewNotificationComponent;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.PeretsError;

public class FleetTabsContainer extends Group {

	/*
	 * =============================================================================
	 * Local members
	 * =============================================================================
	 */
	private EditClanContainer editClanContainer;
	/**
	 * Recreated on each build; its tab index is read before teardown to restore the selection.
	 */
	public SettingsTabs st;
	private FleetMembersListTab myClanMemberListTab;
	private JoinClanContainer joinClanContainer;
	private FleetChatContainer fleetChatTab;
	private Group tabsGroup;
	/**
	 * Index selected after a build; 0, the first tab, until a rebuild saves the current one.
	 */
	private int lastOpenTab = 0;
	private Stack stack;
	private Group stackGroup;
	private Table tbl;
	/**
	 * Both textures are owned here and disposed in clearTabBeforeRemove.
	 */
	private Texture backgroundATexture;
	private Texture backgroundBTexture;

	/*
	 * =============================================================================
	 * Constructors
	 * =============================================================================
	 */
	public FleetTabsContainer(float width, float height) {

		// Size must be set first, since every part of the layout is a fraction of it.
		this.setSize(width, height);
		registerAndFillTabs(true);
	}

	/*
	 * =============================================================================
	 * Local methods
	 * =============================================================================
	 */
	private void addStack() {
		stack = new Stack();
		// The stack fills its group, so each tab's content lies over the same area as the
		// background.
		stack.setSize(stackGroup.getWidth(), stackGroup.getHeight());
		stack.setPosition(0, 0, Align.bottomLeft);
		stackGroup.addActor(stack);
	}

	private void addStackGroup() {
		stackGroup = new Group();

		// The content area is 90% of the width and 65% of the height; a 1000 by 800 container
		// gives a 900 by 520 pixmap.
		Pixmap pixmap = PixmapFactory.createPixmap((int) (getWidth() * 0.9f), (int) (getHeight() * 0.65f), Colors.DEFAULT_DARK, false);
		backgroundBTexture = new Texture(pixmap);
		ActorBaseContainer background = new ActorBaseContainer(new TextureRegion(backgroundBTexture));

		// Marks every event that reaches the background as handled.
		background.addListener(new EventListener() {
			@Override
			public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
				return true;
			}
		});

		// The texture holds its own copy of the pixels once built, so the pixmap can be freed at
		// once, while the texture lives until clearTabBeforeRemove.
		pixmap.dispose();

		stackGroup.setSize(getWidth() * 0.9f, getHeight() * 0.65f);
		stackGroup.addActor(background);
		addStack();
		// row() ends the first row, so the tab bar added next sits below the content area.
		tbl.add(stackGroup).row();
	}

	private void addTabsGroup() {
		tabsGroup = new Group();

		// Each channel is a 0 to 255 value scaled into libGDX's 0 to 1 range, and the bar is a
		// tenth of the container's height.
		Pixmap pixmap = PixmapFactory.createPixmap((int) (getWidth() * 0.9f), (int) (getHeight() / 10), new Color(1f / 255 * 19, 1f / 255 * 139, 1f / 255 * 185, 1f), false);
		backgroundATexture = new Texture(pixmap);
		ActorBaseContainer tabsBackground = new ActorBaseContainer(new TextureRegion(backgroundATexture));

		tabsBackground.addListener(new EventListener() {
			@Override
			public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
				return true;
			}
		});

		pixmap.dispose();

		tabsGroup.addActor(tabsBackground);

		tabsGroup.setSize(getWidth() * 0.9f, getHeight() / 10);
		tbl.add(tabsGroup);
	}

	private void fillTable() {
		// Tab content goes into the stack, and tabs are sized from stackGroup, so setTable must
		// have run first.
		st = new SettingsTabs(stack);
		if (Perets.gameData().userHasClan()) {
			if (fleetChatTab == null) {
				fleetChatTab = new FleetChatContainer(stackGroup.getWidth(), stackGroup.getHeight(), false);
			}
			st.addTab("CLAN_CHAT", fleetChatTab, ESettingsTabs.CLAN_CHAT, new NewNotificationComponent("nccm", -1), "nccm");
			if (myClanMemberListTab == null) {
				myClanMemberListTab = new FleetMembersListTab(stackGroup.getWidth(), stackGroup.getHeight(), Perets.FleetData(), Perets.cachedClanMembersList,
						Perets.cachedClanRequesters);
			}
			st.addTab("CLAN_MEMBERS", myClanMemberListTab, ESettingsTabs.CLAN_MEMBERS, new NewNotificationComponent("ncjrn"), "ncjrn");
			// The edit form reads the clan's settings, which come with the clan's members; the tabs
			// are rebuilt once they are loaded (again when the player has changed clans).
			if (Perets.currClanData == null || !Perets.gameData().fleetId.equals(Perets.currClanData._id)) {
				ChatManager.getInstance().loadClanWithMembers(new AfterMethod() {
					@Override
					public void after() {
						// Posting TextStateHolder reaches OnJoinedClan, which rebuilds the tabs.
						EventBus.post(new TextStateHolder());
					}
				});
			} else {
				editClanContainer = new EditClanContainer(stackGroup.getWidth(), stackGroup.getHeight(), Perets.currClanData);
				st.addTab("EDIT_CLAN", editClanContainer, ESettingsTabs.EDIT_CLAN, null, null);
			}
		} else {
			joinClanContainer = new JoinClanContainer(stackGroup.getWidth(), stackGroup.getHeight());
			st.addTab("JOIN_CLAN", joinClanContainer, ESettingsTabs.JOIN_CLAN, null, null);
			CreateFleetContainer createClanTab = new CreateFleetContainer(stackGroup.getWidth(), stackGroup.getHeight());
			st.addTab("CREATE_CLAN", createClanTab, ESettingsTabs.CREATE_CLAN, null, null);
		}
		st.pack();
		// Packed first so its size is known; its top edge is then centered on the tab bar's top,
		// half a unit lower.
		st.setPosition(tabsGroup.getWidth() / 2, tabsGroup.getHeight() - 0.5f, Align.top);
		// The same index is selected whatever tab now holds it; the clan layout has two or three
		// tabs and the other layout two.
		st.setTabSelectedByIndex(lastOpenTab);
		tabsGroup.addActor(st);
	}

	/**
	 * The bus registration lets a rebuilt panel receive events again after clearTabBeforeRemove
	 * unregistered it, and setTable creates the groups fillTable reads.
	 */
	private void registerAndFillTabs(boolean isVisible) {
		// event bus
		EventBus.register(this);

		// set table
		setTable();

		// fill table
		fillTable();
	}

	private void setTable() {
		tbl = new Table();

		addStackGroup();
		addTabsGroup();

		tbl.pack();
		// Placed with its top edge centered 100 units below the container's top.
		tbl.setPosition(getWidth() / 2, getHeight() - 100, Align.top);
		this.addActor(tbl);
	}

	/*
	 * =============================================================================
	 * Slots
	 * =============================================================================
	 */
	@Subscribe
	public void OnJoinedClan(TextStateHolder clanChatNotificationStateHolder) {
		// Read before the teardown, which discards the tabs.
		lastOpenTab = st.getCurrTabIndex();
		// Passing true also drops the chat tab, so the rebuild creates a new one.
		clearTabBeforeRemove(true);
		registerAndFillTabs(clanChatNotificationStateHolder.visible);
		if (clanChatNotificationStateHolder.text != null) {
			// The holder's text is used as a key in the shared notification map and set to true.
			Perets.staticNewNotificationAvailable.put(clanChatNotificationStateHolder.text, true);
		}
	}

	@Subscribe
	public void OnMyClanChanged(ClanRoster clanChangeStateHolder) {
		if (Perets.gameData().userHasClan()) {
			// The chat row and edit tab are updated in place before the fleet data is refreshed.
			fleetChatTab.updateClanRow(Perets.FleetData());
			if (editClanContainer != null) {
				editClanContainer.updateTab();
			}
			// The members tab lists the fleet's data, which is read again for the changed roster;
			// the tabs are rebuilt with it.
			Perets.refreshMyFleetData(new LoadingActionListener<FleetsResult>(new IPeretsActionCompleteListener<FleetsResult>() {
				@Override
				public void onComplete(FleetsResult result) {
					EventBus.post(new TextStateHolder());
				}

				// A failed refresh leaves the current tabs as they are.
				@Override
				public void onFail(PeretsError error) {
				}
			}, false));
		}
	}

	/**
	 * Detaches the table, stops bus delivery to this container, disposes both textures and
	 * releases the tabs; the flag decides whether the chat tab is unregistered and released too,
	 * and when false it stays referenced.
	 */
	public void clearTabBeforeRemove(boolean isUSerHasClan) {

		if (tbl != null) {
			tbl.clear();
			tbl.remove();
		}

		EventBus.unregister(this);

		if (fleetChatTab != null && isUSerHasClan) {
			EventBus.unregister(fleetChatTab);
			fleetChatTab.clearTabBeforeRemove();
			fleetChatTab = null;
		}

		StateManager.isSocketFailed = false;

		// Fields are nulled after disposal, so a later call does not dispose the same texture
		// again.
		if (backgroundATexture != null) {
			backgroundATexture.dispose();
			backgroundATexture = null;
		}

		if (backgroundBTexture != null) {
			backgroundBTexture.dispose();
			backgroundBTexture = null;
		}

		if (joinClanContainer != null) {
			joinClanContainer.clearTabBeforeRemove();
			joinClanContainer = null;
		}

		if (myClanMemberListTab != null) {
			myClanMemberListTab.clearTabBeforeRemove();
			myClanMemberListTab = null;
		}

		if (isUSerHasClan && fleetChatTab != null) {
			fleetChatTab.clearTabBeforeRemove();
			fleetChatTab = null;
		}
	}

	@Subscribe
	public void onClanEdited(UpdateClanSettingsEvent event) {
		// The edit tab exists only when the cached clan matched the fleet at the last build;
		// otherwise the changes are dropped here.
		if (editClanContainer != null) {
			editClanContainer.refreshData(event.changes);
		}
	}
}
