/*
 * A sliding emotions panel. Its size comes from the background image, and then the emoji row, the
 * message table and the mute button are positioned against that size. Every button gets this panel
 * so it can call showOrHide, which shifts the whole group sideways by its own width.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.assets2.AtlasCache;

public class EmotionsContainer extends Group {
	/**
	 * Inset from the panel edges; the emoji row and message table sit 3 * PAD in from the right
	 * edge.
	 */
	private float PAD = 15;
	private boolean isOnScreen = false;
	
	
	
	public EmotionsContainer(PvpStartLevelData levelData) {
		init(levelData);
		
		
		// With transform off, children are drawn without a transform matrix, so scale or rotation
		// set on this group does not affect drawing.
		setTransform(false);
	}



	private void addButtons(PvpStartLevelData levelData) {
		addEmojies(levelData);
		addMessages(levelData);
		addMute();
		
	}

	private void addEmojies(PvpStartLevelData levelData) {
		EmojiesButtonContainer emojies = new EmojiesButtonContainer(levelData, this);
		
		// These positions read getWidth and getHeight, so init must run initBackground before
		// addButtons.
		emojies.setPosition(getWidth() - 3 * PAD, getHeight() - PAD, Align.topRight);
		
		addActor(emojies);
		
	}

	private void addMessages(PvpStartLevelData levelData) {
		EmotesMessageButton messages = new EmotesMessageButton(levelData, this);
		
		messages.setPosition(getWidth() - 3 * PAD, PAD, Align.bottomRight);
		addActor(messages);
		
	}
	
	
	private void addMute() {
		MuteChatButton mute = new MuteChatButton();
		mute.setPosition(getWidth() * 0.05f, getHeight() - PAD, Align.topLeft);
		addActor(mute);
		
	}

	private void init(PvpStartLevelData levelData) {
		initBackground();
		addButtons(levelData);
	}
	private void initBackground() {
		Image background = new Image(AtlasCache.getEmotesBackground());
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		
	}
	public void showOrHide() {
		if(isOnScreen){
			// A duration of 0 makes the move complete at once. isOnScreen starts false, so the
			// first call moves the panel right by one width and the second moves it back.
			addAction(Actions.moveBy(-getWidth(), 0, 0 , Interpolation.exp5In));
		}else{
			addAction(Actions.moveBy(getWidth(), 0, 0 , Interpolation.exp5In));
		}
		
		isOnScreen = !isOnScreen;
		
	}
	
	
	
	
}
