/*
 * Maps a language code to a font file path; lang must be non-null because equalsIgnoreCase is
 * called on it.
 */
package com.raldaren.pirates.assets2.localization;

public class FontPaths
{
    public static String getFontPath(String lang)
    {
        // Every language currently uses the same font
        if ( lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("ru") )
        {
            return "data/fonts/newFonts/White/walibi-holland.ttf";
        }

        return "data/fonts/newFonts/White/walibi-holland.ttf";
    }
}
