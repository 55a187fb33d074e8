/*
 * Fetches the legendary leaderboard and shows it in a ranking list tab. requestData sets the
 * loading flags, starts the asynchronous request and refreshes the view at once so the loading
 * state shows. Both callbacks hand their work to the render thread through Gdx.app.postRunnable.
 * There they clear isLoading and either refill the scroll with the opponents sorted by legendary
 * trophies or set isError.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;

public class LegendaryRankingListTab extends RankingListTab {

    public LegendaryRankingListTab(float width, float height) {
        super(width, height);
    }

    @Override
    public void requestData() {
        isLoading = true;
        isError = false;

        Perets.getLegendaryLeaderBoard(new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentsListResult>() {
            @Override
            public void onComplete(final OpponentsListResult result) {
                // UI state and scene actors are changed inside the posted runnable, which libGDX
                // runs on the render thread.
                Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                    @Override
                    public void run() {
                        super.run();
                        isLoading = false;
                        // A null or empty result keeps the previous opponentsByTrophies, but the
                        // scroll is still refilled and the view updated.
                        if ((result != null) && !result.isEmpty()) {
                            opponentsByTrophies = result.getOpponentsByLegendaryTrophies();
                        }
                        fillScroll(false, true);
                        updateView();
                    }
                }));
            }

            @Override
            public void onFail(PeretsError e) {
                Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                    @Override
                    public void run() {
                        super.run();
                        isError = true;
                        isLoading = false;
                        updateView();
                    }
                }));
            }
        }, false));

        // Draws the loading state now; each callback refreshes the view again once the request
        // ends.
        updateView();
    }
}
