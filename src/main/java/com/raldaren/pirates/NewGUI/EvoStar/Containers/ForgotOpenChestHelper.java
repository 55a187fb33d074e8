package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Models.User.ProgressModel;
import com.raldaren.pirates.perets.Models.User.ProgressModel.PushNotificationProgressType;
import com.raldaren.pirates.perets.Perets;

/**
 * Each method repeats one check: game data and settings are present and chestsNotifications is
 * non-null and true. A null setting counts as off.
 */
public class ForgotOpenChestHelper
{

    /**
     * This cancels a running forgotToOpenChest push notification progress
     */
    public static void cancelForgotToOpenChestPush()
    {
        // Runs only while chest notifications are on, as in the other methods.
        if ((Perets.gameData() != null) && (Perets.gameData().profile.pushNotificationSettings != null)
                && (Perets.gameData().profile.pushNotificationSettings.chestsNotifications != null)
                && (Perets.gameData().profile.pushNotificationSettings.chestsNotifications != false))
        {
            D.finishProgress(new ProgressModel(PushNotificationProgressType.forgotToOpenChest));
        }
    }

    /**
     * Sends a push notification if the user forgot to open a chest. The conditions are: <br>
     * 1) at least a single closed chest slot <br>
     * 2) no chest slot in open progress <br>
     * 3) The user has chest push notifications enabled
     */
    public static void sendForgotToOpenChestIfNeeded()
    {
        if ((Perets.gameData() != null) && (Perets.gameData().profile.pushNotificationSettings != null)
                && (Perets.gameData().profile.pushNotificationSettings.chestsNotifications != null)
                && (Perets.gameData().profile.pushNotificationSettings.chestsNotifications != false))
        {
            // Check if the player has chest slots
            if (Perets.gameData().chestSlots != null)
            {
                // Saves if the player has a slot which is in progress and if it has a closed one
                boolean hasAChestToClean = false;
                // Both flags are collected over all slots, so the order of the slots does not
                // matter.
                boolean hasClosedChest = false;

                // Run over all the user's chest slots
                for (Integer chestSlotId : Perets.gameData().chestSlots.keySet())
                {
                    // Every key is assumed to map to a non-null slot.
                    ChestSlotData chestSlot = Perets.gameData().chestSlots.get(chestSlotId);

                    if (chestSlot.isInOpenProgress())
                    {
                        hasAChestToClean = true;
                    }

                    if (chestSlot.isClosed())
                    {
                        hasClosedChest = true;
                    }
                }

                // Make sure to check that the user actually has a closed chest and none being opened
                if ((hasAChestToClean == false) && (hasClosedChest == true))
                {
                    sendForgotToOpenChestPushNotification();
                }
            }
        }
    }

    /**
     * Sends a push notification to the user warning him about forgotten chests
     */
    private static void sendForgotToOpenChestPushNotification()
    {
        // Only if the player gets chest notifications
        if ((Perets.gameData() != null) && (Perets.gameData().profile.pushNotificationSettings != null)
                && (Perets.gameData().profile.pushNotificationSettings.chestsNotifications != null)
                && (Perets.gameData().profile.pushNotificationSettings.chestsNotifications != false))
        {
            // Start the progress
            D.startProgress(new ProgressModel(PushNotificationProgressType.forgotToOpenChest, ProgressModel.getStandardTitle(),
                    ProgressModel.getForgotToOpenChestMessage(), ProgressModel.getFinishTimeForForgotToOpenChestMessage()));
        }
    }
}
