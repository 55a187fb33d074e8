/*
 * Wraps libGDX logging. Debug messages print only while debugEnabled is set. Errors go to the app
 * log, are sent to the server through Perets.ReportClientLog when the game config asks for it, and
 * are passed to the analytics manager. Every error entry point funnels into logError2.
 */
package com.raldaren.pirates.assets2.logging;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Log2
{
    public static boolean debugEnabled = false;

    public static void logException(String tag, Exception ex)
    {
        logError2(tag, "", ex);
    }

    public static void logObject(String tag, Object object)
    {
        // object must be non-null; toString is called even when debug output is off.
        logDebug(tag, object.toString());
    }

    public static void logDebug(String tag, String msg)
    {
        if (debugEnabled)
        {
            Gdx.app.log(tag, msg);
        }
    }

    public static void logError2(String tag, String msg, Exception ex)
    {
        try
        {
            if (ex != null)
            {
                if (ex.getMessage() != null)
                {
                    msg += "; Ex: " + ex.getMessage();
                }

                if (ex.getStackTrace() != null)
                {
                    StringWriter sw = new StringWriter();
                    ex.printStackTrace(new PrintWriter(sw));
                    String exceptionAsString = sw.toString();
                    msg += "; Stack: " + exceptionAsString;
                }
            }

            Gdx.app.error(tag, msg);

            if(GameConfig.getConfig().REPORT_ERRORS_TO_SERVER)
            {
                Perets.ReportClientLog(tag, msg);
            }

            // The analytics error type is the exception's simple class name when there is one,
            // otherwise the tag; logErrorMessage passes no exception, so it always uses the tag.
            String errType = tag;
            if(ex != null
                && ex.getClass() != null
                && ex.getClass().getSimpleName() != null)
            {
                errType = ex.getClass().getSimpleName();
            }

            PiratesGame.instance.getAnalyticsManager().logError(errType, msg, ex);
        }
        catch(Exception e)
        {
            // If reporting or analytics fails, a plain log line is written with msg as built so
            // far, which may already include the exception text.
            Gdx.app.log(tag, msg);
        }
    }

    public static void logErrorMessage(String tag, String msg)
    {
        logError2(tag, msg, null);
    }
}
