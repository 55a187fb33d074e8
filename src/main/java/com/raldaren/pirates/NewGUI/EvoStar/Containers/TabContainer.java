/*
 * A tab built from two images of the same title background with a title label on top. setSelected
 * shows exactly one of the two images, and isSelected reads which one is visible. flipTab turns
 * both images upside down around the tab's centre.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;

public class TabContainer extends ActorBaseContainer
{
	private Image unselected;
	private Image selected;
	private final Label title;

	public TabContainer(String titleStrValue)
	{
		super(new Image(PiratesGame.instance.assets.popupTitleBackground));

		this.unselected = (Image) base;
		this.selected = new Image(PiratesGame.instance.assets.popupTitleBackground);
		
		addActor(selected);

		title = new Label(titleStrValue, new LabelStyle(PiratesGame.instance.assets.font32, Color.WHITE));
		// Centres the title horizontally; the vertical value is the label's own current centre, so
		// its vertical place stays unchanged.
		title.setPosition(this.getWidth()/2, title.getY(Align.center), Align.center);
		title.setTouchable(Touchable.disabled);// pass  touch to base !

		addActor(title);

		setSelected(false);
	}

	public void flipTab()
	{
		base.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		base.rotateBy(180);

		selected.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		selected.rotateBy(180);

		// Rotating the images does not move the label, so it is nudged up by half its text height;
		// each further call shifts it up again.
		title.setY(title.getY() + title.getGlyphLayout().height / 2);
	}

	public boolean isSelected()
	{
		return selected.isVisible();
	}

	public void setSelected(boolean to)
	{
		this.selected.setVisible(to);
		unselected.setVisible(!to);
	}
}
