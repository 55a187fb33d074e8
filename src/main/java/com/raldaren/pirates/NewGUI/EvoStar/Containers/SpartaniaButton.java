/*
 * Builds a button from a colored nine-patch image sized to a shape or to an explicit size,
 * optionally with a white label centered on it. The constructors chain down to a small blue
 * rectangle by default.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.PiratesGame;

public class SpartaniaButton extends ActorBaseContainer {

    private Label text;

    public SpartaniaButton() {
        this(ButtonShape.RECTANGLE_SMALL);
    }

    public SpartaniaButton(ButtonColor color) {
        this(ButtonShape.RECTANGLE_SMALL,color);
    }
    
    public SpartaniaButton(ButtonColor color, float width, float height, String txt) {
    	super(new Image(color.getNinePatch()), width, height);
    	
    	// getWidth() and getHeight() already hold the size set by the super call, so this centers
    	// the label on the button.
    	Label label = new Label(txt, new LabelStyle(PiratesGame.instance.services.font38, Color.WHITE));
    	label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    	addActor(label);
    }

    public SpartaniaButton(ButtonShape shape) {
        this(shape, ButtonColor.BLUE);
    }

    public SpartaniaButton(ButtonShape shape, ButtonColor color) {
    	super(new Image(color.getNinePatch()), shape.getWidth(), shape.getHeight());
    }
    
    /**
     * Only this constructor keeps its label in the text field. getText and setText need a button
     * built here, because the other constructors leave text null.
     */
    public SpartaniaButton(ButtonShape shape, ButtonColor color, String txt) {
    	super(new Image(color.getNinePatch()), shape.getWidth(), shape.getHeight());
    	
    	text = new Label(txt, new LabelStyle(PiratesGame.instance.services.font38, Color.WHITE));
    	text.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    	text.setAlignment(Align.center, Align.center);
    	addActor(text);
    }

    public SpartaniaButton(ButtonShape shape, ButtonColor color, String txt, BitmapFont font) {
        super(new Image(color.getNinePatch()), shape.getWidth(), shape.getHeight());
        Label label = new Label(txt, new LabelStyle(font, Color.WHITE));
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(label);
    }
    
    public String getText(){
    	return text.getText().toString();
    }

    /**
     * Tints the base actor held by the superclass, not the label.
     */
    public void setBaseColorOverlay(Color color) {
        base.setColor(color);
    }
    
    /**
     * pack resizes the label to fit the new text before it is centered again; without it,
     * centering would use the old text's size.
     */
    public void setText(String txt){
    	text.setText(txt);
    	text.pack();
    	
    	text.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }
}
