package com.raldaren.pirates.sync;

/**
 * One batch of sync actions: the actions as a JSON array, and whether the sync shows the loader.
 */
public class SyncActionsBundle
{
	public String actions;
	public boolean showLoading;

	public SyncActionsBundle(String actions, boolean showLoading)
	{
		this.actions = actions;
		this.showLoading = showLoading;
	}
}
