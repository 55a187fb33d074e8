/*
 * Maps a trophy count onto the arena thresholds: the threshold already reached, the next one, and
 * the rank name and image to show. Every public method goes through getList, which fetches the
 * arenas once and sorts them ascending by minTrophies, so all index lookups rely on that order.
 * shouldRankUp adds a gain to the stored trophy count and compares the thresholds reached before
 * and after.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.ArenaData.ArenaModel;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RankHelper {

    /**
     * Holds the same list object as Perets.arenaData.arenas, so sorting it also reorders that
     * data; a later replacement of arenaData.arenas is not picked up.
     */
    private static ArrayList<ArenaModel> ranksList;

    private static ArrayList<ArenaModel> getList() {
        if (ranksList == null) {
            ranksList = Perets.arenaData.arenas;
            Collections.sort(ranksList, new Comparator<ArenaModel>() {
                @Override
                public int compare(ArenaModel arg0, ArenaModel arg1) {
                    return arg0.minTrophies.compareTo(arg1.minTrophies);
                }

            });

        }
        return ranksList;
    }

    public static long getCurrRankTrophies(long valueToResolve) {
        ArrayList<ArenaModel> trophies = getList();

        // Stops one short of the end so i + 1 stays in range. With thresholds 0, 100, 300, a value
        // of 150 gives 100, while 400 (past the last threshold) or a value below the first falls
        // through to 0.
        for (int i = 0; i < trophies.size() - 1; ++i) {
            if (valueToResolve >= trophies.get(i).minTrophies && valueToResolve < trophies.get(i + 1).minTrophies) {
                return trophies.get(i).minTrophies;
            }
        }

        return 0;
    }

    public static long getNextRankTrophies(long valueToResolve) {
        ArrayList<ArenaModel> trophies = getList();

        for (int i = 0; i < trophies.size(); ++i) {
            if (valueToResolve < trophies.get(i).minTrophies) {
                return trophies.get(i).minTrophies;
            }
        }

        // Nothing lies above the value, so it wraps to the lowest threshold, or to 0 when there
        // are no arenas.
        return trophies.size() > 0 ? trophies.get(0).minTrophies : 0;
    }

    public static Image getRankImage(long valueToResolve) {
        ArrayList<ArenaModel> rankList = getList();
        for (int i = 0; i < rankList.size(); ++i) {
            // The region index is that of the first threshold above the value, so with thresholds
            // 0, 100, 300 a value of 150 picks region 2.
            if (valueToResolve < rankList.get(i).minTrophies) {
                return new Image(GameAssets.instance.rankRegions.get(i));
            }
        }

        return new Image(GameAssets.instance.rankRegions.get(0));
    }

    public static String getRankName(long valueToResolve) {
        ArrayList<ArenaModel> rankList = getList();
        for (int i = 0; i < rankList.size(); ++i) {
            if (valueToResolve < rankList.get(i).minTrophies) {
                return rankList.get(i).name;
            }
        }

        return rankList.size() > 0 ? rankList.get(0).name : "";
    }

    public static boolean shouldRankUp(Long moreTrophies) {
        boolean rankUp = false;
        if (moreTrophies != null) {
            long newTrophies = Perets.gameData().resources.newTrophies;

            long prevTrophies = newTrophies;
            long currTrophies = newTrophies + moreTrophies;

            // With thresholds 0, 100, 300, a stored 90 plus a gain of 20 resolves to 0 and then
            // 100, so it reports a rank-up. A null gain skips this and returns false.
            long prevRank = resolveRank(prevTrophies);
            long currRank = resolveRank(currTrophies);

            if (prevRank < currRank) {
                rankUp = true;
            }
        }

        return rankUp;
    }

    /**
     * Like getCurrRankTrophies, but a value at or above the highest threshold resolves to that
     * threshold.
     */
    private static long resolveRank(long valueToResolve) {
        ArrayList<ArenaModel> trophies = getList();
        if (trophies.size() > 0 && valueToResolve >= trophies.get(trophies.size() - 1).minTrophies) {
            return trophies.get(trophies.size() - 1).minTrophies;
        }
        return getCurrRankTrophies(valueToResolve);
    }

}
