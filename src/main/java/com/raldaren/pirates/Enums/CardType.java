/*
 * Card categories whose display titles are copied from the current localization once, when the
 * enum class initializes, so later localization switches leave m_name unchanged.
 */
package com.raldaren.pirates.Enums;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public enum CardType {
    TROOP(LocalizationHolder.getCurrentLocalization().TYPE_TROOP),
    SPELL(LocalizationHolder.getCurrentLocalization().TYPE_SPELL),
    SPAWNER(LocalizationHolder.getCurrentLocalization().TYPE_SPAWNER),
    FLYING(LocalizationHolder.getCurrentLocalization().TYPE_FLYING);

    public String m_name;

    CardType() {
        this("no value yet");
    }

    CardType(String title) {
        m_name = title;
    }

}
