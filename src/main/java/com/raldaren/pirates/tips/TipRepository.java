/*
 * Lazy singleton that caches one TipInfo per Tip, built from each constant's localized text and
 * image path on first request. It also keeps a rotating counter in EncryptedPrefs that hands out
 * tips in enum order.
 */
package com.raldaren.pirates.tips;

import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

import java.util.HashMap;

public class TipRepository {
    
    private static TipRepository instance;
    
    HashMap<Tip, TipInfo> tipInfos = new HashMap<Tip, TipInfo>();

    
    private TipRepository(){
        tipInfos.clear();
        
        for(Tip tip : Tip.values())
        {
            register(tip,Tip.getLocalizedText(tip),Tip.getImagePath(tip));
        }
    }
    
    public static TipRepository getInstance() {
        if (instance == null){
            instance = new TipRepository();
        }
        return instance;
    }
    
    /**
     * Register a single tip
     */
    private void register(Tip tipId, String text, String imagePath){
        tipInfos.put(tipId, new TipInfo(tipId, text, imagePath));
    }
    
    public TipInfo getTipInfo(Tip tip){
       return tipInfos.get(tip);
    }

    /**
     * Reads the stored index, wraps any value at or past 25 to 0, stores the index plus one and
     * returns that tip. A stored 24 returns TIP_25 and stores 25, which the next call wraps to
     * TIP_1.
     */
    public Tip nextTip() {
        int tipNumber = EncryptedPrefs.getInt("nTIPIPIPI", 0);
        if (tipNumber >= Tip.values().length) {
            tipNumber = 0;
        }

        EncryptedPrefs.putInt("nTIPIPIPI", tipNumber + 1);

        return Tip.values()[tipNumber];
    }
}
