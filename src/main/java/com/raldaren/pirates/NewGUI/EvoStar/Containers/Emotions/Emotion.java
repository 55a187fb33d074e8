/*
 * The chat emotions a player can send, each flagged as an emoji or a text message; the six text
 * constants are declared before the four emoji ones. The static helpers each pick uniformly from a
 * fixed subset. A message's text is looked up in Perets.emotionsData by its constant.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions;

import com.raldaren.pirates.perets.Perets;

public enum Emotion {
	 goodLuck(false)
	,thanks(false)
	,oops(false)
	,gg(false)
	
	,amazement(false)
	
	,hello(false),
	//---------------------------------------------
	emojiThumbs(true)
	,emojiLaugh(true)
	,emojiCry(true)
	,emojiMad(true)
	;
	
	/**
	 * Decides which container shows the button and which background EmoteButton uses.
	 */
	private boolean isEmoji;
	
	
	private Emotion(boolean isEmoji) {
		this.isEmoji = isEmoji;
	}

	// Random emotion methods
	
	public static Emotion getRandomEmoji(){
		Emotion[] emotions = new Emotion[]{emojiThumbs, emojiLaugh, emojiCry, emojiMad};
		
		// Math.random() returns a value in [0, 1), so the floor of r times length runs from 0 to
		// length minus 1. With 4 entries, r = 0.99 gives index 3 and never 4.
		int randomIndex = (int)Math.floor(Math.random() * emotions.length);
		
		return emotions[randomIndex];
	}
	
	public static Emotion getRandomHappyEmotion(){
		Emotion[] emotions = new Emotion[]{emojiThumbs, emojiLaugh};
		
		int randomIndex = (int)Math.floor(Math.random() * emotions.length);
		
		return emotions[randomIndex];
	}
	
	public static Emotion getRandomHelloEmotion(){
		Emotion[] emotions = new Emotion[]{hello, goodLuck};
		
		int randomIndex = (int)Math.floor(Math.random() * emotions.length);
		
		return emotions[randomIndex];
	}
	
	public static Emotion getRandomPassiveAgressiveEmotion(){
		Emotion[] emotions = new Emotion[]{thanks, oops, gg, hello, emojiLaugh, emojiThumbs};
		
		int randomIndex = (int)Math.floor(Math.random() * emotions.length);
		
		return emotions[randomIndex];
	}
	
	public static Emotion getRandomSadEmotion(){
		Emotion[] emotions = new Emotion[]{oops, amazement, emojiCry, emojiMad};
		
		int randomIndex = (int)Math.floor(Math.random() * emotions.length);
		
		return emotions[randomIndex];
	}
	
	
	
	public String getButtonString(){
		// Returns whatever the map holds for this constant; EmoteButton uses it as the label text
		// on non-emoji buttons.
		return Perets.emotionsData.stringData.get(this);
	}
	

	/**
	 * @return the isEmoji
	 */
	public boolean isEmoji() {
		return isEmoji;
	}
	
	
}
