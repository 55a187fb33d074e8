/*
 * Puts an EmoteButton for each non-emoji Emotion into a table, in enum order, starting a new row
 * after every third button.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;

public class EmotesMessageButton extends Table{
	private PvpStartLevelData levelData;
	private EmotionsContainer emotionsContainer;

	public EmotesMessageButton(PvpStartLevelData levelData, EmotionsContainer emotionsContainer) {
		this.levelData = levelData;
		this.emotionsContainer = emotionsContainer;
		
		
		init();
		pack();
		
		
	}

	private void init() {
		// counter counts only the buttons added and starts at 1, so with six text emotions rows
		// break after the 3rd and 6th, giving two rows of three.
		int counter = 1;
		for (Emotion emotion : Emotion.values()) {
			if(!emotion.isEmoji()){
				add(new EmoteButton(emotion, levelData, emotionsContainer));
				// Three message buttons per row
				if(counter % 3 == 0){
					row();
				}
				counter++;
			}
			
		}
		
	}
	
	
}
