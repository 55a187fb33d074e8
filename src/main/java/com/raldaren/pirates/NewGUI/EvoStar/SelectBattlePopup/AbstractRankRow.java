/*
 * Base row for opponent entries in the battle selection popup. It keeps the opponent model and its
 * real-enemy flag, and it adds a fixed-width name column that optionally has a group name under
 * it. It also supplies an action button that closes the popup when clicked.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.colors.Colors;

abstract public class AbstractRankRow extends AbstractRow 
	{
	public OpponentIdentificationModel player;
	/**
	 * Copied from the opponent model at construction. It stays false when the no-argument
	 * constructor is used.
	 */
	protected boolean isRealEnemy;
	
	public AbstractRankRow() {}
	public AbstractRankRow(OpponentIdentificationModel player)
		{
		super();
		this.player = player;
		this.isRealEnemy = player.isRealEnemy();
		}

	// ====================================
	// Add name (and group name if needed) of attacked opponent
	// ====================================
	protected void addName(String opponentName, String grounpName)
		{
		// Never added to the row; its measured width for a string of wide characters fixes the
		// name column width, so rows line up whatever the name length.
		Label dumbLabel = new Label("WWWWWWWWWWWWW",new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));
		Label opponentNameLabel = new Label(opponentName,new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));
		
		// With a group name, both labels go into a WidgetGroup twice the measuring label's height.
		// The group label sits 30 units below the name.
		if (grounpName != null)
		{
			Label groupNameLabel = new Label(grounpName,new LabelStyle(PiratesGame.instance.assets.font28, Colors.TEAL));
			WidgetGroup nameGroup = new WidgetGroup();
			nameGroup.setSize(dumbLabel.getWidth(), dumbLabel.getHeight() * 2);
			
			groupNameLabel.setY(opponentNameLabel.getY()- 30);
			
			nameGroup.addActor(opponentNameLabel);
			nameGroup.addActor(groupNameLabel);
			
			add(nameGroup).width(dumbLabel.getWidth()).padLeft(10);
		}
		else
		{
			add(opponentNameLabel).width(dumbLabel.getWidth()).padLeft(10);
		}
		}

    /**
     * A separate hook from getButtonName. The inherited addAttackButton takes the label from
     * getButtonName and sets this same actor name itself.
     */
    @Override
    protected String buttonName()
    {
        return "OPPONENT_ACTION_BUTTON";
    }

    @Override
	protected AfterMethod getButtonAction()
	{
		// Clicking the row's action button closes the current popup.
		return new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.closePopup();
			}
		};
	}
	}
