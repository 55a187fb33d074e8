/*
 * Carries InteractionModel as the generic TypeToken argument so Gson can recover the target type;
 * GcmIntentService creates one per message and passes itself in.
 */
package com.raldaren.pirates.PushNotifications;

import com.google.gson.reflect.TypeToken;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;

class InteractionModelType extends TypeToken<InteractionModel>
{
	final GcmIntentService service;
	
	InteractionModelType(GcmIntentService service)
	{
		this.service = service;
	}
	
}
