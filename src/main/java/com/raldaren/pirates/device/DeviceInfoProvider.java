package com.raldaren.pirates.device;

import android.os.Build;

/**
 * The device a push registration is sent from: its maker and model.
 */
public class DeviceInfoProvider {
	public String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
