/*
 * Builds the notifications settings page: a translucent background strip holding up to four toggle
 * buttons laid out in a table. fillScroll drives the order: top spacing first, then the
 * background, because addButtons places its table inside backgroundGroup, then the buttons, and
 * finally the layout. The allow-push button exists only on iOS and desktop; elsewhere its field
 * stays null and the layout skips it. Each button reads its on state through isOn, from either a
 * stored preference or the profile's push settings, and clearDisposables releases the background
 * texture.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewSettingsButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;

public class NotificationsScrollElement extends FillablePopupScrollElement {

	/**
	 * Allow push notifications settings button
	 */
	private NewSettingsButton allowNotificationContainer;
	
	/**
	 * My Attack PVC notification settings button
	 */
	private NewSettingsButton attackPvcContainer;
	
	/**
	 * Friend Attacked PVC notification settings button
	 */
	private NewSettingsButton friendAttackPvcContainer;
	
	/**
	 * Chests notification settings button
	 */
	private NewSettingsButton chestsNotificationsContainer;
	
	/**
	 * Holds the background image and the button table, and is added to the scroll as a single
	 * item.
	 */
	private Group backgroundGroup;
	private Texture background;
	
	/**
	 * Constructor
	 */
	public NotificationsScrollElement() {
		super(LocalizationHolder.getCurrentLocalization().NOTIFICATIONS,false);
	}
	
	private void initBackground() {
		// The strip is a fixed 350 pixels tall and as wide as the element. The group takes its
		// height from the texture, and the pixmap can be freed once the texture exists.
		Pixmap pixmap = PixmapFactory.createPixmap((int) getWidth(), 350, Colors.TRANSLUCENT_LIGHT_GRAY, false);
		background = new Texture(pixmap);
		pixmap.dispose();
		
		backgroundGroup = new Group();
		backgroundGroup.setSize(getWidth(), background.getHeight());
		
		Image image = new Image(background);
		// Placing the image's left-middle point at half the group height puts its bottom at y 0,
		// so it covers the whole group.
		image.setPosition(0, backgroundGroup.getHeight() / 2, Align.left);
		
		backgroundGroup.addActor(image);
		// With transform turned off, the group draws its children without applying its own
		// transform, so it must not be rotated or scaled.
		backgroundGroup.setTransform(false);
	}
	
	private void setAllowNotificationContainer() {
		// As with the other three buttons, the last constructor argument is the inverse of the
		// current on state.
		allowNotificationContainer = new NewSettingsButton(ButtonColor.NEW_BLUE, LocalizationHolder.getCurrentLocalization().ALLOW_PUSH, LocalizationHolder.getCurrentLocalization().ALLOW_PUSH, !EncryptedPrefs.getBoolean("nnsp_apios", false)) {
			@Override
			protected BitmapFont getFont() {
				return GameAssets.instance.font26;
			}

			@Override
			protected boolean isOn() {
				return EncryptedPrefs.getBoolean("nnsp_apios", false);
			}

			@Override
			protected void onClick() {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run() {
						// Permission is requested when the preference is not yet set or the
						// platform reports push as not allowed. The preference is set to true
						// before the request, and the change message is shown either way.
						if (!EncryptedPrefs.getBoolean("nnsp_apios", false) || !PiratesGame.instance.getSounds().isPushAllowed()) {
							EncryptedPrefs.putBoolean("nnsp_apios", true);
							PiratesGame.instance.getSounds().requestPushPermission();
						}
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().CHANGE_CONF);
					}
				}));
				if (!isOn()) {
					addX();
				} else {
					removeX();
				}
			}
		};
	}
	
	private void setAttackPvcContainer() {
		// Clicking this button only shows a coming-soon message; its on state comes from the
		// profile's attackPvc setting and is not changed here.
		attackPvcContainer = new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().COMING_SOON, LocalizationHolder.getCurrentLocalization().COMING_SOON, !Perets.gameData().profile.pushNotificationSettings.attackPvc) {
			@Override
			protected BitmapFont getFont() {
				return GameAssets.instance.font22;
			}

			@Override
			protected boolean isOn() { 
				return Perets.gameData().profile.pushNotificationSettings.attackPvc;
			}

			@Override
			protected void onClick() {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run() {
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().COMING_SOON);
					}
				}));
			}
		};
	}
	
	private void setButtonsGroup() {
		// With four per row, the allow button and three null slots make up the first row and the
		// remaining three buttons the second. Nulls are skipped but still count toward the row
		// break.
		addButtons(4, allowNotificationContainer, null, null, null, attackPvcContainer, friendAttackPvcContainer, chestsNotificationsContainer);
	}
	
	
	
	private void setChestsNotificationsContainer() {
		chestsNotificationsContainer = new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().CHESTS, LocalizationHolder.getCurrentLocalization().CHESTS, !Perets.gameData().profile.pushNotificationSettings.chestsNotifications) {
			@Override
			protected boolean isOn() { 
				return Perets.gameData().profile.pushNotificationSettings.chestsNotifications;
			}

			@Override
			protected void onClick() {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run() {
						// Saves the inverse of the current chests setting, then redraws the X mark
						// from isOn.
						PlayerData.setChestNotification(!Perets.gameData().profile.pushNotificationSettings.chestsNotifications);
						
						if (isOn())		{ removeX(); }
						else			{ addX(); }
					}
				}));
			}
		};
	}
	
	private void setFriendAttackPvcContainer() {
		// Clicking this button also only shows a coming-soon message; its state mirrors the
		// profile's friendAttackPvc setting.
		friendAttackPvcContainer = new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().COMING_SOON, LocalizationHolder.getCurrentLocalization().COMING_SOON, !Perets.gameData().profile.pushNotificationSettings.friendAttackPvc) {
			@Override
			protected BitmapFont getFont() {
				return GameAssets.instance.font22;
			}
			
			@Override
			protected boolean isOn() { 
				return Perets.gameData().profile.pushNotificationSettings.friendAttackPvc;
			}

			@Override
			protected void onClick() {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run() {
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().COMING_SOON);
					}
				}));
			}
		};
	}
	
	/**
	 * count is 1-based, so a row break follows every maxInRow-th actor: with seven actors and a
	 * limit of four it happens once, after the fourth. Each non-null actor gets spacex padding on
	 * its right and spacey padding below.
	 */
	public void addButtons(int maxInRow, float spacex, float spacey, Actor... actors) {
		Table Table = new Table();
		int count = 1;
		
		for (Actor actor : actors) {
			if (actor != null) {
				Table.add(actor).padRight(spacex).padBottom(spacey);
			}
			if (count % maxInRow == 0) {
				Table.row();
			}
			count++;
		}
		
		// pack sizes the table to its cells so that it can be centred in the background group.
		Table.pack();
		Table.setPosition(backgroundGroup.getWidth() / 2, backgroundGroup.getHeight() / 2, Align.center);
		backgroundGroup.addActor(Table);
		

		addItem(backgroundGroup);
	}
	
	public void addButtons(int maxInRow, Actor... actors) {
		// The default spacing is 40 horizontally and 30 vertically.
		addButtons(maxInRow, 40, 30, actors);
	}

	@Override
	public void clearDisposables() {
		// Releases the texture created in initBackground during fillScroll.
		background.dispose();
	}

	@Override
	protected void fillScroll() {
		// A gap of 5% of the element height is added before the background strip.
		space(getHeight() * 0.05f);
		
		initBackground();
		
		// Only iOS and desktop get the allow-push button.
		if (Gdx.app.getType().equals(ApplicationType.iOS) || Gdx.app.getType().equals(ApplicationType.Desktop)) {
			setAllowNotificationContainer();
		}
		
		setAttackPvcContainer();
		setFriendAttackPvcContainer();
		setChestsNotificationsContainer();
		
		
		setButtonsGroup();
	}
}
