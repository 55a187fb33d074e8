/*
 * A Group whose draw override only calls Group's draw, so it draws exactly like a plain Group.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class OutlinedGroup extends Group
{
    // region Override methods
    // ========================

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    // endregion
}
