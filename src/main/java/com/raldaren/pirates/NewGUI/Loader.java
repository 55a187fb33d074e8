/*
 * Provides two loading-spinner styles. getSmallLoader returns a standalone group for the caller to
 * place. showLoader builds a full-stage overlay on a given stage, and removeLoader tears it down.
 * The overlay's parts are kept in static fields, so a second showLoader overwrites the first's
 * references. Both spinners nest a self-spinning icon inside a group that rotates with exp5
 * easing.
 */
package com.raldaren.pirates.NewGUI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;

public class Loader extends Group {
	static private ActorGestureListener listener;
	private static Texture backgroundTexture;
	private static Stage _stage;
	private static Image background;

	public static Group getSmallLoader(float width, float height) {
		float winX =width/2;
		float winY = height/2;
		Group loader = new Group();
		// A zero-width group, a quarter of the given height tall, with its origin at its middle
		// and the icon at its top. Rotating the group swings the icon around (winX, winY). For
		// height 800 the group is 200 tall and the icon orbits 100 from the centre.
		loader.setSize(0, winY/2);
		loader.setOrigin(0, loader.getHeight() / 2);
		loader.setPosition(winX, winY, Align.center);
		Image spinnerIcon = new Image(GameAssets.instance.loader);
		// The origin is set to the icon's centre so both the 0.3 scale and the spin happen about
		// its middle.
		spinnerIcon.setScale(0.3f);
		spinnerIcon.setOrigin(spinnerIcon.getWidth() / 2,spinnerIcon.getHeight() / 2);
		spinnerIcon.setPosition(0, loader.getHeight(), Align.center);
		// The icon spins once every 1.5 s while its parent group orbits once every 4 s.
		spinnerIcon.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));
		loader.addActor(spinnerIcon);
		loader.addAction(Actions.forever(Actions.rotateBy(360, 4f, Interpolation.exp5)));
		
		return loader;
	}

	public static void removeLoader() {
		// Each step is null-checked, so calling this before showLoader does nothing.
		// _stage.clear() removes every actor from the stage, not only the overlay.
		if (backgroundTexture != null)
			backgroundTexture.dispose();
		if (background != null)
			background.remove();
		if (_stage != null) {
			_stage.clear();
			_stage.removeListener(listener);
		}
	}

	/**
	 * Requires _stage to be set. Fills a stage-sized pixmap with black at 0.7 alpha and uploads it
	 * to a texture. The pixmap is disposed afterwards because the texture keeps its own copy of
	 * the pixels.
	 */
	private static void setBackground() {
		// copy, so the shared Color.BLACK constant keeps its alpha
		Color backgroundColor = new Color(Color.BLACK);
		backgroundColor.a = 0.7f;
		Pixmap backgroundPixmap = PixmapFactory.createPixmap((int) _stage
				.getWidth(), (int) _stage.getHeight(), backgroundColor, false);
		backgroundTexture = new Texture(backgroundPixmap);
		background = new Image(backgroundTexture);
		backgroundPixmap.dispose();
		background.setPosition(_stage.getWidth() / 2, _stage.getHeight() / 2,
				Align.center);

		_stage.addActor(background);
	}

	private static void setLoaderImg() {
		Group loader = new Group();
		// Uses the same orbit geometry as getSmallLoader, but with the full stage size and an
		// unscaled icon. The group is half the stage height, so the icon orbits at a quarter of
		// it, for example 180 on a 720-high stage.
		loader.setSize(0, _stage.getHeight() / 2);
		loader.setOrigin(0, loader.getHeight() / 2);
		loader.setPosition(_stage.getWidth() / 2, _stage.getHeight() / 2,
				Align.center);
		Image spinnerIcon = new Image(GameAssets.instance.loader);
		spinnerIcon.setOrigin(spinnerIcon.getWidth() / 2,spinnerIcon.getHeight() / 2);
		spinnerIcon.setPosition(0, loader.getHeight(), Align.center);
		spinnerIcon.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));
		loader.addActor(spinnerIcon);
		loader.addAction(Actions.forever(Actions.rotateBy(360, 4f, Interpolation.exp5)));
		
		_stage.addActor(loader);
	}

	public static void showLoader(Stage stage) {
		_stage = stage;
		// The background is added before the spinner so the spinner draws on top of it.
		setBackground();
		setLoaderImg();
		// swallows touches on the stage while the loader is shown
		listener = new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

			}
		};
		// Stage.addListener attaches to the root actor, so the listener stays until removeLoader
		// takes it off again.
		stage.addListener(listener);
	}

}
