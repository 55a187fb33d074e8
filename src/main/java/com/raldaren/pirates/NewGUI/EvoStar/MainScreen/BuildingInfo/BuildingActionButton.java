/*
 * Base for a building action button: a subclass supplies the SpartaniaButton to draw. This group
 * sizes itself to that button, adds it as a child, takes clicks over its whole area and runs the
 * stored callback.
 */
package com.raldaren.pirates.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;

public abstract class BuildingActionButton extends Group {

    AfterMethod afterMethod;

    /**
     * This constructor adds no child and no click handler, so the group stays empty.
     */
    public BuildingActionButton() {

    }

    public BuildingActionButton(AfterMethod afterMethod) {
        this.afterMethod = afterMethod;
        // getButton runs inside the superclass constructor, before any subclass field
        // initialisers, so an override must not depend on subclass instance fields.
        SpartaniaButton button = getButton();
        setSize(button.getWidth(), button.getHeight());
        addClick();
        addActor(button);
        // The origin is set after setSize so the 0.8 scale shrinks the group around its centre
        // rather than its corner.
        setOrigin(Align.center);
        setScale(0.8f);
    }

    private void addClick() {
        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                // A null callback still plays the click effect and sound, but then does nothing.
                if(afterMethod != null) {
                    afterMethod.after();
                }
            }
        });
    }

    protected abstract SpartaniaButton getButton();
}
