/*
 * Picks a scroll result from 1 to 5 for a dimension by rolling 1–10000 against that dimension's
 * cumulative percentage bands.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.combat.balance.CombatMath;

import java.util.HashMap;

public class ScrollChancesData extends VersionedData {
    HashMap<Integer,ScrollChanceConfiguration> scrollByDimensions;

    public ScrollChancesData() {

    }

    public Integer getScrollByDimension(int dimension)
    {
        // Dimensions above 14 share the configuration of 14.
        int dim = dimension>14 ? 14 : dimension;
        ScrollChanceConfiguration dimConifg = scrollByDimensions.get(dim);

        int alpha = CombatMath.randomInt(1,10000);
        // Each scrollN percentage is scaled by 100 into roll space, e.g. scroll1 = 40 and scroll2
        // = 30 give beta 4001 and gamma 7001.
        int beta = (int)(1 + dimConifg.scroll1 *100.0F);
        int gamma = (int)(beta + dimConifg.scroll2 *100.0F);
        int delta = (int)(gamma + dimConifg.scroll3 *100.0F);
        int etta = (int)(dimConifg.scroll4 *100.0F + delta);

        // A roll below beta gives 1, each later band gives the next number, and a roll at or above
        // etta gives 5.
        return alpha>=etta ? 5 : ((alpha>=delta && alpha<etta) ? 4 : ((alpha>=gamma && alpha<delta) ? 3 : (alpha>=beta && alpha<gamma) ? 2 : 1));
    }
}
