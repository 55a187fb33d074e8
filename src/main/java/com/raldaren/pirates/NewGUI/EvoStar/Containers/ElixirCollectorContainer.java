/*
 * Shows the battle's elixir as a bar. A per-frame action reads fightingHud.battle.elixir and
 * refreshes the base bar, which moves only in whole units, and tempFill, which also shows the
 * fraction. The same action pulses the bar near each whole unit and sizes a white or red overlay
 * to the elixir cost of the card held in CurrentCardHolder. BaseBar hooks are overridden to build
 * the two fill actors, the text and the bar values. The action uses tempFill and
 * whiteOverlayEffect, which only underFill and overFillEffect create.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.BaseBar;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TextureDrawByMask;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TexturePartGrowActor;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.fight.FightHud;
import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.raldaren.pirates.strings.GameConfig;

import java.text.DecimalFormat;

public class ElixirCollectorContainer extends BaseBar 
{
    /**
     * "#0" prints at least one digit and no decimals.
     */
    private DecimalFormat df = new DecimalFormat("#0");
    
    protected Actor icon;
    
    /**
     * Source of every elixir reading; only getElixirAmountString checks it for null.
     */
    FightHud fightingHud;
    
    public ElixirCollectorContainer(FightHud fightHUD)
    {
        super(GameAssets.instance.powderBarBG, GameAssets.instance.powderBarFG, GameAssets.instance.powderBarFill, BarType.NO_TYPE);
        
        // Stored before init(), which adds the action and the text that read the battle.
        fightingHud = fightHUD ;
        
        init();
        EventBus.register(this);
        // In scene2d a Group without transform ignores scale for its children, so the scaleTo
        // pulse needs this.
        setTransform(true);
    }
     
    //----------------------------//
    //--------- Actions ----------//
    //----------------------------//
    
    private Action getElixirAction()
    {
        // The inner action returns true, so forever restarts it and it runs once per frame.
        // Action.restart() is empty by default, so isAnimatingBar keeps its value across repeats.
        return Actions.forever(new Action()
        {
        	// Stays true for the whole 0.5 s pulse so a new pulse is not queued every frame.
        	boolean isAnimatingBar = false;
        	
            @Override
            public boolean act(float delta)
            {
                updateBar();
                // Example: elixir 4.7 with MAX_ELIXIR 10 gives 470 of the fill mask's 1000 steps.
                setOnlyTempPercentageValue(getTempBarPercentage());

                // Pulse the bar each time the elixir reaches a whole number
                if(fightingHud.battle.elixir != GameConfig.get().MAX_ELIXIR && !isAnimatingBar && Float.valueOf((float)Math.floor(fightingHud.battle.elixir)).compareTo(Float.valueOf(((float)Math.floor(fightingHud.battle.elixir*10) /10))) == 0)
            	{
                	float incWidth = (getWidth()*0.02f)/2;
                	float incHeight = (getHeight()*0.02f)/2;
                	
                	isAnimatingBar = true;
                	// Grows 2% over 0.25 s and returns over 0.25 s, scaling about the centre
                	// origin set in init().
                	addAction(Actions.sequence(Actions.scaleTo(1.02f, 1.02f, 0.25f, Interpolation.linear), 
                			Actions.scaleTo(1, 1, 0.25f,Interpolation.linear),
                			new Action() 
                			{
								@Override
								public boolean act(float delta) 
								{
									// Completes at once, allowing the next pulse.
									isAnimatingBar = false;
									return true;
								}
							}));
            	}
                
                if (CurrentCardHolder.getCurrentCard() != null)
                {
                    Integer elixirCount = CurrentCardHolder.getCurrentCard().getCardCollectibleData().elixirCount;
                    setWhiteOverlayEffectFill(elixirCount);
                    
                    // Red when the card costs more than the elixir held, white otherwise; both the
                    // mask's element colour and its tint change.
                    if(fightingHud.battle.elixir < elixirCount)
                    {
                        ((TextureDrawByMask)whiteOverlayEffect.getTexturePart()).setElementColor(Color.RED);
                        whiteOverlayEffect.getTexturePart().setTintColor(1f, 0, 0, 1f);
                    }
                    else
                    {
                        ((TextureDrawByMask)whiteOverlayEffect.getTexturePart()).setElementColor(Color.WHITE);
                        whiteOverlayEffect.getTexturePart().setTintColor(1f, 1f, 1f, 1);
                    }
                }
                else
                {
                    // A start of 1000 leaves the overlay empty.
                    setWhiteOverlayEffectFill(0);
                }

                return true;
            }
        });
    }
    
    private String getElixirAmountString()
    {
    	float powder = 0;
    	
    	if (fightingHud != null && fightingHud.battle != null)
    	{
    		// Flooring before the "#0" format shows whole units only: 3.7 prints as 3.
    		// The clamp keeps the printed value from going negative.
    		powder = (float)Math.floor(fightingHud.battle.elixir);
    		
    		if(powder < 0)
    		{
    			powder = 0;
    		}
    	}
    	
    	// Pads one-digit values so 7 shows as " 7" and 10 as "10"; with no battle the result is "
    	// 0".
    	String valueToReturn = powder < 10 ? " " : "";
    	valueToReturn += df.format(powder);
    	
    	return valueToReturn;
    }
    
    //-----------------------------//
    //--------- Designing ---------//
    //-----------------------------//
    
    /**
     * Initialize the power bar with all its children actors
     */
    private void init()
    {
    	// Init icon
    	icon = new Image(GameAssets.instance.powder);
    	// With Align.center the icon's centre sits on the bar's left edge, x = 0.
    	icon.setPosition(0, icon.getHeight() / 3.2f,Align.center);
    	addActor(icon);
    	
    	// Must come after the icon is placed, because the text group is centred on the icon.
    	initText();
    	addAction(this.getElixirAction());  
    	
    	// Centre origin makes the pulse grow evenly about the middle.
    	setOrigin(Align.center);
    	icon.setTouchable(Touchable.disabled);    	
    }
    
    private void initText()
    {
        Group txtGroup = new Group();
        
        // Built with "10" so the group is sized for two digits.
        text = new Label("10", new Label.LabelStyle(getFontSize(), Color.WHITE));
        text.setOrigin(Align.center);
        txtGroup.setSize(text.getWidth(),text.getHeight());
        txtGroup.setOrigin(Align.center);
              
        text.setPosition(text.getPrefWidth()/2,  txtGroup.getHeight() / 2, Align.center);
        txtGroup.addActor(text);
        
        // Centres the number over the icon.
        txtGroup.setPosition(icon.getX(Align.center), icon.getY(Align.center), Align.center);
        addActor(txtGroup);
        
        setText("10");
        txtGroup.toFront();
    }

    @Override
    protected int getTextAlignment()
    {
        return Align.center;
    }
    
    @Override
    protected void addText()
    {
        // Empty because the text is created in initText() method
    }

    @Override
    protected String getBarString()
    {
    	return getElixirAmountString();
    }

    @Override
    protected int getBarPercentage()
    {
    	// Floors before scaling, so 4.7 of 10 gives 40 and the main fill steps by whole units
    	// while tempFill shows 470/1000.
    	return (int) ((float)Math.floor(fightingHud.battle.elixir) / GameConfig.get().MAX_ELIXIR * 100);
    }
    
    final void setOnlyTempPercentageValue(int percent)
    {
        tempFill.getTexturePart().SetEnd(percent, 100);
    }
    
    protected int getTempBarPercentage()
    {
    	return (int) ((fightingHud.battle.elixir/GameConfig.get().MAX_ELIXIR) * 1000);
    }

    @Override
    protected float getFillXPosOffset()
    {
        return 0.005f;
    }
    
    public void setWhiteOverlayEffectFill(int valueForLeft)
    {
        // One elixir unit is 100 of the mask's 1000 steps: cost 3 gives a start of 700, cost 0
        // gives 1000.
        whiteOverlayEffect.getTexturePart().SetStart(1000 - valueForLeft * 100, 0);
    }
    
    @Override
    protected void overFillEffect()
    {
        // The 1000-step mask matches the values setWhiteOverlayEffectFill passes.
        whiteOverlayEffect = new TexturePartGrowActor(new TextureDrawByMask(GameAssets.instance.powderBarWhiteBorder, 1000));
        whiteOverlayEffect.setPosition(getWidth() * getFillXPosOffset(), -getHeight()* 0.05f, Align.left);
        setWhiteOverlayEffectFill(0);
        addActor(whiteOverlayEffect);
    }
    
    protected TexturePartGrowActor tempFill;
    
    @Override
    protected void underFill()
    {
        // Same fill texture at 35% alpha, so the fractional progress appears as a faint strip past
        // the floored main fill.
        tempFill = new TexturePartGrowActor(new TextureDrawByMask(GameAssets.instance.powderBarFill, 1000));
        tempFill.setPosition(getWidth() * getFillXPosOffset(), getHeight() * 0.1f, Align.left);
        tempFill.getTexturePart().setTintColor(1f, 1f, 1f, 0.35f);
        setOnlyTempPercentageValue(0);
        addActor(tempFill);
    }
    
    protected TexturePartGrowActor whiteOverlayEffect;

	@Override
	protected void setText(String str)
	{
		super.setText(str);
		
		// Repacks because the width changes with the digit count, then recentres the label inside
		// its group.
		text.pack();
		text.setPosition(text.getPrefWidth()/4,  text.getHeight() / 2, Align.center);
	}
}
