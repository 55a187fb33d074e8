/*
 * Holds a warrior type with a count and a level that four step buttons change in place; the public
 * fields are the live values, and every click rewrites both labels from them.
 */
package com.raldaren.pirates.NewGUI.EvoStar.InitiateTestBattleScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.WarriorType;

/**
 * One row of the test battle setup: a warrior type on one side, with "-" and "+" for how many
 * and for their level. The screen reads m_num and m_level when the battle starts.
 */
public class AddWarriorContainer extends Table
{
	public final WarriorType charType;
	public int m_num;
	public int m_level;

	private final Label numLabel, levelLabel;

	public AddWarriorContainer(WarriorType charType, boolean isAlly, int num, int level)
	{
		this.charType = charType;
		this.m_num = num;
		this.m_level = level;

		// Allies are green and enemies red; the same style serves the name and both value labels.
		LabelStyle style = new LabelStyle(GameAssets.instance.font28, isAlly ? Color.GREEN : Color.RED);
		add(new Label(charType + (isAlly ? " (ally)" : " (enemy)"), style)).width(400).left();

		// Created empty and filled by updateLabels before pack, so the table measures the real
		// text.
		numLabel = new Label("", style);
		levelLabel = new Label("", style);
		// Each button passes whether it steps the count or the level, and by -1 or +1.
		add(getStepButton("-", true, -1));
		add(numLabel).width(80);
		add(getStepButton("+", true, 1)).padRight(40);
		add(getStepButton("-", false, -1));
		add(levelLabel).width(120);
		add(getStepButton("+", false, 1));
		updateLabels();
		pack();
	}

	private Label getStepButton(String text, final boolean isNum, final int step)
	{
		Label button = new Label(text, new LabelStyle(GameAssets.instance.font38, Color.WHITE));
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				// Neither value goes below 0.
				if (isNum) m_num = Math.max(0, m_num + step);
				else m_level = Math.max(0, m_level + step);
				// With m_num at 0, a "-" click gives max(0, -1) = 0, so the label stays "x0".
				updateLabels();
			}
		});
		return button;
	}

	private void updateLabels()
	{
		// Shows, for example, "x3" and "lv 2".
		numLabel.setText("x" + m_num);
		levelLabel.setText("lv " + m_level);
	}
}
