/*
 * Base Table for one row of the battle selection popup, built left to right by the add helpers in
 * the order a subclass calls them. Subclasses shape the action button by overriding the getButton
 * hooks, which addAttackButton reads when it builds the button. The currency helpers reserve
 * fixed-width cells, so columns line up across rows. The flag helpers put a small clan flag,
 * top-aligned, near a group's right edge. Only addFlag stores its flag in the flag field, and
 * updateFlag later changes that stored flag.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.CurrencyAndAmountHorizontalContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;

abstract public class AbstractRow extends Table 
	{
	/**
	 * Set by subclasses to the clan the row shows. None of the base methods here read it.
	 */
	protected UserClanModel relevantClan;
	/**
	 * Flag created by addFlag; updateFlag needs it to exist.
	 */
	protected ClanFlag flag;
	
	protected String buttonName()
	{
	    return "";
	}
	
	protected AfterMethod getButtonAction()
	{
	    return null;
	}
	
	protected String getButtonName()
	{
	    return "";
	}
	  
    protected ButtonColor getButtonColor()
    {
        return ButtonColor.NEW_LIGHT_BLUE;
    }
    
    protected BitmapFont getButtonFont()
    {
        return PiratesGame.instance.assets.font26;
    }
	
	/**
	 * The button takes its color, label and font from the overridable hooks, plays the click
	 * sound, and runs getButtonAction on click. The cell is returned so callers can add layout
	 * constraints.
	 */
	protected Cell addAttackButton()
	    {

		    SpartaniaButton buttonActor = new SpartaniaButton(ButtonShape.NEW_GUI_BTN,getButtonColor(), getButtonName() ,getButtonFont());
		       
		    ClickableFactory.setClick(buttonActor,EvoActions.basicGUI,Sounds.click, getButtonAction());	
			
			// The actor name is fixed here whatever the subclass label is.
			buttonActor.setName("OPPONENT_ACTION_BUTTON");
			
			return add(buttonActor);
		    
	    }
	 
	// ====================================
    // Add currency mini-view: the currency icon followed by the amount actor
    // ====================================
    protected void addCurrency(Actor currencyAmount, TextureRegion currencyIcon)
    {
        // without an amount actor an empty label takes its place
        Actor tempCurrencyAmount = currencyAmount;
        
        if (currencyAmount == null)
        {
            tempCurrencyAmount = new Label("", new LabelStyle(GameAssets.instance.font28, Color.WHITE));
            ((Label)tempCurrencyAmount).pack();
        }
        
        Image currencyIconImg = new Image(currencyIcon);
        currencyIconImg.setOrigin(Align.center);
        // Scale changes only drawing; getWidth still returns the unscaled width, and the cell
        // width below uses that.
        currencyIconImg.setScale(0.7f);
        
        HorizontalGroup currencyGroup = new HorizontalGroup();
        currencyGroup.align(Align.center);
        
        currencyGroup.addActor(currencyIconImg);
        currencyGroup.addActor(tempCurrencyAmount);
        
        currencyGroup.pack();
        
        // Measuring label, never added. Its preferred width reserves room for an amount as wide as
        // a timer text, so the column width stays the same as the amount changes.
        Label dumbLabel = new Label("XX:XX:X", new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));
        
        add(currencyGroup).width(currencyIconImg.getWidth() + dumbLabel.getPrefWidth());
    }
	
	protected void addSpace(int space){
 	    add(new Actor()).width(space);
	}

    /**
     * Same as the five-argument form with isRelevant set to true.
     */
    protected void addCurrency(Long stealingAmount, TextureRegion currencyIcon, boolean isAmountNumber, boolean addNoRelevantSpace)
    {
        addCurrency(stealingAmount, currencyIcon, isAmountNumber, addNoRelevantSpace, true);
    }

	// ====================================
    // Add currency mini-view for the stealing amount, or an empty cell when there is none
    // ====================================
    protected void addCurrency(Long stealingAmount, TextureRegion currencyIcon, boolean isAmountNumber, boolean addNoRelevantSpace, boolean isRelevant)
    {
        // Fills in the default icon scale of 0.7.
        addCurrency(stealingAmount, currencyIcon, isAmountNumber, addNoRelevantSpace, isRelevant, 0.7f);
    }

    protected void addCurrency(Long stealingAmount, TextureRegion currencyIcon, boolean isAmountNumber, boolean addNoRelevantSpace, boolean isRelevant, float scale)
    {
        // A null amount is treated as zero, so it takes the empty-cell path.
        if (stealingAmount == null) stealingAmount = 0L;
        
        // Only positive amounts are drawn. For example, 250 becomes the text "250" beside the icon
        // in a 100-wide cell aligned left. Zero or negative amounts leave an empty 100-wide cell,
        // so the columns still line up.
        if (stealingAmount > 0)
        {
            Image currencyIconImg = new Image(currencyIcon);
            currencyIconImg.setOrigin(Align.center);
            currencyIconImg.setScale(scale);
            add(new CurrencyAndAmountHorizontalContainer(currencyIconImg, "" + stealingAmount)).width(100).left();
        }
        else
        {
            // add empty space
            
            add().width(100);
        }
    }
	
	/**
	 * Adds nothing for a null clan, a null emblem or emblem index 0. Otherwise it stores a
	 * 0.2-scale flag whose top center sits at the group's top, 5 units in from its right edge.
	 */
	protected void addFlag(Group group, UserClanModel clan)
		{
		if (clan != null && clan.emblemIndex != null && clan.emblemIndex.intValue() != 0)
			{
			flag = new ClanFlag(clan.flagColorIndex, clan.emblemIndex, clan.emblemColorIndex, 0.2f);
			flag.setPosition(group.getWidth()-5, group.getHeight(),Align.top);
			
			group.addActor(flag);
			}
		}
	
	/**
	 * Uses the same checks and placement as addFlag, but returns the flag, or null, and does not
	 * store it in the flag field.
	 */
	protected ClanFlag addStaticFlag(Group group, UserClanModel clan)
		{
		ClanFlag flag;
		if (clan != null && clan.emblemIndex != null && clan.emblemIndex.intValue() != 0)
			{
			flag = new ClanFlag(clan.flagColorIndex, clan.emblemIndex, clan.emblemColorIndex, 0.2f);
			flag.setPosition(group.getWidth()-5, group.getHeight(),Align.top);
			group.addActor(flag);
			return flag;
			}
		
		return null;
		}
	
	/**
	 * Always builds a flag from the raw indices, without the emblem check.
	 */
	protected ClanFlag addStaticFlag(Group group, int flagColor, int emblemIndex, int emblemColor)
		{
		ClanFlag flag = new ClanFlag(flagColor, emblemIndex, emblemColor, 0.2f);
		flag.setPosition(group.getWidth()-5, group.getHeight(),Align.top);
		group.addActor(flag);
		return flag;
		
		}
	
	/**
	 * Changes the stored flag in place when the clan passes the emblem check, so addFlag must have
	 * created it first.
	 */
	protected void updateFlag(UserClanModel clan)
		{
		if (clan != null && clan.emblemIndex != null && clan.emblemIndex.intValue() != 0)
			{
			flag.update(clan.flagColorIndex, clan.emblemIndex, clan.emblemColorIndex);
			}
		}
	}
