/*
 * Categories of gem income, used as keys for the gained totals.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public enum GainedGemsLog {
    commanderTent,
    gemsPurchases,
    wonInDefence,
    gemsFromChest,
    otherSources
    ;

    /**
     * Each case returns exactly the constant's name, so the keys written by
     * `GemsLogger.addGainedLog` stay stable even if the constants are reordered.
     */
    public String getString() {
        String ret = "";

        switch (this) {
            case commanderTent:
                ret = "commanderTent";
                break;
            case gemsPurchases:
                ret = "gemsPurchases";
                break;
            case wonInDefence:
                ret = "wonInDefence";
                break;
            case gemsFromChest:
                ret = "gemsFromChest";
                break;
            case otherSources:
                ret = "otherSources";
                break;
        }

        return ret;
    }
}
