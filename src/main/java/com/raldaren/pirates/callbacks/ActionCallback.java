package com.raldaren.pirates.callbacks;

/**
 * The outcome of a platform action: its result, or the error text.
 */
public interface ActionCallback<T>
{
	void onComplete(T result);

	void onFail(String message);
}
