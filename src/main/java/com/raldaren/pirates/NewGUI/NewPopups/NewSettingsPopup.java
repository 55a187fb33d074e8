/*
 * Builds a four-tab settings popup: main, notifications, social and messages. Three tabs carry a
 * list of notification components; the social and messages tabs also carry an AfterMethod that
 * clears that tab's new-content state. The notifications tab uses the short constructor with
 * neither.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.NewBasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.PopupTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.InfoInboxScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.MainSettingsScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.NotificationsScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.SocialSettingsScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import static com.raldaren.pirates.assets.GameAssets.AssetIds;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.MainSettingsNotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewSettingsPopup extends NewBasePopup {
	
    public NewSettingsPopup() {
        super(new LinkedHashMap() {{

            // The main tab is the only one built with true, and its after step is null, so it has
            // a notification component but nothing to clear.
            put(new PopupTabElement(AssetIds.mainSelected, AssetIds.mainUnselected, true, new ArrayList<NotificationComponent>() {{ add(new MainSettingsNotificationComponent()); }}, null), new MainSettingsScrollElement());

            put(new PopupTabElement(AssetIds.notificationsSelected, AssetIds.notificationsUnselected, false), new NotificationsScrollElement());
            put(new PopupTabElement(AssetIds.socialSelected, AssetIds.socialUnselected, false, 
            		 new ArrayList<NotificationComponent>() {{ add(new FacebookInvitesNotificationComponent()); }},
            		 new AfterMethod() {
				
				@Override
				public void after() {

                  // Clears the in-memory invites reward flag every time this step runs, whether or
                  // not the timestamp below is written.
                  StateManager.shouldShowFacebookInvitesReward = false;
                  
                  // Writes the current time under nfin only once a full prize period has passed
                  // since the last reward collection; e.g. with frequency 3000, last collected
                  // 1000 and now 5000, the gap 4000 meets it and the write happens, while now 3500
                  // gives 2500 and skips it.
                  if(Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected >= GameConfig.getInstance().FACEBOOK_INVITES_PRIZE_FREQUENCY)
                  {
					  EncryptedPrefs.putLong("nfin", Perets.now());
				  }
					
				}
			} ), new SocialSettingsScrollElement());
            put(new PopupTabElement(AssetIds.messagesSelected, AssetIds.messagesUnselected, false, 
            		new ArrayList<NotificationComponent>() {{ add(new InfoInboxNotificationComponent()); }},
            		new AfterMethod() {
				
				@Override
				public void after() {
					// Clears sp_nim in both the in-memory map and the encrypted prefs, so the
					// cleared state holds for this session and is also stored.
					Perets.staticNewNotificationAvailable.put("sp_nim", false);
					EncryptedPrefs.putBoolean("sp_nim", false);

				}
			} ), new InfoInboxScrollElement());

        }});
        
    }
}
