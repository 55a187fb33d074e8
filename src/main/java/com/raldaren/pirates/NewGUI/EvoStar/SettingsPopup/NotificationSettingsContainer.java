/*
 * Builds the notifications page of the settings popup, with one row per push category. Each row
 * shows an ON/OFF label and one of two buttons, chosen by the current flag. The constructor must
 * build every row before calling setButtonsGroup, because that method reads the row fields and
 * would see nulls if it ran earlier. Each row's callback posts its work with Gdx.app.postRunnable,
 * flips the stored flag, then rebuilds the label and swaps the button. The permission row is built
 * only on iOS and Desktop.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;

public class NotificationSettingsContainer extends AbstractSettingsContainer
{
	/**
	 * Stays null on platforms other than iOS and Desktop, and is then passed as null into the
	 * button array.
	 */
	private SettingsItemContainer allowNotificationContainer;
	SettingsItemContainer  attackPvcContainer, friendAttackPvcContainer, chestsNotificationsContainer;

	public NotificationSettingsContainer(float width, float height)
	{
		super(width, height);

		if(Gdx.app.getType().equals(ApplicationType.iOS) || Gdx.app.getType().equals(ApplicationType.Desktop))
		{
			setAllowNotificationContainer();
		}
		setAttackPvcContainer();
		setFriendAttackPvcContainer();
		setChestsNotificationsContainer();
		setButtonsGroup();
	}

	private void setAllowNotificationContainer()
	{
		// The button built without a color stands for "enabled" and the red one for "disabled";
		// every row follows this pair convention.
		final SpartaniaButton button = new SpartaniaButton();
		final SpartaniaButton button1 = new SpartaniaButton(ButtonColor.RED);
		Label label = null;

		// The text is read once, from the sound service's push-permission state at construction
		// time.
		label = new Label(PiratesGame.instance.getSounds().isPushAllowed() ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));

		allowNotificationContainer = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().ALLOW_PUSH, label, PiratesGame.instance.getSounds().isPushAllowed() ? button : button1, new AfterMethod()
		{

			@Override
			public void after()
			{
				Gdx.app.postRunnable(new ActionRunnable(new Action2()
				{

					@Override
					public void run()
					{
						// Permission is requested when the "nnsp_apios" flag was never set, or
						// when push is still not allowed. Example: first tap, flag false, so it
						// requests. A later tap with permission granted skips the request and only
						// shows the message.
						if(!EncryptedPrefs.getBoolean("nnsp_apios", false) || !PiratesGame.instance.getSounds().isPushAllowed())
						{
							// The flag is stored before the request, so after the first tap only a
							// missing permission triggers another request.
							EncryptedPrefs.putBoolean("nnsp_apios", true);
							PiratesGame.instance.getSounds().requestPushPermission();
						}
						// Shown on every tap, whether or not a request was made.
						TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().CHANGE_CONF);
					}
				}));
			}
		});
	}

	private void setAttackPvcContainer()
	{
		final SpartaniaButton button = new SpartaniaButton();
		final SpartaniaButton button1 = new SpartaniaButton(ButtonColor.RED);

		Label label = new Label(Perets.gameData().profile.pushNotificationSettings.attackPvc ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));

		attackPvcContainer = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().ENEMY_ATTACKS, label, Perets.gameData().profile.pushNotificationSettings.attackPvc ? button : button1, new AfterMethod()
		{
			@Override
			public void after()
			{
				Gdx.app.postRunnable(new ActionRunnable(new Action2()
				{

					@Override
					public void run()
					{
						// Negates the profile flag, then hands the new value to PlayerData, which
						// is expected to store it.
						PlayerData.setAttackNotification(!Perets.gameData().profile.pushNotificationSettings.attackPvc);
						// Reads the flag again after the setter, so the label and button match
						// whatever the profile holds afterwards. The same two captured buttons are
						// swapped back and forth.
						attackPvcContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.attackPvc ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE)), Perets.gameData().profile.pushNotificationSettings.attackPvc ? button : button1);
					}
				}));
			}
		});

	}


	private void setButtonsGroup()
	{
		// Seven slots: the permission row, three nulls, then the three category rows. Without the
		// permission row, the first slot is null too.
		addButtons(4, new Actor[] { allowNotificationContainer,null,null,null, attackPvcContainer, friendAttackPvcContainer, chestsNotificationsContainer });
	}

	private void setChestsNotificationsContainer()
	{
		final SpartaniaButton button = new SpartaniaButton();
		final SpartaniaButton button1 = new SpartaniaButton(ButtonColor.RED);

		Label label = new Label(Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));

		chestsNotificationsContainer = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().CHESTS, label, Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? button : button1, new AfterMethod()
		{
			@Override
			public void after()
			{
				Gdx.app.postRunnable(new ActionRunnable(new Action2()
				{

					@Override
					public void run()
					{
						// Same toggle pattern as the attack row, applied to the chests flag.
						PlayerData.setChestNotification(!Perets.gameData().profile.pushNotificationSettings.chestsNotifications);
						chestsNotificationsContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE)), Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? button : button1);
					}
				}));
			}
		});
	}

	private void setFriendAttackPvcContainer()
	{
		final SpartaniaButton button = new SpartaniaButton();
		final SpartaniaButton button1 = new SpartaniaButton(ButtonColor.RED);

		Label label = new Label(Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));

		friendAttackPvcContainer = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().FRIENDS_ATTACKS, label, Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? button : button1, new AfterMethod()
		{
			@Override
			public void after()
			{
				Gdx.app.postRunnable(new ActionRunnable(new Action2()
				{

					@Override
					public void run()
					{
						// Same toggle pattern, applied to the friend-attack flag.
						PlayerData.setFriendAttackNotification(!Perets.gameData().profile.pushNotificationSettings.friendAttackPvc);
						friendAttackPvcContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE)), Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? button : button1);
					}
				}));
			}
		});
	}

}
