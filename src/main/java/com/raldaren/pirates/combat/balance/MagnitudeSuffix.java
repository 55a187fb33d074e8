/*
 * Maps powers of ten that are multiples of 3, up to 12, to short suffixes for formatting large
 * numbers.
 */
package com.raldaren.pirates.combat.balance;

import java.util.HashMap;

public class MagnitudeSuffix
{
    private short magnitude;

    public static short decimalPlaces = 2;
    private static HashMap<Short, String> suffixes = new HashMap<Short,String>();
    static {
        // 10 ^ 0,3,6... 
        suffixes.put((short) 0, "");
        suffixes.put((short) 3, "K");
        suffixes.put((short) 6, "M");
        suffixes.put((short) 9, "B");
        suffixes.put((short) 12, "T");
    }

    public static String suffixFor(short magnitude) {
        // Unlisted magnitudes such as 4 or 15, and anything above 285, fall back to "~".
        return magnitude > 285 || !suffixes.containsKey(magnitude) ? "~" : suffixes.get(magnitude);
    }
    
    @Override
    public String toString()
    {
    	return suffixes.get(magnitude);
    }
}
