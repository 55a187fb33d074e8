/*
 * Holds one shared LocalizationData, created empty on first access and replaced through
 * setLocalizationData. Every getter returns that same instance, and the format helpers fill
 * MessageFormat placeholders.
 */
package com.raldaren.pirates.assets2.localization;

import com.raldaren.pirates.perets.Models.LocalizationData;

import java.text.MessageFormat;

public class LocalizationHolder
{
    /**
     * Null until the first getter call or a non-null set; it is package-visible, so classes in
     * this package can also assign it directly.
     */
    static LocalizationData localizationData;

    public static LocalizationData getCurrentLocalization()
    {
        return getLocalizationData();
    }

    public static LocalizationData get()
    {
        return getLocalizationData();
    }

    public static LocalizationData getStrings()
    {
        return getLocalizationData();
    }

    public static LocalizationData strings()
    {
        return getLocalizationData();
    }

    public static LocalizationData labels()
    {
        return getLocalizationData();
    }

    public static LocalizationData getCurLng()
    {
        return getLocalizationData();
    }

    public static LocalizationData getLocalizationData()
    {
        if(localizationData == null)
        {
            localizationData = new LocalizationData();
        }

        return localizationData;
    }

    public static void setLocalizationData(LocalizationData localization)
    {
        // A null argument is ignored, so the previous strings are kept rather than cleared.
        if(localization != null)
        {
            LocalizationHolder.localizationData = localization;
        }
    }

    public static String formatText(String text, Object... args)
    {
        // Follows MessageFormat rules: for instance "{0} gold" with 5 gives "5 gold", and single
        // quotes mark literal text.
        return new MessageFormat(text).format(args);
    }

    public static String format(String text, Object... args)
    {
        return formatText(text, args);
    }

}
