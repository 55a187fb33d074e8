/*
 * Lays out one stat line as a single table row. The row holds the name label, a 30×30 head icon or
 * an empty cell of the same size, and the current value. When a next value is given, an arrow and
 * the next value in green follow. hideNext hides the arrow and the next value after construction.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.Enums.Stats;
import com.raldaren.pirates.PiratesGame;

public class StatContainer extends Table
{
	private Label _now;
	private Label _next;
	private Label _statName;
	private Image arrow;
	private Image img;

	public StatContainer(Stats.Stat stat, String nowText, String nextText)
	{
		_now 		= new Label(nowText, new LabelStyle(PiratesGame.instance.assets.font32, Color.WHITE));
		_next 		= new Label(nextText, new LabelStyle(PiratesGame.instance.assets.font32, Color.GREEN));
		_statName   = new Label(Stats.getName(stat), new LabelStyle(PiratesGame.instance.assets.font32, Color.WHITE));
		arrow 		= new Image(PiratesGame.instance.assets.arrow);

		TextureRegion warriorIcon = Stats.getWarriorHeadIcon(stat);
		
		if(warriorIcon != null) img = new Image(warriorIcon);
		
		this.add(_statName).width(185).padRight(5);
		// An empty cell of the same size stands in for a missing icon, so the value columns line
		// up with rows that have one.
		if(img != null) this.add(img).width(30).height(30).padRight(10);
		else this.add().width(30).height(30).padRight(10);
		this.add(_now).width(80).padRight(5);
		// The two-argument constructor passes null here, so the arrow and next label are created
		// but never added; hideNext still works because both objects exist.
		if(nextText != null)
		{
			this.add(arrow).width(20).padRight(5);
			this.add(_next);
		}

		this.pack();
	}
	
	public StatContainer(Stats.Stat stat, String nowText)
	{
		this(stat, nowText, null);
	}

	
	public void hideNext()
	{
		this.arrow.setVisible(false);
		if (_next != null) {
			this._next.setVisible(false);
		}
	}
}
