/*
 * Wraps a prize card in a group sized to it, with the card centered inside. A chest card gets a
 * gold amount label on its card base, such as "X5" for 5. A loot card instead floats up and down
 * forever and gets a fading-in name label that reads gold or ambrosia depending on the currency.
 * Amount, currency and sound are kept for callers, and removeAllSurroundingActors stops the motion
 * and strips the extras.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardFromChest;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.LootCard;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class PrizeActor extends Group
{

	private boolean showAmount = false;
	/**
	 * Stays special for chest cards, since only the loot card constructor sets a currency.
	 */
	private Currency curr = Currency.special;
	private long amount;
	private Sounds sound;
	private Group baseGroup;
	private Label cardNameLabel;

	public PrizeActor(CardFromChest actor, long amount, Sounds sound)
	{
		this.amount = amount;
		this.showAmount = true;
		this.sound = sound;
		baseGroup = actor;
		
		init(actor);
	}
	
	public PrizeActor(LootCard actor, long amount, Currency curr, Sounds sound)
	{
		this.curr = curr;
		this.amount = amount;
		this.sound = sound;
		baseGroup = actor;
		
		init(actor);
	}

	private void init(CardFromChest actor)
	{
		setSize(actor.getWidth(), actor.getHeight());
		actor.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		addActor(actor);
		
		if (this.showAmount)
		{
			Label lblAmount = new Label("X" + this.amount, new Label.LabelStyle(GameAssets.instance.font38, Color.GOLD));
			
			lblAmount.setPosition(10, getHeight() / 2f, Align.top);
			actor.addActorToCardBase(lblAmount);
		}
		
		this.setOrigin(Align.center);
	}
	
	private void init(LootCard actor)
	{
		setSize(actor.getWidth(), actor.getHeight());
		actor.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		addActor(actor);
		
		if (this.showAmount)
		{
			Label lblAmount = new Label("X" + this.amount, new Label.LabelStyle(GameAssets.instance.font38, Color.GOLD));
			
			lblAmount.setPosition(10, getHeight() / 2f, Align.center);
			actor.addActor(lblAmount);
		}
		
		// After 0.3 seconds the card rises 20 over 1 second, falls 40 over 2 and rises 20 over 1.
		// Each 4-second cycle ends where it began, so the card stays within 20 of its start.
		actor.addAction(Actions.delay(0.3f, Actions.forever
			(
				Actions.sequence
				(
					Actions.moveBy(0, 20, 1, Interpolation.pow2Out),
					Actions.moveBy(0, -40, 2,Interpolation.pow2),
					Actions.moveBy(0, 20, 1,Interpolation.pow2In)
				)
            )));
		
		this.setOrigin(Align.center);
		
		this.cardNameLabel = new Label((curr.equals(Currency.gold)) ? LocalizationHolder.getCurrentLocalization().GOLD : LocalizationHolder.getCurrentLocalization().AMBROSIA_NAME, new Label.LabelStyle(GameAssets.instance.font42, Color.WHITE));
		this.addActor(cardNameLabel);
		this.cardNameLabel.setPosition(this.getX(Align.right) + 160, getHeight() * 0.75f, Align.bottom);
		// Alpha is forced to 0 first, then after 0.45 seconds it fades to full over 0.25 seconds.
		this.cardNameLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.45f, Actions.alpha(1,0.25f))));
	}

	public long getAmount()
	{
		return this.amount;
	}
	
	public Currency getCurrency()
	{
		return this.curr;
	}
	
	public Sounds getSound()
	{
		return this.sound;
	}

	public void removeAllSurroundingActors()
	{
		this.baseGroup.clearActions();
		// Centering again undoes any offset the float animation left when its actions were
		// cleared.
		this.baseGroup.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
		
		if (this.baseGroup instanceof CardFromChest)
		{
			((CardFromChest) baseGroup).removeSurroundingActors();
		}
		else if (this.baseGroup instanceof LootCard && this.cardNameLabel != null)
		{
			this.cardNameLabel.remove();
		}
	}
}
