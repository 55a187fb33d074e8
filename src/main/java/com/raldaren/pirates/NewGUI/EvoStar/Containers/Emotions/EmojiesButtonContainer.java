/*
 * Lays out one EmoteButton for each emoji Emotion in a horizontal row, in enum order: thumbs,
 * laugh, cry, mad.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions;

import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;

public class EmojiesButtonContainer extends HorizontalGroup {
	private PvpStartLevelData levelData;
	private EmotionsContainer emotionsContainer;

	public EmojiesButtonContainer(PvpStartLevelData levelData, EmotionsContainer emotionsContainer) {
		this.levelData = levelData;
		this.emotionsContainer = emotionsContainer;
		
		
		init();
		// pack sizes the group to fit the buttons; EmotionsContainer aligns the row by that size.
		pack();
	}
	
	private void init() {
		for (Emotion emotion : Emotion.values()) {
			if(emotion.isEmoji()){
				addActor(new EmoteButton(emotion, levelData, emotionsContainer));
			}
		}
	}
	
	
	
	
}
