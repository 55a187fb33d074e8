package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 *	this class is for the explanation bubble that shown near the specified bar 
 */
public class ExplanationBubble extends Group
{
	private WrappedLabel text;
	private float WRAP_WIDTH = 300;
	private float pointerRelativePosition;
	private BarType type;
	
	/**
	 * this is the constructor
	 * @param type - this is the bar type this bubble should describe
	 */
	public ExplanationBubble(BarType type) 
	{
		// 0.5 puts the pointer at the horizontal middle of the bubble.
		this(type, 0.5f);
	}
	
	public ExplanationBubble(BarType type, float pointerRelativePosition)
	{
		this.pointerRelativePosition = pointerRelativePosition;
		this.type = type;
		// init() calls the overridable getters below from inside the constructor. Subclass
		// overrides therefore run before subclass fields are assigned and must not read them.
		init();
	}

	private void addActors()
	{
		//create the bubble actor
		ExplanationActorBubble bubble = new ExplanationActorBubble(text.getWidth(), text.getHeight(), pointerRelativePosition, shouldPointUp());
		
		// set the size
		setSize(bubble.getWidth(), bubble.getHeight());
		
		// add the bubble actor
		addActor(bubble);
		
		// set the text position
		text.setPosition(getWidth() / 2, getHeight() * getYRatio(), Align.center);
		addActor(text);
	}
	
	private void init()
	{
		initText();
		addActors();
	}
	
	private void initText()
	{
		text = new WrappedLabel("",new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE), getWrapWidth(), true);
		text.setText(getBarText());
		toFront();
	}
	
	/**
	 * @return - the text that should be shown
	 */
	protected String getBarText()
	{
		// A bar type that no case handles yields an empty string.
		String str = "";
		switch (type)
		{
			case GOLD_BAR:
				str = LocalizationHolder.getCurrentLocalization().GOLD_BAR_EXPLANATION;
				break;
			case TROPHIES_BAR:	
				str = LocalizationHolder.getCurrentLocalization().TROPHIES_BAR_EXPLANATION ;
				break;
			case GEMS_BAR:
				str = LocalizationHolder.getCurrentLocalization().GEMS_BAR_EXPLANATION;
				break;
			case LEVEL_BAR:
				str = LocalizationHolder.getCurrentLocalization().LEVEL_BAR_EXPLANATION;
				break;
		}
		return str;
	}
	
	/**
	 * @return float - width to wrap with
	 */
	protected float getWrapWidth()
	{
		return WRAP_WIDTH;
	}
	
	/**
	 * @return - the position on the y axis of the text
	 */
	protected float getYRatio()
	{
		return 0.45f;
	}
	
	/**
	 * @return true is the bubble should point up and false otherwise
	 */
	protected boolean shouldPointUp()
	{
		return true;
	}
}
