package com.raldaren.pirates.perets;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * Wraps a listener: shows PiratesGame's loader while the call runs (unless told not to) and clears
 * it when the reply comes, then hands the reply on.
 */
public class LoadingActionListener<T> implements IPeretsActionCompleteListener<T>
{
	private static final String TAG = "LoadingActionListener";

	private final IPeretsActionCompleteListener<T> listener;
	private final boolean showLoading;
	private final boolean logFailure;

	public LoadingActionListener(IPeretsActionCompleteListener<T> listener)
	{
		this(listener, true);
	}

	public LoadingActionListener(IPeretsActionCompleteListener<T> listener, boolean showLoading)
	{
		this(listener, showLoading, true);
	}

	/**
	 * @param logFailure false for calls that fail often and quietly (the long poll) or report
	 *                   their own failures (the sync)
	 */
	public LoadingActionListener(IPeretsActionCompleteListener<T> listener, boolean showLoading, boolean logFailure)
	{
		this.listener = listener;
		this.showLoading = showLoading;
		this.logFailure = logFailure;

		if(showLoading)
		{
			PiratesGame.instance.resetLoading();
		}
	}

	@Override
	public void onComplete(T result)
	{
		if(showLoading)
		{
			PiratesGame.instance.clearLoader();
		}
		listener.onComplete(result);
	}

	@Override
	public void onFail(PeretsError error)
	{
		if(showLoading)
		{
			PiratesGame.instance.clearLoader();
		}
		if(logFailure && error != null)
		{
			Log2.logDebug(TAG, "Request failed: " + error.getStatusCode() + " " + error.getMessage());
		}
		listener.onFail(error);
	}
}
