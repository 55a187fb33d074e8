package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;

/**
 *	this is class is for the bubble with the pointer to the object that the bubble pointing to
 */
public class ExplanationActorBubble extends Group
{
	private Image bubble;
	private Image pointer;
	private float PAD = 20;
	private float width;
	private float height;
	private float pointerRelativePosition;
	private boolean isPointerUp;
	
	/**
	 * this is the Constructor
	 * @param width
	 * @param height
	 * @param pointerRelativePosition
	 * @param isPointerUp
	 */
	public ExplanationActorBubble(float width, float height, float pointerRelativePosition, boolean isPointerUp) 
	{
		this.width 					= width ;
		this.height 				= height;
		this.pointerRelativePosition = pointerRelativePosition;
		this.isPointerUp			= isPointerUp;
		// The fields above must be set before init(), because initAssets reads width, height and
		// isPointerUp.
		init();
		setTransform(false);
	}

	private void addActors()
	{
		// set the size
		setSize(bubble.getWidth(), bubble.getHeight() + pointer.getHeight());
		
		// add the bubble actor and set the bubble position
		bubble.setPosition(getWidth() / 2, isPointerUp ? 0 : getHeight(), isPointerUp ? Align.bottom : Align.top);
		addActor(bubble);
				
		//add the pointer and set its position
		pointer.setPosition(pointerRelativePosition * getWidth(), isPointerUp ? getHeight() - 2 : 2, 
				!isPointerUp ? Align.bottom : Align.top);
		addActor(pointer);
	}
	
	private void init()
	{
		initAssets();
		// initAssets must run first, because addActors reads the image sizes.
		addActors();
	}
	
	private void initAssets()
	{
		//pointer image
		pointer = new Image(GameAssets.instance.explanationBubblePoint);
		if (!isPointerUp)
		{	
			pointer.setOrigin(Align.center);
			// A downward pointer reuses the same image, flipped vertically about its center.
			pointer.setScaleY(-1);
		}
		
		//bubble image
		bubble = new Image(GameAssets.instance.explanationBubblePatch);
		
		//set color to pale-gold
		pointer.setColor(Colors.PALE_GOLD);
		bubble.setColor(Colors.PALE_GOLD);
		// Example: a width of 300 gives a bubble 320 wide.
		bubble.setSize(width + PAD, height + PAD);
	}
}
