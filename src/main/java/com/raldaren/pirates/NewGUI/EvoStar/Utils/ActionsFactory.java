/*
 * Builds scene2d Action chains that serve as touch feedback for UI actors, chosen by getAction
 * from an EvoActions value. Each builder constructs new actions on every call from three shared
 * settings: a 0.1 relative scale step, a 0.1 second base duration and a mid-grey tint. Most
 * effects shrink and grey the actor, then grow it back by the same step and return it to white, so
 * the actor's net scale does not change. The long-press pair splits that into two separate calls
 * that must be used together.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ActionsFactory
{
	private static float amountY = 0.1f;

	private static float duration = 0.1f;

	private static Color tintColor = new Color(0.5f, 0.5f, 0.5f, 1f);

	private static Action basicGUIAction()
	{
		// Two 0.05 s halves: scale by -0.1 while tinting grey, then by +0.1 back to white, then a
		// 0.01 s pause, for 0.11 s in all.
		return Actions.sequence(Actions.parallel(Actions.scaleBy(-amountY, -amountY, duration / 2),
				Actions.color(tintColor, duration / 2)), Actions.parallel(Actions.scaleBy(amountY, amountY, duration / 2),
				Actions.color(Color.WHITE, duration / 2)), Actions.delay(0.01f));
	}

	private static Action basicTableAction()
	{
		// Scene2d tables only draw their scale when transform is on, so transform is enabled for
		// the press animation and switched off again afterwards.
		return Actions.sequence(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				if(actor instanceof Table)
				{
					((Table)actor).setTransform(true);
				}
				return true;
			}
		}, getAction(EvoActions.basicGUI), new Action()
		{
			@Override
			public boolean act(float delta)
			{
				if(actor instanceof Table)
				{
					((Table)actor).setTransform(false);
				}
				return true;
			}
		});
	}

	private static Action createLevel()
	{
		return Actions.sequence(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				return true;
			}
		}, basicGUIAction());
	}

	private static Action exitBtn()
	{
		return Actions.sequence(Actions.color(tintColor, duration / 2), Actions.color(Color.WHITE, duration / 2),
				Actions.delay(0.01f));
	}

	public static Action getAction(EvoActions actEn)
	{
		Action ans = null;

		switch(actEn)
		{
			case basicGUI:
				ans = basicGUIAction();
				break;
			case quickGUI:
				ans = quickTreeGUIAction();
				break;
			case exitBtn:
				ans = exitBtn();
				break;
			case basicTable:
				ans = basicTableAction();
				break;
			case onlyScale:
				ans = starsBtn();
				break;
			case startLevel:
				ans = createLevel();
				break;
			case longPressDown:
				ans = longPressDown();
				break;
			case quickGUI2:
				ans = quickGUI2Action();
				break;
			case longPressUp:
				ans = longPressUp();
				break;
		}

		return ans;
	}

	/**
	 * Leaves the actor shrunk by 0.1 and grey, and longPressUp restores both, so each down call
	 * needs one matching up call.
	 */
	private static Action longPressDown()
	{
		return Actions.sequence(Actions.parallel(Actions.scaleBy(-amountY, -amountY, duration / 2),
				Actions.color(tintColor, duration / 2)));
	}

	private static Action longPressUp()
	{
		return Actions.sequence(Actions.parallel(Actions.parallel(Actions.scaleBy(amountY, amountY, duration / 2),
				Actions.color(Color.WHITE, duration / 2)), Actions.delay(0.01f)));
	}

	private static Action quickGUI2Action()
	{
		float dur;
		// A faster press: each half lasts 0.1 / 8 = 0.0125 s and the trailing pause lasts 0.0025
		// s.
		return Actions.sequence(
				Actions.parallel(Actions.scaleBy(-amountY, -amountY, (dur = (duration / 8))), Actions.color(tintColor, dur)),
				Actions.parallel(
						Actions.scaleBy(amountY, amountY, (dur = (duration / 8))),
						Actions.color(Color.WHITE, duration / 8)), Actions.delay(0.01f / 4));
	}

	private static Action quickTreeGUIAction()
	{
		float amountMoveX = 2f;
		float amountMoveYandX = amountMoveX * 2;
		float dur = 0.1f;

		// Horizontal shake: move 2 left, then three cycles of 4 right and 4 left, then 2 right.
		// The actor ends where it started after 0.05 + 0.6 + 0.05 + 0.05 = 0.75 s, including the
		// last pause.
		return Actions.sequence(Actions.moveBy(-amountMoveX, 0f, dur / 2), Actions.repeat(3, 
											Actions.sequence(Actions.moveBy(amountMoveYandX, 0f, dur),
											Actions.moveBy(-amountMoveYandX, 0, dur))),Actions.moveBy(amountMoveX, 0f, dur / 2), Actions.delay(dur / 2));

	}

	private static Action starsBtn()
	{
		return Actions.sequence(Actions.parallel(Actions.scaleBy(-amountY, -amountY, duration / 2)),
				Actions.parallel(Actions.scaleBy(amountY, amountY, duration / 2)), Actions.delay(0.01f));

	}

	public enum EvoActions
	{
		basicGUI,
		basicTable,
		onlyScale,
		startLevel,
		exitBtn,
		longPressDown,
		quickGUI,
		quickGUI2,
		longPressUp
	}

}
