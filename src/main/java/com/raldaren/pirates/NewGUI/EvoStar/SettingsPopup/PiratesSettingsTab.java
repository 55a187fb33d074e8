/*
 * Tab header for the settings popup. It is a small blue rectangular button labelled with the tab
 * name, and the group takes that button's size. setSelected tints the button white when selected
 * and dark gray otherwise.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.assets.GameAssets;

public class PiratesSettingsTab extends Group
{

	private String name;
	private SpartaniaButton tab;
	public int tabIndex;

	public PiratesSettingsTab(String name)
	{
		this.name = name;
		tab = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE, name, GameAssets.instance.font26);
		this.setSize(tab.getWidth(), tab.getHeight());

		addActor(tab);
		// With transform off, the group draws its children without its own matrix, so rotation and
		// scale on this group are ignored.
		setTransform(false);
	}

	@Override
	public String getName()
	{
		return name;
	}

	public void setSelected(boolean select)
	{
		if(select)
		{
			// A fresh Color is passed, so the shared constant is never the instance the button
			// holds.
			tab.setBaseColorOverlay(new Color(Color.WHITE));
		}
		else
		{
			tab.setBaseColorOverlay(new Color(Color.DARK_GRAY));
		}
	}

}
