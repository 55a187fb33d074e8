/*
 * Shows a rank change as an arrow beside its absolute value, laid out in a table. A positive delta
 * rotates the arrow by 90 and tints both parts green. Any other delta rotates it by -90, and a
 * negative one tints them red.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class RankArrowContainer extends Group
{
	private Image arrow;
	private Label lblDelta;
	
	public RankArrowContainer(int delta)
	{		
		Table tbl = new Table();
		
		tbl.add(setArrow(delta)).padRight(5);
		tbl.add(setDelta(delta));
		
		setSize(tbl.getPrefWidth(), tbl.getPrefHeight());
		
		tbl.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		
		addActor(tbl);
		
		setOrigin(Align.center);
		// Must come after setArrow and setDelta, which assign the arrow and lblDelta fields read
		// here.
		setColors(delta);
		
		//make the container invisible if delta == 0
		if(delta == 0)
			setVisible(false);
	}
	
	private Group setArrow(int delta)
	{
		Group container = new Group();
		
		arrow = new Image(GameAssets.instance.arrow);
		arrow.setScale(0.5f);
		
		// Sized from the scaled dimensions because scaling does not change the image's own width
		// and height. The half-size arrow then gets a half-size box to rotate around.
		container.setSize(arrow.getWidth() * arrow.getScaleX(), arrow.getHeight() * arrow.getScaleY());
		container.addActor(arrow);
		container.setOrigin(Align.center);
		
		if(delta > 0)
			container.rotateBy(90);
		else
			container.rotateBy(-90);
		
		return container;
	}
	
	private void setColors(int delta)
	{
		if(delta < 0) //delta is negative - set the elements to red
		{
			arrow.setColor(Color.RED);
			lblDelta.setColor(Color.RED);
		}
		else //delta is positive or equal to 0 - set the elements to green
		{
			arrow.setColor(Color.GREEN);
			lblDelta.setColor(Color.GREEN);
		}
	}
	
	private Group setDelta(int delta)
	{
		Group container = new Group();
		
		// A delta of -3 shows "3", with the red tint and the rotation carrying the sign.
		lblDelta = new Label(Math.abs(delta) + "", new Label.LabelStyle(GameAssets.instance.font24, Color.WHITE));
		
		// The box height is the font's cap height rather than the full label height, and the label
		// is centered 3 above its middle.
		container.setSize(lblDelta.getPrefWidth(), lblDelta.getStyle().font.getCapHeight());
		
		lblDelta.setPosition(container.getWidth() / 2, container.getHeight() / 2 + 3, Align.center);
		container.addActor(lblDelta);
		
		return container;
	}
}
