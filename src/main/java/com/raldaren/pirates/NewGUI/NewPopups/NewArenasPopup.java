/*
 * Builds a popup with one tab, drawn with the slot-one deck tab graphics, whose content is an
 * arenas scroll list built with true; the tab-to-content map goes straight to the base popup
 * constructor.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.NewBasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.ArenasScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.DecksTabElement;
import static com.raldaren.pirates.assets.GameAssets.AssetIds;

import java.util.LinkedHashMap;

public class NewArenasPopup extends NewBasePopup {

    public NewArenasPopup() {
        super(new LinkedHashMap() {{

            put(new DecksTabElement(AssetIds.oneSelected, AssetIds.oneUnselected, 0), new ArenasScrollElement(true));
        }});

    }

}
