package com.raldaren.pirates.perets;

import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * Receives the outcome of a server call: the reply parsed into T, or the error.
 */
public interface IPeretsActionCompleteListener<T>
{
	void onComplete(T result);

	void onFail(PeretsError error);
}
