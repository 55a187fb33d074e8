/*
 * Template for a dialog panel whose constructor calls overridable hooks in a fixed order: the
 * label, then the actor slot, then the buttons, after which it packs the table and sizes the group
 * to the table's preferred size. Subclasses supply the text, font, colour, central actor and
 * buttons, and can override the ok and cancel handlers. Because the hooks run from this
 * constructor, a subclass's own field initialisers have not yet run when they are called.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class AbstractOracleContainer extends WidgetGroup  {
    
    protected Table tbl = new Table();

    public AbstractOracleContainer() {

        setLabel();
        addActor();
        addButtons();
        tbl.pack();

        addActor(tbl);
        setSize(tbl.getPrefWidth(), tbl.getPrefHeight());
    }

    private void addActor() {
        // The fixed 400x75 box keeps this row the same height and centres the actor in it,
        // whatever the actor's size.
        Group grp = new Group();
        grp.setSize(400,75);
        Actor actor = getActor();
        actor.setPosition(grp.getWidth() / 2, grp.getHeight() / 2,Align.center);
        grp.addActor(actor);
        tbl.add(grp).row();
    }

    protected Actor getActor() {
        return new Group();
    }

    private Label getLabel() {
        return new Label(getLabelText(), new Label.LabelStyle(getFont(), getLabelColor()));
    }

    private void setLabel() {
        // getLabel builds a new Label on each call; a text containing a line break gets 50 pixels
        // of padding above it.
        if(getLabel().getText().indexOf("\n") != -1){
            tbl.add(getLabel()).align(Align.bottom).padTop(50).row();
        }
        else{
            tbl.add(getLabel()).align(Align.bottom).row();
        }
    }

    protected String getLabelText() {
        return "";
    }

    protected BitmapFont getFont() {
        return GameAssets.instance.font42;
    }

    protected Color getLabelColor() {
        return Colors.GOLD;
    }

    protected void addButtons() {
    }

    protected String getOkText()
    {
        return LocalizationHolder.getCurrentLocalization().OK;
    }

    protected String getCancelText()
    {
        return LocalizationHolder.getCurrentLocalization().NOT_NOW;
    }

    protected void funcOk() {

    }

    protected void funcCancel() {
        closeOracle();
    }

    protected void closeOracle() {
		// close oracle
		PiratesGame.instance.tutorialStage.clear();
	}

}
