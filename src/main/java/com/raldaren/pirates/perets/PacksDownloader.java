/*
 * Makes sure pack files 1.pack through 6.pack exist in libGDX local storage: if any is absent,
 * BatchDownloader fetches the full list from the assets URL; otherwise the callback completes at
 * once with null.
 */
package com.raldaren.pirates.perets;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

public class PacksDownloader
{
	
	private boolean packsMissing() {
		
		int existing = 0;

		ArrayList<String> packsToLoad = getPacksToLoad();
		
		for (String string : packsToLoad) {
			
			if(Gdx.files.local(string).exists()) {

				existing++;
			}
			
		}

		// Counts matches, so one missing file triggers downloading all six.
		return existing != packsToLoad.size();
	}
	
	public void LoadPacks(IPeretsProgressListener<Void> callback)
	{
		if(packsMissing())
		{
			new BatchDownloader(PeretsApiConfig.getAssetsBaseUrl(), getPacksToLoad(), callback).download();
		}
		else
		{
			callback.onComplete(null);
		}
	}
	
	public ArrayList<String> getPacksToLoad()
	{
		ArrayList<String> packsToLoad = new ArrayList<String>();
		
		final int PACKS = 6;
		
		for (int i = 1; i <= PACKS; ++i)
		{
			packsToLoad.add(i + ".pack");
		}
		return packsToLoad;
	}
	
	
}
