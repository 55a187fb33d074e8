/*
 * Builds a three-tab rankings popup for top players, top friends and legendary players, each tab
 * paired with its own scroll list and handed in order to the base popup.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.NewBasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.PopupTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.FacebookRankingScrollItem;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.LegendaryRankingScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.PlayersRankingScrollElement;
import static com.raldaren.pirates.assets.GameAssets.AssetIds;

import java.util.LinkedHashMap;

public class NewPlayerRankingsPopup extends NewBasePopup {

    public NewPlayerRankingsPopup() {
        super(new LinkedHashMap() {{

            // Only the first tab gets true as its third argument; LinkedHashMap keeps insertion
            // order, so the top players tab stays first, ahead of friends and legendary.
            put(new PopupTabElement(AssetIds.topPlayersSelected, AssetIds.topPlayersUnselected, true), new PlayersRankingScrollElement());
            put(new PopupTabElement(AssetIds.topFriendsSelected, AssetIds.topFriendsUnselected, false), new FacebookRankingScrollItem());
            put(new PopupTabElement(AssetIds.legendarySelected, AssetIds.legendaryUnselected, false), new LegendaryRankingScrollElement());
        }});

    }

}
