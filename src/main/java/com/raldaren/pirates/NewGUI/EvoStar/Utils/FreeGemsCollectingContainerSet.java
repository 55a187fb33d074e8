/*
 * Turns a container actor into the free-gems collector of a fight HUD. The constructor only stores
 * references, and nothing is wired until set() runs. set() builds a collection animation aimed at
 * the HUD's gems bar, picks the click sound, installs the click behaviour and names the container.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.pirates.holders.ReservedSlotQ;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.fight.FightHud;
import com.raldaren.pirates.fight.FightState;

public class FreeGemsCollectingContainerSet
{
	private Actor                       _container;
	private ReservedSlotQ               _giveGemsEvent;
	private Currency                    _currency;
	private Sounds                      sound;
	private NewCollectionAnimation      anim;
	FightHud                            _hud;
	private AfterMethod                 _afterClickMethod;

	/** constructor. */
	public FreeGemsCollectingContainerSet(Actor container,	FightHud hud, ReservedSlotQ giveGemsEvent, AfterMethod afterClickMethod)
	{
		this._giveGemsEvent = giveGemsEvent;
		this._currency = Currency.gems;
		this._container = container;
		this._hud = hud;
		this._afterClickMethod = afterClickMethod;
	}

	/**
	 * set animation
	 */
	private void setAnimation(FightHud hud)
	{
		// Needs a non-null hud with bars, since the animation targets its gems bar.
		anim = new NewCollectionAnimation(_container, hud.getBars().gemsBar, NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);

	}

	/**
	 * set click option
	 */
	private void setClick()
	{
		ClickableFactory.setClick(_container, ActionsFactory.EvoActions.onlyScale, sound, new AfterMethod()
		{
			@Override
			public void after()
			{
				// The click only reacts in these two fight states, where it shows a temporary
				// message; in any other state the callback does nothing.
				if (_hud.getState() == FightState.beforeBattleStarted || _hud.getState() == FightState.afterBattleStarted)
				{
					TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().DEFEAT_BARBARIANS);
				} 
			}
		});
	}

	private void setClickSound()
	{
		this.sound = Sounds.goldCollect;
	}

	private void setName()
	{
		_container.setName("CrystalsCollectorBtn");
	}

	/**
	 * all together now
	 */
	public void set()
	{
		// setClickSound must run before setClick, because setClick passes the sound field as it is
		// at call time and would otherwise pass null.
		setAnimation(_hud);
		setClickSound();
		setClick();
		setName();
	}

}
