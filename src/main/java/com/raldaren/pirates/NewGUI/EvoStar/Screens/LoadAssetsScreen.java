/*
 * Shows a loading screen that loads one planet's assets and then hands control back to the game.
 * The constructor registers the screen on the event bus. The first render call starts a single
 * load through AssetsLoader, and the isInProgressDownload flag stops later frames from starting it
 * again. Progress and error events are only logged. When the ready event for this planet index
 * arrives, the handler marks the planet loaded, clears transient bus state, releases resources and
 * unregisters the screen. It then posts onAssetsLoaded(true) to the render thread.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.AssetsLoader;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ResourceReleaser;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DoubleValueHolder;
import com.raldaren.pirates.holders.IntValueHolder;
import com.raldaren.pirates.holders.PlanetAssetsReadyEvent;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.ArrayList;

public class LoadAssetsScreen extends BaseScreen 
	{
	/**
	 * Set by the first render call so that AssetsLoader.LoadAssets runs only once while this
	 * screen is shown.
	 */
	public boolean isInProgressDownload = false;
	private static final String TAG = LoadAssetsScreen.class.getName();
	private NewStartLevelData levelInfo;
	/**
	 * Index of the planet whose assets this screen loads. Ready events carrying any other index
	 * are ignored.
	 */
	private Integer planexIndex;
	boolean isMultiplayer;


	public LoadAssetsScreen(Game game,String screenName, Integer planex, NewStartLevelData levelInfo, boolean isMulti)
		{
			super(game, screenName);
			EventBus.register(this);
			this.planexIndex = planex;
			this.levelInfo = levelInfo;
			isMultiplayer = isMulti;
		}
	
	public void LoadAssets()
	{
		new AssetsLoader(planexIndex).LoadAssets();
	}
	
	@Override
	public void dispose()
		{
		super.dispose();
		}

	@Override
	public ArrayList<Stage> getRelevantStages()
		{
		return null;
		}
	
	/**
	 * True only when all three checks pass: the planet assets report the given index as loaded,
	 * the shared assets are loaded, and a fresh AssetsLoader for this screen's planet reports that
	 * planet as loaded.
	 */
	public boolean isReady(int index)
	{
		return PiratesGame.instance.planetAssets.isLoaded(index) && PiratesGame.instance.sharedAssets.isLoaded() && new AssetsLoader(planexIndex).isLoaded(planexIndex);
		
	}

	
	@Override
	public boolean keyBackPressed()
	{

		return false;
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// render runs every frame, so this guard turns the load into a one-time trigger instead of
		// a new request per frame.
		if(!isInProgressDownload)
		{
			isInProgressDownload = true;
			new AssetsLoader(planexIndex).LoadAssets();
		}
	}
	
	@Subscribe
	public void onPlanetAssetsProgressEvent(DoubleValueHolder event)
		{
			Log2.logDebug(TAG, "Got progress update: " + event.value);
		}
	
	@Subscribe
	public void onPlanetAssetsErrorEvent(IntValueHolder event)
		{
			Log2.logDebug(TAG, "Got error update");
		}
	
	@Subscribe
	public void onPlanetAssetsReadyEvent(PlanetAssetsReadyEvent event)
		{
			// Other planet loads post on the same bus, so events for a different index are logged
			// and dropped without changing any state.
			if(event.value != planexIndex)
			{
			Log2.logDebug(TAG, "onPlanetAssetsReadyEvent: Irrelevant event....");
			return;
			}
			
			// Recording the index as loaded lets planetAssets.isLoaded, which isReady consults,
			// return true for this planet from now on.
			PiratesGame.instance.planetAssets.markLoaded(planexIndex);           
			
			EventBus.clearTransient();
			ResourceReleaser.disposeAll();
			// Unregistering here stops this screen from handling further bus events once its
			// planet is ready.
			EventBus.unregisterOnly(this);

			ActionRunnable runnable = new ActionRunnable(new Action2()
				{
					@Override
					public void run()
					{
						super.run();
						if(isMultiplayer){
							}
						PiratesGame.instance.onAssetsLoaded(true);

					}
				});

			// libGDX runs posted runnables on the rendering thread before the next frame, so
			// onAssetsLoaded executes there and not inside the bus callback.
			Gdx.app.postRunnable(runnable);
		
    }

	@Override
	public void secondTick()
		{
		
		}

	@Override
	public void show()
		{
		// Makes this screen's stage the only input processor while the loading screen is visible.
		PiratesGame.instance.setInputProcessors(new InputProcessor[]{this.getStage()});		
		}
	}
