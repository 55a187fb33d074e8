package com.raldaren.pirates.perets;

import com.raldaren.pirates.perets.Models.ServerInfo;
import com.raldaren.pirates.perets.Results.BooleanWithStringResult;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * Where the game's server is. The base URL is the Java system property "pirates.server.url"
 * (default http://127.0.0.1:8080/, this machine; it must end with "/") and the long-poll URL is
 * "pirates.poll.url" (default the base URL + "poll", with no trailing "/").
 */
public class PeretsServer
{
	private static final String BASE_URL = System.getProperty("pirates.server.url", "http://127.0.0.1:8080/");
	private static final String POLLING_URL = System.getProperty("pirates.poll.url", BASE_URL + "poll");

	private static ServerInfo server;

	public static String getBaseUrl()
	{
		return BASE_URL;
	}

	public static String getBasePollingUrl()
	{
		return POLLING_URL;
	}

	/**
	 * The server found by findServer, or null before that.
	 */
	public static ServerInfo getServer()
	{
		return server;
	}

	/**
	 * Asks the base URL for the client version it requires (the reply is a JSON number) and keeps
	 * both as the server; the listener gets true with the URL.
	 */
	public static void findServer(final IPeretsActionCompleteListener<BooleanWithStringResult> listener)
	{
		PeretsRequest.makeGetRequest(new IPeretsActionCompleteListener<Double>()
		{
			@Override
			public void onComplete(Double version)
			{
				server = new ServerInfo(BASE_URL, version);
				listener.onComplete(new BooleanWithStringResult(true, BASE_URL));
			}

			@Override
			public void onFail(PeretsError error)
			{
				listener.onFail(error);
			}
		}, Double.class, PeretsApiConfig.URL_GET_REQUIRED_CLIENT_VERSION(BASE_URL));
	}
}
