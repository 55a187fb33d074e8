/*
 * Wraps a BaseBar, held as base, in a container that can add an icon on its left or right and
 * resizes itself around that icon. When a BarsHolder is given, clicks on the bar area and the icon
 * hide other bars' explanations through the holder and then toggle this bar's explanation bubble.
 * The bubble is created on the first toggle and shown or hidden on later ones. Subclasses change
 * the icon position and the bubble's creation and horizontal position.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsHolder;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ExplanationBubble;

public class IconableBar extends ActorBaseContainer{
	
	protected Actor leftIcon;
	protected Actor rightIcon;

    BarsHolder barsHolder;
    
    protected ExplanationBubble explanationBubble;
	
	/**
	 * With no BarsHolder, setClick and setActorClick add no click handlers.
	 */
	public IconableBar(BaseBar bar){
		this(bar, null);
	}

    public IconableBar(BaseBar bar, BarsHolder barsHolder) {
		super(bar);
        this.barsHolder = barsHolder;
        // Runs before any icon is added, so the click area is sized and placed from the bar's
        // dimensions at construction.
        this.setClick();
        this.setTransform(false);
	}
	
	/**
	 * resize the container - add half of the icon width to the bar
	 * the container height is set by the icon height
	 */
	private void reCalcSize(Actor icon){
		// The origin is taken from the size before the resize. Example: a 200x30 bar with a 40x50
		// icon becomes 220 wide and 50 high.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setHeight(icon.getHeight());
		setWidth(this.getWidth() + (float) (icon.getWidth() / 2));
	}
	
	private void setActorClick(Actor actor){
        if (this.barsHolder != null) {
            ClickableFactory.setClick(actor, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
                @Override
                public void after() {
                    // Hide other bars explanation by this group
                    barsHolder.hideBarsExplanationsIfNeeded( getBar().getType() );

                    // Show the given part explanation
                    toggleExplanation();
                }
            });
        }
	}
	
	private void setClick() {
		Group clickContainer = new Group();
		// The hit area is the bar's width and twice its height, centred at 62% of the width and
		// 80% of the height.
		clickContainer.setSize(getBar().getWidth(), getBar().getHeight() * 2);
		clickContainer.setPosition(getWidth() * 0.62f, getHeight() * 0.8f, Align.center);

		clickContainer.setTransform(false);
		this.addActor(clickContainer);

        if (this.barsHolder != null) {
            ClickableFactory.setClick(clickContainer, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
                @Override
                public void after() {
                    // Hide other bars explanation by this group
                    barsHolder.hideBarsExplanationsIfNeeded( getBar().getType() );

                    // Show the given part explanation
                    toggleExplanation();

                    // After 10sec - make sure this bar explanation will always be hidden.
                    explanationBubble.addAction(Actions.delay(10f, Actions.after(new Action() {
                        @Override
                        public boolean act(float delta) {
                            explanationBubble.setVisible(false);
                            return true;
                        }
                    })));
                }
            });
        }


		clickContainer.setTransform(false);

	}
	
	public void addLeftActor(Actor leftImg, boolean reCalcSize){
		if(reCalcSize){
			reCalcSize(leftImg);
		}
		// The bar is right-aligned and vertically centred, so the extra half-icon width stays free
		// on the left for the icon.
		base.setPosition(this.getWidth(), this.getHeight()/ 2, Align.right);
		
		leftIcon = leftImg;
		leftActorPosition();
		 
        this.addActor(leftIcon);
        setActorClick(leftIcon);
	}

	protected void leftActorPosition() {
        leftIcon.setPosition(0, this.getHeight() / 2, Align.left);
    }
	
	public void addRightActor(Actor rightImg, boolean reCalcSize){
		if(reCalcSize){
			reCalcSize(rightImg);
		}
		
		// The bar is left-aligned here, and the right icon is centred at 90% of the container's
		// width.
		base.setPosition(0, this.getHeight()/2, Align.left);
		rightIcon = rightImg;
		rightIcon.setPosition(this.getWidth() * 0.9f, this.getHeight() / 2, Align.center);
		this.addActor(rightIcon);
        setActorClick(rightIcon);
	}
	
	public BaseBar getBar() {
		return (BaseBar) base;
	}
	
	/**
	 * Returns the left icon when both exist.
	 */
	public Actor getExistIcon(){
		if(leftIcon != null){
			return leftIcon;
		}
		else if(rightIcon != null){
			return rightIcon;
		}
		else{
			return null;
		}
	}
	
	protected float getExplanationBubblePositionX() {
		return getWidth() / 2;
	}
	
	protected ExplanationBubble getNewExplanationBubble() {
		return new ExplanationBubble(getBar().getType());
	}

    public void hideExplanation(BarType forBar) {
        if(this.explanationBubble != null) {

            // A null type hides this bubble too; only a bubble whose bar type matches forBar stays
            // as it is.
            if(forBar == null || forBar.equals(this.getBar().getType()) == false) {
                this.explanationBubble.clearActions();
                this.explanationBubble.setVisible(false);
            }
        }
    }
	
	public void toggleExplanation() {
		if (explanationBubble == null) {
			explanationBubble = getNewExplanationBubble();
			// The bubble's top edge is set 10 units below the container's vertical centre.
			explanationBubble.setPosition(getExplanationBubblePositionX(), this.getHeight() / 2 - 10 , Align.top);
			addActor(explanationBubble);
		} else {
			explanationBubble.setVisible(! explanationBubble.isVisible());
		}
	}
}
