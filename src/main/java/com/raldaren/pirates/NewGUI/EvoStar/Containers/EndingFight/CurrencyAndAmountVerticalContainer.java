/*
 * Stacks a currency image above a count label in a column, using font22, and can animate the label
 * counting up to a target. The constructors build and size the group, and setAmount queues the
 * counting animation afterwards.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.raldaren.pirates.assets.GameAssets;

public class CurrencyAndAmountVerticalContainer extends VerticalGroup
{
    Label countLbl;

    public CurrencyAndAmountVerticalContainer( Image img, String count )
    {
        this(img,count,false);
    }

    public CurrencyAndAmountVerticalContainer( Image img, String count, boolean overrideCountText )
    {
        init( img,count,overrideCountText );
    }

    private void init( Image img, String count, boolean overrideCountText )
    {
        addActor(img);
        countLbl = new Label( count, new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE));
        countLbl.setVisible(false);
        addActor(countLbl);

        pack();

        if (overrideCountText)
        {
            countLbl.setText("");
        }

        countLbl.setVisible(true);
    }

    public void setAmount(final long amount, float duration)
    {
        this.addAction (new TemporalAction(duration )
        {
            @Override
            protected void update(float percent)
            {
                // percent runs from 0 to 1 over duration and the product is truncated, so an
                // amount of 250 shows 0 at the start, 125 at half time and 250 at the end.
                long  currCount = (long) (amount * percent);
                countLbl.setText("" + currCount);
            }
        });
    }
}
