package com.raldaren.pirates.platform;

/**
 * Push notifications: the permission to show them and the registration with the push service.
 */
public interface PushRegistrar
{
	void init();

	void register();

	boolean isPushAllowed();

	void requestPushPermission();

	void sendIdToServer();

	void onStop();

	boolean isRegistrationRequired();
}
