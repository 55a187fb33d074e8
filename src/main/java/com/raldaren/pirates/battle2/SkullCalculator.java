/*
 * Turns a destruction percentage into zero to three skulls, using thresholds from GameConfig and
 * checking the highest first.
 */
package com.raldaren.pirates.battle2;

import com.raldaren.pirates.strings.GameConfig;

public class SkullCalculator {
    /**
     * With thresholds of, say, 30, 60 and 100, a value of 75 fails the three-skull test and passes
     * the two-skull one, giving 2. Anything below the one-skull threshold gives 0.
     */
    public static int calculateSkulls(float percentDestructed) {
        if(isThreeSkull(percentDestructed)) {
            return 3;
        }
        if(isTwoSkull(percentDestructed)) {
            return 2;
        }
        if(isOneSkull(percentDestructed)) {
            return 1;
        }
        return 0;
    }

    private static boolean isThreeSkull(float percentDestructed) {
        return percentDestructed >= GameConfig.getInstance().THREE_SKULL_PERCENT;
    }

    private static boolean isTwoSkull(float percentDestructed) {
        return percentDestructed >= GameConfig.getInstance().TWO_SKULL_PERCENT && percentDestructed < GameConfig.getInstance().THREE_SKULL_PERCENT;
    }

    private static boolean isOneSkull(float percentDestructed) {
        return percentDestructed >= GameConfig.getInstance().ONE_SKULL_PERCENT && percentDestructed < GameConfig.getInstance().TWO_SKULL_PERCENT;
    }
}
