/*
 * Progress bar on the outer and green long-bar textures, with its label hidden. isFull is forced
 * to false so updateBar never shows a full label, while isFullest keeps AmountBar's check, true
 * once currentCount reaches count.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.PiratesGame;

public class DailyPrizeBar extends AmountBar {


    public DailyPrizeBar( long count,  long currentCount) {
        super(new TextureRegion(PiratesGame.instance.assets.outerLongBar),new TextureRegion(PiratesGame.instance.assets.outerLongBar), new TextureRegion(PiratesGame.instance.assets.greenLongBar), count, currentCount, BarType.NO_TYPE);
        getText().setVisible(false);
    }

    @Override
    public boolean isFull() {
        return false;
    }

    public boolean isFullest() {
        return super.isFull();
    }
}
