/*
 * Builds a one-tab popup showing a player profile list; all four constructor values pass unchanged
 * to PlayerProfileScrollElement.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.NewBasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.DecksTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.PlayerProfileScrollElement;
import static com.raldaren.pirates.assets.GameAssets.AssetIds;
import com.raldaren.pirates.perets.Models.User.Evostar;

import java.util.LinkedHashMap;

public class NewPlayerProfilePopup extends NewBasePopup {

    public NewPlayerProfilePopup(final Evostar evostar, final boolean isLocalUser, final String id) {
        // Shorter form that defaults shouldScrollToCaptain to false.
        this(evostar, isLocalUser, id, false);
    }

    public NewPlayerProfilePopup(final Evostar evostar, final boolean isLocalUser, final String id, final boolean shouldScrollToCaptain) {

        // The parameters are final so the double-brace map initializer, an anonymous subclass, can
        // capture them.
        super(new LinkedHashMap() {{

            put(new DecksTabElement(AssetIds.oneSelected, AssetIds.oneUnselected, 0), new PlayerProfileScrollElement(evostar, isLocalUser, id, shouldScrollToCaptain));
        }});

    }

}
