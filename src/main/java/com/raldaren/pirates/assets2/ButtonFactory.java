package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.rewards.SoundClickListener;
import com.raldaren.pirates.ui.labels.AlignedTextActor;

/**
 * Factory to build button
 */
public class ButtonFactory {

	/**
	 * create libgdx Button utility
	 * some defaults initializations are in place, like (centered origin, transform enabled) 
	 * @param up The up TextureRegion
	 * @param down the down TextureRegion
	 * @param check the check TextureRegion
	 * @param font The button Font
	 * @param x button X position in actor coordinate system
	 * @param y button Y position in actor coordinate system
	 * @param listener the input event listener (specific action to do for button)
	 * @param sound the click sound for button
	 * @return libgdx text button object
	 */
	public static TextButton createTextButton(TextureRegion up, TextureRegion down, TextureRegion check, BitmapFont font, float x, float y, ActorGestureListener listener, Sounds sound) {
		// Delegates with no label, so no child actor is added to the button.
		return createTextButton(up, down , check, font, x, y, listener, sound, null);
	}
	
	/**
	 * create libgdx Button utility
	 * some defaults initializations are in place, like (centered origin, transform enabled) 
	 * @param up The up TextureRegion
	 * @param down the down TextureRegion
	 * @param check the check TextureRegion
	 * @param font The button Font
	 * @param x button X position in actor coordinate system
	 * @param y button Y position in actor coordinate system
	 * @param listener the input event listener (specific action to do for button)
	 * @param sound the click sound for button
	 * @param label label to add inside the button
	 * @return libgdx text button object
	 */
	public static TextButton createTextButton(TextureRegion up, TextureRegion down, TextureRegion check, BitmapFont font, float x, float y, ActorGestureListener listener, Sounds sound, AlignedTextActor label) {

		// Create text button based on provided style
		TextButtonStyle buttonStyle = new TextButtonStyle(new TextureRegionDrawable(up), new TextureRegionDrawable(down), new TextureRegionDrawable(check), font);
		// Text is empty; visible text, if any, comes from an added label actor.
		TextButton button = new TextButton("", buttonStyle);
		// set scaling and transform enabled
		button.setOrigin(button.getWidth()/2f, button.getHeight()/2f);
		// Transform must be on for scale actions to change how the button and its children are
		// drawn.
		button.setTransform(true);
		
		// set location according to function params
		button.setX(x);
		button.setY(y);
		
		// The press animation is attached only together with a listener, so a button made without
		// one neither animates nor locks on touch.
		if(listener != null) {
			// add listener if not null
			button.addListener(listener);
			// Added after the caller's listener, so the caller's touchUp runs before the animation
			// starts.
			button.addListener(new TextButtonPressListener(button)); // add default touchUp listener (for default animation)
		}
		
		if(sound != null) {
			// add sound click action
			button.addListener(new SoundClickListener(sound));
		}
		
		// The label becomes a child, so the press animation also scales and tints it.
		if(label != null){
			button.addActor(label);
		}
		return button;
	}
	
	/**
	 * Create ButtonGame button
	 * @param font - the button font
	 * @param up - the button up image texture
	 * @param down - the button down image texture
	 * @return the created ButtonGame
	 */
	public static ButtonGame createButtonGame(BitmapFont font, TextureRegion up, TextureRegion down) {
		TextureRegionDrawable upImg = new TextureRegionDrawable(up);
		TextureRegionDrawable downImg = new TextureRegionDrawable(down);
		
		ButtonGame button = new ButtonGame(font, upImg, downImg);
		return button;
	}
	
	/**
	 * Create ButtonGame button
	 * @param textureRegion - the button image texture
	 * @param x - button X position
	 * @param y - button Y position
	 * @param listener - listen to input events
	 * @param sound - click sound
	 * @return the created button game
	 */
	public static ButtonGame createButtonGame(TextureRegion textureRegion, float x, float y, ActorGestureListener listener, Sounds sound) {
		// Same region for up and down, so the only press feedback is the listener animation.
		ButtonGame button = ButtonFactory.createButtonGame(PiratesGame.instance.services.font32, textureRegion, textureRegion);
		button.setOrigin(button.getWidth()/2f, button.getHeight()/2f);
		button.setTransform(true);
		
		// set location according to function params
		button.setX(x);
		button.setY(y);
		
		if(listener != null) {
			// add listener if not null
			button.addListener(listener);
			button.addListener(new ButtonGamePressListener(button)); // add default touchUp listener (for default animation)
		}
		
		if(sound != null) {
			// add sound click action
			button.addListener(new SoundClickListener(sound));
		}
		
		return button;
	}
}
