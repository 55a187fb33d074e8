package com.raldaren.pirates.perets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.google.gson.JsonParseException;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Results.PeretsError;

import java.util.HashMap;

/**
 * GET and POST calls to the game's server over Gdx.net. The login token goes in the header
 * PeretsApiConfig.TOKEN; POST bodies are JSON. The reply reaches the listener on the render
 * thread, parsed with GsonHelper.gson() into the class asked for (String.class gets the body as
 * it is). A status other than 2xx, and 204 (no content), reach onFail with that status code.
 */
public class PeretsRequest
{
	/**
	 * The token the login returned, sent with every call once set.
	 */
	static String token;

	public static <T> void makeGetRequest(IPeretsActionCompleteListener<T> listener, Class<T> resultClass, String url)
	{
		HttpRequest request = new HttpRequest(HttpMethods.GET);
		request.setUrl(url);
		send(request, true, listener, resultClass);
	}

	public static <T> void makePostRequest(String url, HashMap<String, Object> body, IPeretsActionCompleteListener<T> listener, Class<T> resultClass, boolean withToken)
	{
		HttpRequest request = new HttpRequest(HttpMethods.POST);
		request.setUrl(url);
		request.setHeader("Content-Type", "application/json; charset=utf-8");
		request.setContent(GsonHelper.gson().toJson(body));
		send(request, withToken, listener, resultClass);
	}

	private static <T> void send(HttpRequest request, boolean withToken, final IPeretsActionCompleteListener<T> listener, final Class<T> resultClass)
	{
		request.setTimeOut(PeretsApiConfig.DEFAULT_REQUEST_TIMEOUT);
		if(withToken && token != null)
		{
			request.setHeader(PeretsApiConfig.TOKEN, token);
		}

		Gdx.net.sendHttpRequest(request, new HttpResponseListener()
		{
			@Override
			public void handleHttpResponse(HttpResponse httpResponse)
			{
				final int status = httpResponse.getStatus().getStatusCode();
				final String body = httpResponse.getResultAsString();
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						deliver(status, body, listener, resultClass);
					}
				});
			}

			@Override
			public void failed(final Throwable t)
			{
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						fail(listener, new PeretsError(0, String.valueOf(t)));
					}
				});
			}

			@Override
			public void cancelled()
			{
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						fail(listener, new PeretsError(0, "cancelled"));
					}
				});
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(int status, String body, IPeretsActionCompleteListener<T> listener, Class<T> resultClass)
	{
		if(status < 200 || status >= 300 || status == 204)
		{
			fail(listener, new PeretsError(status, body));
			return;
		}

		T result;
		try
		{
			result = resultClass == String.class ? (T) body : GsonHelper.gson().fromJson(body, resultClass);
		}
		catch(JsonParseException e)
		{
			fail(listener, new PeretsError(-1, e.getMessage()));
			return;
		}

		if(listener != null)
		{
			listener.onComplete(result);
		}
	}

	private static <T> void fail(IPeretsActionCompleteListener<T> listener, PeretsError error)
	{
		if(listener != null)
		{
			listener.onFail(error);
		}
	}
}
