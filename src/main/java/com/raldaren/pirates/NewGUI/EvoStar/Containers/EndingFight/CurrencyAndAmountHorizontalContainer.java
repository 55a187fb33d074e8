/*
 * Lays out a currency image and a count label side by side, then counts the label up to a target
 * number over time. Construction adds both actors and sizes the group. setAmount can then be
 * called afterwards, any number of times, to animate the label.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.assets.GameAssets;

public class CurrencyAndAmountHorizontalContainer extends HorizontalGroup
{
    Label countLbl;

    public CurrencyAndAmountHorizontalContainer( Image img, String count )
    {
        this(img,count,false);
    }

    public CurrencyAndAmountHorizontalContainer( Image img, String count, boolean overrideCountText )
    {
        init( img,count,overrideCountText );
    }

    private void init( Image img, String count, boolean overrideCountText )
    {
        addActor(img);
        countLbl = new Label( count, new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
        countLbl.setVisible(false);
        addActor(countLbl);

        // pack runs while the label still holds count, so the group is sized from that text even
        // when it is cleared just below.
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
                long  currCount = (long) (amount * percent);
                countLbl.setText("" + currCount);
            }
        });
    }
}
