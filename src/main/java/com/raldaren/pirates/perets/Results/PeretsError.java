package com.raldaren.pirates.perets.Results;

/**
 * A failed server call: the HTTP status code (204 when the server had nothing to give, 0 when no
 * reply came, -1 when the reply could not be read) and a message.
 */
@SuppressWarnings("serial")
public class PeretsError extends Exception
{
	private final int statusCode;

	public PeretsError(int statusCode, String message)
	{
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode()
	{
		return statusCode;
	}
}
