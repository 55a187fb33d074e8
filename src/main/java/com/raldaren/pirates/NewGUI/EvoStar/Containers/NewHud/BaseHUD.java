/*
 * Sets up a HUD stage with a 1280 by 720 world on an ExtendViewport, drawn with the game's shared
 * batch. Subclasses add actors to one root group; the stage is reached only through that group.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.raldaren.pirates.PiratesGame;

public abstract class BaseHUD
{
	private Group itemGroup;
	
	public BaseHUD()
	{
		float HUDWidth = 1280;
		float HUDHeight = 720;
		OrthographicCamera camera = new OrthographicCamera(HUDWidth, HUDHeight);
		// ExtendViewport keeps 1280 by 720 as the minimum visible world and widens one axis to
		// match the screen's aspect ratio.
		Viewport viewport = new ExtendViewport(HUDWidth, HUDHeight, camera);
		Stage mStage = new Stage(viewport, PiratesGame.instance.batch);
		
		itemGroup = new Group();
		// The group takes the stage size at construction, so later viewport changes do not resize
		// it.
		itemGroup.setSize(mStage.getWidth(), mStage.getHeight());
		mStage.addActor(itemGroup);
	}
	
	protected void addActor(Actor actor) {
		itemGroup.addActor(actor);
	}

	protected float getHeight() {
		return itemGroup.getHeight();
	}

	public Stage getStage() {
		return itemGroup.getStage();
	}

	protected float getWidth() {
		return itemGroup.getWidth();
	}
}
