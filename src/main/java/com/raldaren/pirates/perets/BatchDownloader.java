/*
 * Fetches each listed file from baseUrl plus its name and stores it in local storage under the
 * same relative name. Each request is started from the previous request's callback, so the
 * downloads never overlap. Once the index passes the end of the list, the listener's
 * onComplete(null) is posted to the render thread. A non-200 reply, a failure or a cancel skips
 * that file and moves on to the next one.
 */
package com.raldaren.pirates.perets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

/**
 * Downloads files one after another from a base URL into local storage under the same names, then
 * tells the listener (on the render thread). A file that fails is left out.
 */
public class BatchDownloader
{
	private final String baseUrl;
	private final ArrayList<String> files;
	private final IPeretsProgressListener<Void> listener;

	public BatchDownloader(String baseUrl, ArrayList<String> files, IPeretsProgressListener<Void> listener)
	{
		this.baseUrl = baseUrl;
		this.files = files;
		this.listener = listener;
	}

	public void download()
	{
		download(0);
	}

	private void download(final int index)
	{
		// Reached at once for an empty list, so the listener is told even when nothing is fetched.
		if(index >= files.size())
		{
			// The HTTP callbacks run off the render thread, and postRunnable moves the completion
			// back onto it.
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onComplete(null);
				}
			});
			return;
		}

		HttpRequest request = new HttpRequest(HttpMethods.GET);
		request.setUrl(baseUrl + files.get(index));
		request.setTimeOut(PeretsApiConfig.DEFAULT_REQUEST_TIMEOUT);
		Gdx.net.sendHttpRequest(request, new HttpResponseListener()
		{
			@Override
			public void handleHttpResponse(HttpResponse httpResponse)
			{
				if(httpResponse.getStatus().getStatusCode() == 200)
				{
					FileHandle target = Gdx.files.local(files.get(index));
					FileHandle temp = Gdx.files.local(files.get(index) + ".tmp");
					// The body is written to a .tmp file and then moved onto the target, so the
					// target is replaced only after the whole body has been written.
					temp.write(httpResponse.getResultAsStream(), false);
					temp.moveTo(target);
				}
				// Starting the next download from inside this callback keeps the files in list
				// order, one request at a time.
				download(index + 1);
			}

			@Override
			public void failed(Throwable t)
			{
				download(index + 1);
			}

			@Override
			public void cancelled()
			{
				download(index + 1);
			}
		});
	}
}
