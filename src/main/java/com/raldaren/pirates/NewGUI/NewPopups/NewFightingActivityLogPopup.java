/*
 * Builds a one-tab popup whose only tab, built with true and the attack log graphics, shows an
 * activity log list given the current localization's ATTACK_LOGS string and false.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.NewBasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.PopupTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.ActivityLogScrollElement;
import static com.raldaren.pirates.assets.GameAssets.AssetIds;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.LinkedHashMap;

public class NewFightingActivityLogPopup extends NewBasePopup {

    public NewFightingActivityLogPopup() {
        super(new LinkedHashMap() {{

            put(new PopupTabElement(AssetIds.attackLogSelected, AssetIds.attackLogUnselected, true), 
            		new ActivityLogScrollElement(LocalizationHolder.getCurrentLocalization().ATTACK_LOGS, false));
        }});

    }

}
