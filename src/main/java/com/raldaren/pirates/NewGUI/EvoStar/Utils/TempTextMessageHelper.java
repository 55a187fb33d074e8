/*
 * Routes temporary text messages to the current screen, but only when that screen is a BaseScreen.
 * On any other screen the show methods do nothing and isMessageShown reports false. The overloads
 * differ only in which of colour, stand time and position they forward, and the one-argument form
 * defaults to white.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.PiratesGame;

public class TempTextMessageHelper {

    public static boolean isMessageShown() {
        Screen currentScreen = PiratesGame.instance.getScreen();

        if (currentScreen instanceof BaseScreen) {
            BaseScreen baseScreen = (BaseScreen) currentScreen;

            return baseScreen.isMessageShown();
        }
        return false;
    }

    public static void showMessage(String message) {
        showMessage(message, Color.WHITE);
    }

    public static void showMessage(String message, Color color) {

        Screen currentScreen = PiratesGame.instance.getScreen();

        if (currentScreen instanceof BaseScreen) {
            BaseScreen baseScreen = (BaseScreen) currentScreen;

            baseScreen.showTempTextMessage(message, color);
        }
    }

    public static void showMessage(String message, Color color,float standTime) {

        Screen currentScreen = PiratesGame.instance.getScreen();

        if (currentScreen instanceof BaseScreen) {
            BaseScreen baseScreen = (BaseScreen) currentScreen;

            baseScreen.showTempTextMessage(message, color,standTime);
        }
    }

    /**
     * x and y are boxed and passed through unchanged, so a null coordinate reaches BaseScreen as
     * is.
     */
    public static void showMessage(String message, Float x, Float y, Color color) {

        Screen currentScreen = PiratesGame.instance.getScreen();

        if (currentScreen instanceof BaseScreen) {
            BaseScreen baseScreen = (BaseScreen) currentScreen;

            baseScreen.showTempTextMessage(message, x, y, color);
        }
    }

}
