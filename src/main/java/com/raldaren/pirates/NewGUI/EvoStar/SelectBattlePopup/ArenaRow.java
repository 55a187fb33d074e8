/*
 * Arena row in the battle selection popup: a localized challenge label, a 20-unit gap and a custom
 * fight button, packed into one row. The button draws a rectangular row-shaped background with a
 * two-line table centered on it. The top line is the fight text. The bottom line shows the arena
 * gold cost and the shield-time reduction value, each with a half-size gold icon.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class ArenaRow extends AbstractRankRow 
	{
	public ArenaRow()
		{
		// Uses the no-argument parent constructor, so player stays null and isRealEnemy stays
		// false.
		super();

		addDescription();
		addSpace(20);
		addAttackButton();
		pack();
		}

	private void addDescription()
		{
		add(new Label(LocalizationHolder.getCurrentLocalization().CHALLENGE ,new LabelStyle(PiratesGame.instance.assets.font22, Color.WHITE)));
		}

    @Override
	protected String getButtonName()
	{
		// Not read by this class, since the overridden addAttackButton builds its own content.
		return null;
	}

	/**
	 * Builds a four-column grid. In the first row, an empty cell, the fight label spanning two
	 * columns and another empty cell center the text. The second row holds cost, icon, value and
	 * icon.
	 */
	private Table getButtonActor()
		{
		Table tab = new Table();
		
		
		//first line
		tab.add();
		// The negative bottom padding pulls the second line closer to the fight text.
		tab.add(new Label(LocalizationHolder.getCurrentLocalization().FIGHT, new LabelStyle(GameAssets.instance.font26, Color.WHITE))).colspan(2).padBottom(-5f);
		tab.add().row();
		
		//second line
		Label cost = new Label(CombatMath.arenaBattleGoldCost().toString(), new LabelStyle(GameAssets.instance.font22, Color.WHITE));
		tab.add(cost);
		Image goldIconImage = new Image(GameAssets.instance.gold);
		Image goldIconImage2 = new Image(GameAssets.instance.gold);
		tab.add(goldIconImage).width(goldIconImage.getWidth()* 0.5f).height(goldIconImage.getHeight()*0.5f).left();

		
		Label eqels = new Label(GameConfig.get().SHIELD_TIME_REDUCTION_FOR_ATTACK + "",new LabelStyle(GameAssets.instance.font22, Color.WHITE));
		tab.add(eqels);
		// Sized from the first icon, which comes from the same gold region.
		tab.add(goldIconImage2).width(goldIconImage.getWidth()* 0.5f).height(goldIconImage.getHeight()*0.5f).left();
		
		
		tab.pack();
		
		return tab;
		}

	@Override
	protected Cell addAttackButton()
		{
		// Builds the button from the background shape only, without a label, and centers the
		// custom table on it. The click handler is attached to the combined container.
		SpartaniaButton buttonActor = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, getButtonColor());
		ActorCenterTextContainer tab = new ActorCenterTextContainer(buttonActor, getButtonActor());

		ClickableFactory.setClick(tab, EvoActions.basicGUI, Sounds.click, getButtonAction());

		return add(tab);
		}

	@Override
	protected ButtonColor getButtonColor()
		{
		return ButtonColor.BLUE;
		}

	@Override
	protected AfterMethod getButtonAction()
		{
		return new AfterMethod()
			{

				@Override
				public void after()
					{

					}
			};
		}
	}
