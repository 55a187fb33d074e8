/*
 * Ends the catapult's death sequence by showing mainImage, hiding firedIcon, giving both the
 * rubble drawable and resizing both to mainImage's preferred size, then finishing on its first act
 * call.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RestoreIconAction extends Action
{
    final Catapult catapult;

    RestoreIconAction(Catapult catapult)
    {
        this.catapult = catapult;
    }

    @Override
    public boolean act(float delta)
    {
		// Restore image
		catapult.mainImage.setVisible(true);
		catapult.firedIcon.setVisible(false);
		// A temporary Image used only to obtain a drawable for the rubble.
		Image correctIcon = new Image(catapult.getRubbleDrawable());
		catapult.mainImage.setDrawable(correctIcon.getDrawable());
		catapult.firedIcon.setDrawable(correctIcon.getDrawable());
		
		// Update the actor size
		catapult.mainImage.setSize(catapult.mainImage.getPrefWidth(), catapult.mainImage.getPrefHeight());
		catapult.firedIcon.setSize(catapult.mainImage.getPrefWidth(), catapult.mainImage.getPrefHeight());
		
		return true;
    }
}
