/*
 * Click listener that adds a public clickedAt field, starting at zero.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ExtendedClickListener extends ClickListener
{
	public Long clickedAt = 0L;
	
	public ExtendedClickListener() 
	{    	   
	}
}
