/*
 * Lays out a localized "Capacity:" label above an IconableCapacityBar inside one Group. The
 * constructor stores the amounts and builds both actors once. Later changes go straight to the
 * bar: updateCapacity animates the current amount, and updateMaxCap sets the maximum at once.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * A container that shows the text 'capacity' and the capacity bar
 */
public class CapacityContainer extends Group {

    
    private Label capText;
    private int maxCap;
    private int currCap;
    private boolean isDefense;

    /**
     * CTOR
     */
    public CapacityContainer(int capacity, int maxCap, boolean isDefense )
    {
        super();
        setName("CAPACITY_TEXT_COUNT");
        this.maxCap = maxCap;
        this.currCap = capacity;
        this.isDefense = isDefense;
        addText();
        setTransform(false);
    }
    
    /**
     * adds the elements :
     * capacity text
     * capacity bar
     */
    private void addText()
    {
        // On the constructor's call capText is still null, so nothing is removed.
        if(capText != null)
            capText.remove();
      
        setText();
        setBar();
        
        // The width is the sum of both widths plus 2, and the height stacks them. With an 80x20
        // label and a 120x30 bar the group is 202x50: the bar sits bottom-centre, and the label is
        // centred at y=40, so it spans 30 to 50, right on top of the bar.
        setSize(capText.getWidth() + capBar.getWidth() + 2, capText.getHeight() + capBar.getHeight());
        
        capBar.setPosition(getWidth()/2, 0, Align.bottom);
        capText.setPosition(getWidth()/2, getHeight()/2 + capBar.getHeight()/2, Align.center);
        
        addActor(capText);
        addActor(capBar);
    }

    IconableCapacityBar capBar;
    private void setBar()
    {
       capBar = new IconableCapacityBar(new CapacityBar(maxCap, currCap, isDefense), isDefense);
       // The centre origin makes the pulse in updateCapacity grow around the bar's middle.
       capBar.setOrigin(Align.center);
    }
    
    private void setText()
    {
        capText = new Label(LocalizationHolder.getCurrentLocalization().CAPACITY + ":",new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE));
        capText.pack();
    }
    
    public IconableCapacityBar getBar() {
        return capBar;
    }
    
    /**
     * update capacity bar using dynamic animation
     * @param newCapacity
     */
    public void updateCapacity(int newCapacity) {
        
        // The starting amount is captured once, so each frame interpolates from the same base.
        final double currentAmount = capBar.getBar().getCurrentAmount();

        // Runs a 0.4 s scale pulse (1.2 then back to 1) alongside a 0.2 s count-up of the
        // displayed amount.
        capBar.addAction(Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(1f, 1f, 0.2f)
                ),
                new TemporalAction(0.2f) {
                    @Override
                    protected void update(float percent) {
                        // Each step adds a rounded share of the gap, e.g. from 3 to 8: at percent
                        // 0.5 it shows 3+round(2.5)=6, and at 1 it shows 8.
                        capBar.getBar().setCurrentAmount(currentAmount + Math.round((newCapacity - currentAmount) * (percent)));
                            }
                }));
    }
    
    public void updateMaxCap(int newMaxCap) {
        capBar.getBar().setMaxAmount(newMaxCap);
    }
}
