/*
 * An action model naming a notification type and whether it is enabled.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

public class NotificationSwitchActionModel extends ActionModel{
	public String notificationType;
	public Boolean isEnabled;
}
