/*
 * Builds the HUD's collapsible menu: one primary button in a ScrolledItemsContainer holding three
 * secondary buttons for the attack log, ranking and settings. Each secondary button gets a click
 * handler with an action and a popup sound. NotificationIcon badges made of notification
 * components straddle the right edges of the buttons. The primary button's badge is hidden while
 * the container is open. The menu sits in a padded table that fills this group, and the group's
 * height is the table's preferred height.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrolledItemsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.NewGUI.NewPopups.NewFightingActivityLogPopup;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.InboxNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.MainSettingsNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.SettingsNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

public class HUDIconsContainer extends Group {
	private final Table table;

	private boolean isDefenseScreen;

	/**
	 * ctor
	 * @param width
	 */
	public HUDIconsContainer(float width, boolean isDefenseScreen) {
		// Must be set before addScrolledItemsButton runs, because that method passes it to
		// ScrolledItemsContainer.
		this.isDefenseScreen = isDefenseScreen;
		this.table = new Table().pad(20);
		table.setFillParent(true);

		this.addScrolledItemsButton();

		// The height comes from the table's preferred height, so it includes the 20 pixel padding
		// at top and bottom.
		this.setSize(width, table.getPrefHeight());
		this.addActor(table);
		this.setTransform(false);// Not to override the actors pos

	}

	private void addScrolledItemsButton() {
		ActorCenterTextContainer logContainer = new ActorCenterTextContainer(new Image(AtlasCache.getBlueBtn()), new Image(AtlasCache.getMisc()), 0.8f);
		// Declared final because the anonymous notification components below read its open state.
		final ScrolledItemsContainer smts = new ScrolledItemsContainer(logContainer, isDefenseScreen);

		ActorCenterTextContainer gearContainer = new ActorCenterTextContainer(new Image(AtlasCache.getBlueBtn()), new Image(AtlasCache.getSettings()));
		ClickableFactory.setClick(gearContainer, ActionsFactory.EvoActions.basicGUI, Sounds.openPopup, new AfterMethod() {
			@Override
			public void after() {
				MainHUDHelper.showSettings();
			}
		});

		ActorCenterTextContainer rankContainer = new ActorCenterTextContainer(new Image(AtlasCache.getBlueBtn()), new Image(AtlasCache.getRank()));
		ClickableFactory.setClick(rankContainer, ActionsFactory.EvoActions.basicGUI, Sounds.openPopup, new AfterMethod() {
			@Override
			public void after() {
				MainHUDHelper.showRanking();
			}
		});

		ActorCenterTextContainer attackLogSecContainer = new ActorCenterTextContainer(new Image(AtlasCache.getBlueBtn()), new Image(AtlasCache.getInbox()));
		ClickableFactory.setClick(attackLogSecContainer, ActionsFactory.EvoActions.basicGUI, Sounds.openPopup, new AfterMethod() {
			@Override
			public void after() {
				// During the tutorial, the log popup is blocked and a localized error message is
				// shown instead.
				if (PiratesGame.instance.isInTutorial()) {
					TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().ERR_TUTORIAL);
				} else {
					PopupHelper.showPopup(new NewFightingActivityLogPopup());
				}
			}
		});

		// Copies the persisted sp_nim flag (false when never stored) into the shared notification
		// map before the badges below are created.
		Perets.staticNewNotificationAvailable.put("sp_nim", EncryptedPrefs.getBoolean("sp_nim", false));
		NotificationIcon notificationIconLogContainer = new NotificationIcon();
		notificationIconLogContainer.addComponent(new InboxNotificationComponent() );
		// Centers the badge horizontally on the button's right edge. For example, an 80 wide
		// button and a 30 wide badge give x = 65, so the badge spans 65 to 95.
		notificationIconLogContainer.setX(attackLogSecContainer.getWidth() - (notificationIconLogContainer.getWidth() / 2));
		attackLogSecContainer.addActor(notificationIconLogContainer);

		NotificationIcon notificationIconGearContainer = new NotificationIcon();
		// The settings badge combines three components: main settings, Facebook invites and info
		// inbox.
		notificationIconGearContainer.addComponent(new MainSettingsNotificationComponent());
		notificationIconGearContainer.addComponent(new FacebookInvitesNotificationComponent());
		notificationIconGearContainer.addComponent(new InfoInboxNotificationComponent());		
		notificationIconGearContainer.setX(gearContainer.getWidth() - (notificationIconGearContainer.getWidth() / 2));
		gearContainer.addActor(notificationIconGearContainer);

		NotificationIcon notificationIconSecContainer = new NotificationIcon();
		// The primary button's badge combines inbox, Facebook invite and settings notices, each
		// gated on the container's open state.
		notificationIconSecContainer.setX(logContainer.getWidth() - (notificationIconSecContainer.getWidth() / 2));
		notificationIconSecContainer.addComponent(new InboxNotificationComponent() {
			@Override
			protected boolean shouldShow() {
				// Don't show new inbox messages when container is open
				return !smts.isOpen();
			}
		});
		notificationIconSecContainer.addComponent(new FacebookInvitesNotificationComponent() {
			@Override
			protected boolean shouldShow() {
				// Don't show new fb invites messages when container is open
				return !smts.isOpen();
			}
		});
		notificationIconSecContainer.addComponent(new SettingsNotificationComponent() {
			@Override
			protected boolean shouldShow() {
				// Don't show new settings messages when container is open
				return !smts.isOpen();
			}
		});
		logContainer.addActor(notificationIconSecContainer);

		// The secondary buttons are handed over in this order: attack log, rank, settings.
		smts.addSecondaryItems(attackLogSecContainer, rankContainer, gearContainer);
		// expand lets the cell take the free space, while align left keeps the menu at the table's
		// left edge.
		table.add(smts).align(Align.left).expand();
	}



	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Invalidating the hierarchy makes the table and its parents redo layout after the
		// visibility change.
		table.invalidateHierarchy();
	}


}
