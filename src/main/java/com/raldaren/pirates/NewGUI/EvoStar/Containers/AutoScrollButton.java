package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.fight.FightHud;

/**
 * The battle's auto-scroll toggle: a tap turns on or off the camera following the leading unit.
 * The icon is dimmed while auto-scroll is off (dragging the field turns it back on).
 */
public class AutoScrollButton extends Image
{
	private final FightHud fightHud;

	public AutoScrollButton(final FightHud fightHud)
	{
		super(GameAssets.instance.autoScrollOff);
		this.fightHud = fightHud;

		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				fightHud.battle.autoScroll = !fightHud.battle.autoScroll;
			}
		});
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		setColor(fightHud.battle.autoScroll ? Color.WHITE : Color.GRAY);
	}
}
