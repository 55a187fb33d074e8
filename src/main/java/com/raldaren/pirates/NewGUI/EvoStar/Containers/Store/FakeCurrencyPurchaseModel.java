/*
 * Purchase result holding a success flag and the gem, gold and lucky-coin balances afterwards.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.raldaren.pirates.perets.Results.PeretsResult;

public class FakeCurrencyPurchaseModel extends PeretsResult
{
    public Boolean successful;
    
    public Long gemsAfterPurchase;
    public Long goldAfterPurchase;
    public Long luckyCoinsAfterPurchase;
    
}
