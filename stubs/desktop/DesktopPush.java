package desktop;

import com.raldaren.pirates.platform.PushRegistrar;

/**
 * Stand-in for push notifications (Google Cloud Messaging), which the desktop does not have:
 * there is no push service to register with or send an id to. The permission to show them is
 * given once it is asked for.
 */
public class DesktopPush implements PushRegistrar {
	private boolean allowed = false;

	@Override
	public void init() {
	}

	@Override
	public void register() {
	}

	@Override
	public boolean isPushAllowed() {
		return allowed;
	}

	@Override
	public void requestPushPermission() {
		allowed = true;
	}

	@Override
	public void sendIdToServer() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public boolean isRegistrationRequired() {
		return false;
	}
}
