/*
 * Draws a battle HP bar: a black base with a health fill that is tinted sky blue or red by team on
 * every update. The top image and text label are removed or hidden. The bar shows only while
 * partly filled. Changes to scale and size are passed on to the fill and base, and the bar has a
 * bounce effect.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.battle.ActorEffects;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.colors.Colors;

public class TeamColoredHpBar extends AmountBar {
           
    /**
     * The constructor always overwrites this from its team argument.
     */
    boolean isTeamBlue = true;

    public TeamColoredHpBar(double startValue, double desiredValue , boolean team) {
        super( BattleTextureAtlas.getBlackFillRegion(), BattleTextureAtlas.getBlackFillRegion(), BattleTextureAtlas.getHealthBarRegion(), startValue, desiredValue, BarType.HP_BAR);
        UnUseFullLabel();
        top.setVisible(false);
        
        this.setTransform(false);
        this.setTouchable(Touchable.disabled);
        
        this.text.remove();
        
        this.isTeamBlue = team;
         
        this.fill.setPosition(this.getWidth() * 0, this.getHeight() * 0, Align.left);
        
        ActorEffects.addBounce(this);
    }

    private void setVisibleIfNeeded() {

       // Example: at 100% the bar hides; at 45% it shows; at 0% it shows only if currentAmount is
       // above 0.
       this.setVisible(this.getBarPercentage() < 100 && (this.getBarPercentage() > 0 || this.currentAmount > 0 ) );
           
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        super.drawChildren(batch, parentAlpha);
    }
    
    @Override
	protected String getBarString() {
		// Gives the percentage as a fraction; for example, 45 gives "0.45".
		return "" + (this.getBarPercentage() / 100f);
	}
    
    @Override
    public void setScale(float scale) {
    	// The fill and base are given the same scale as the bar.
    	super.setScale(scale);
    	fill.setScale(scale);
    	base.setScale(scale);
    }
    
    @Override
    public void setScaleX(float scaleX) {
    	super.setScaleX(scaleX);
    	fill.setScaleX(scaleX);
    	base.setScaleX(scaleX);
    }
    
    @Override
    public void setScaleY(float scaleY) {
    	super.setScaleY(scaleY);
    	fill.setScaleY(scaleY);
    	base.setScaleY(scaleY);
    }   
    
    @Override
    public void setSize(float width, float height) {
    	super.setSize(width, height);
    	// The fill and base are null-checked here before they are resized.
    	if (fill != null) {
    		fill.setSize(width, height);
		}
    	if (base != null) {
    		base.setSize(width, height);
		}
    }
    
    @Override
	protected void updateBar() {
		super.updateBar();
		setVisibleIfNeeded();
		Color color;
		if (isTeamBlue) {
			color = Colors.SKY_BLUE;
		} else {
			color = Color.RED;
		}
		// The tint is applied again on every update, so the team colour stays on the fill.
		fill.getTexturePart().setTintColor(color.r,color.g,color.b,color.a);
	}
}
