/*
 * Builds a one-tab popup showing a last-season list built from the SeasonInfoResult handed to the
 * constructor.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.NewBasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.DecksTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.LastSeasonScrollElement;
import static com.raldaren.pirates.assets.GameAssets.AssetIds;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;

import java.util.LinkedHashMap;

public class NewLastSeasonTopPopup extends NewBasePopup {

    public NewLastSeasonTopPopup(final SeasonInfoResult res) {
        // res is final so the double-brace map initializer, an anonymous subclass, can capture it
        // and pass it to the content list.
        super(new LinkedHashMap() {{

            put(new DecksTabElement(AssetIds.oneSelected, AssetIds.oneUnselected, 0), new LastSeasonScrollElement(res));
        }});

    }

}
