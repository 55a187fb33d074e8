package com.raldaren.pirates.perets;

/**
 * Told when a long task (a download) is done.
 */
public interface IPeretsProgressListener<T>
{
	void onComplete(T result);
}
