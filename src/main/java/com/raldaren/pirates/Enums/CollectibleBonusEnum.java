/*
 * Lists the kinds of bonus a collectible can grant and turns each one into a display label. The
 * label is read from whichever localization is current at the moment of the call.
 */
package com.raldaren.pirates.Enums;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public enum CollectibleBonusEnum
{
    damage, hp, collectivity, buildingHp, chestChance, ambrosiaBonus, capacity, time;

    /**
     * Looks up the label on every call instead of caching it, so a language switch shows at once.
     * Some labels differ from the constant name: collectivity uses COLLECTIBILITY and capacity
     * uses RESOURCE_CAPACITY. A constant with no case returns the initial empty string, and a null
     * argument throws NullPointerException at the switch.
     */
    public static String getDescriptionByValue(CollectibleBonusEnum cbe)
    {
        String s = "";
        switch(cbe)
        {
            case damage:
                s = (LocalizationHolder.getCurrentLocalization().DAMAGE);
                break;
            case hp:
                s = (LocalizationHolder.getCurrentLocalization().HP);
                break;
            case collectivity:
                s = (LocalizationHolder.getCurrentLocalization().COLLECTIBILITY);
                break;
            case buildingHp:
                s = (LocalizationHolder.getCurrentLocalization().BUILDING_HP);
                break;
            case chestChance:
                s = (LocalizationHolder.getCurrentLocalization().BETTER_CHEST_CHANCE);
                break;
            case ambrosiaBonus:
                s = (LocalizationHolder.getCurrentLocalization().AMBROSIA_BONUS);
                break;
            case capacity:
                s = (LocalizationHolder.getCurrentLocalization().RESOURCE_CAPACITY);
                break;
            case time:
                s = (LocalizationHolder.getCurrentLocalization().TIME);
                break;
        }
        return s;
    }
}
