/*
 * Starts screen changes. Each show method picks a ScreenType from its data flags and wraps the
 * screen-building runnable in a ScreenSwitchRunnable. That runnable is either posted to a later
 * frame or run through the game's fade. Tip routes first switch to a TipScreen, whose callback
 * later performs the real switch. Before any new screen is built, finishScreenSwitch reports
 * analytics, clears transient bus state and disposes released resources.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Results.CoopStartLevelData;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.perets.Results.ScriptedPvpStartLevelData;
import com.raldaren.pirates.assets2.ResourceReleaser;
import com.raldaren.pirates.chat.bus.EventBus;

public class ScreenHelper
{
    private static String     logTag                    = "ScreenHelper";
    /**
     * Null until the first switch, so the first switch reports only a start and no end.
     */
    private static ScreenType currentScreenType         = null;

    public static void showLoadingScreen()
    {
        runScreenSwitch(ScreenType.Loading, new LoadingScreenRunnable(), false);
    }

    public static void showReplayScreen(ReplayModel replay)
    {
        PvpStartLevelData data = new PvpStartLevelData(new NewStartLevelData(replay.getStartLevelResult()), "");
        // Defaults to DefenseReplay unless the built data is flagged as an attack replay. Replays
        // always go through the tip screen with animation.
        ScreenType type = ScreenType.DefenseReplay;

        if (data.isAttckReplay)
        {
            type = ScreenType.OffenseReplay;
        }

        showTipScreen(type, new PvpReplayScreenRunnable(data, replay), true);
    }

    public static void showCoopLevel(CoopStartLevelData data, boolean showTip)
    {
        CoopScreenRunnable screen = new CoopScreenRunnable(data);
        // Later checks overwrite earlier ones, so precedence runs OffenseReplay, DefenseReplay,
        // Visit, Main, Fighting. For example, isMyCamp with isVisitOnly gives Visit, and adding
        // isReplay gives DefenseReplay.
        ScreenType type = ScreenType.Fighting;

        if (data.isMyCamp)
        {
            type = ScreenType.Main;
        }

        if (data.isVisitOnly)
        {
            type = ScreenType.Visit;
        }

        if (data.isReplay)
        {
            type = ScreenType.DefenseReplay;
        }

        if (data.isAttckReplay)
        {
            type = ScreenType.OffenseReplay;
        }

        // runScreenSwitch posts only Loading and Fighting directly; every other type, and every
        // tip route, fades.
        if (showTip)
        {
            showTipScreen(type, screen, true);
        }
        else
        {
            runScreenSwitch(type, screen, true);
        }
    }

    public static void showFightingLevel(NewStartLevelData data, boolean showTip)
    {
        FightingScreenRunnable screen = new FightingScreenRunnable(data);
        // Uses the same flag precedence as showCoopLevel.
        ScreenType type = ScreenType.Fighting;

        if (data.isMyCamp)
        {
            type = ScreenType.Main;
        }

        if (data.isVisitOnly)
        {
            type = ScreenType.Visit;
        }

        if (data.isReplay)
        {
            type = ScreenType.DefenseReplay;
        }

        if (data.isAttckReplay)
        {
            type = ScreenType.OffenseReplay;
        }

        if (showTip)
        {
            showTipScreen(type, screen, true);
        }
        else
        {
            runScreenSwitch(type, screen, true);
        }
    }

    public static void showScriptedPvpLevel(ScriptedPvpStartLevelData data, boolean showTip)
    {
        ScriptedPvpScreenRunnable screen = new ScriptedPvpScreenRunnable(data);
        ScreenType type = ScreenType.Fighting;

        if (data.isMyCamp)
        {
            type = ScreenType.Main;
        }

        if (data.isVisitOnly)
        {
            type = ScreenType.Visit;
        }

        if (data.isReplay)
        {
            type = ScreenType.DefenseReplay;
        }

        if (data.isAttckReplay)
        {
            type = ScreenType.OffenseReplay;
        }

        if (showTip)
        {
            showTipScreen(type, screen, true);
        }
        else
        {
            runScreenSwitch(type, screen, true);
        }
    }

    /**
     * The previous type's end is reported before the new start, so each start is paired with an
     * end at the next switch.
     */
    private static void setCurrentScreenType(ScreenType value)
    {
        PiratesGame game = PiratesGame.instance;

        if (currentScreenType != null)
        {
            game.getAnalyticsManager().reportScreenEnd(currentScreenType);
        }

        currentScreenType = value;
        game.getAnalyticsManager().reportScreenStart(currentScreenType);
    }

    /**
     * The tip screen itself switches as Tip without animation. screenType and withAnimation are
     * kept for the follow-up switch.
     */
    public static void showTipScreen(ScreenType screenType, Runnable nextScreenRunnable, boolean withAnimation)
    {
        TipScreenRunnable tip = new TipScreenRunnable(nextScreenRunnable, screenType, withAnimation);
        runScreenSwitch(ScreenType.Tip, tip, false);
    }

    public static void showMatchMakingScreen()
    {
        MatchMakingScreenRunnable runnable = new MatchMakingScreenRunnable();
        runScreenSwitch(ScreenType.MatchMaking, runnable, true);
    }

    /**
     * Only the replay flags are checked, so camp data still reports Fighting;
     * NewLevelScreenRunnable handles the camp flag itself.
     */
    public static void showLevelWithoutCamp(NewStartLevelData data, boolean showTip)
    {
        NewLevelScreenRunnable screen = new NewLevelScreenRunnable(data);
        ScreenType type = ScreenType.Fighting;

        if (data.isReplay)
        {
            type = ScreenType.DefenseReplay;
        }

        if (data.isAttckReplay)
        {
            type = ScreenType.OffenseReplay;
        }

        if (showTip)
        {
            showTipScreen(type, screen, true);
        }
        else
        {
            runScreenSwitch(type, screen, true);
        }
    }

    /**
     * Runs before the next screen is constructed, so the cleanup affects the old screen's state
     * and not anything the new screen sets up. The animation flag is what sets tutorial mode.
     */
    static void finishScreenSwitch(boolean withAnimation, ScreenType type)
    {
        setCurrentScreenType(type);

        EventBus.clearTransient();
        ResourceReleaser.disposeAll();

        PiratesGame.instance.setTutorialMode(withAnimation);
    }

    public static void showBlankScreen()
    {
        // With a null runnable there is no follow-up switch, so the null type is never reported.
        showTipScreen(null, null, false);
    }

    static void runScreenSwitch(ScreenType screenType, Runnable nextScreenRunnable, boolean withAnimation)
    {
        final ScreenSwitchRunnable switchRunnable = new ScreenSwitchRunnable(withAnimation, screenType, nextScreenRunnable);

        // Loading and Fighting are posted to a later frame, while types such as MatchMaking and
        // Tip go through runWithFade.
        if (screenType == ScreenType.Loading || screenType == ScreenType.Fighting)
        {
            Gdx.app.postRunnable(switchRunnable);
        }
        else
        {
            PiratesGame.instance.runWithFade(switchRunnable);
        }
    }
}
