/*
 * Formats millisecond durations as text. formatTime splits a value into whole days plus the hours,
 * minutes and seconds left over. formatParts then builds either a suffixed form such as "1h 02m
 * 05s" or a colon form such as "01:02". appendPadded supplies number-plus-suffix pieces,
 * zero-padded according to what has already been built. The other public methods truncate to a
 * single unit or produce a fixed minutes-and-seconds form.
 */
package com.raldaren.pirates.assets2;

import java.util.concurrent.TimeUnit;

public class TimeFormatter {
    private static String separator = " ";
    private static String daySuffix;
    private static String hourSuffix;
    private static String minuteSuffix;
    private static String secondSuffix;

    static {
        TimeFormatter.daySuffix = "d";
        TimeFormatter.hourSuffix = "h";
        TimeFormatter.minuteSuffix = "m";
        TimeFormatter.secondSuffix = "s";
    }

    public TimeFormatter() {
        super();
    }

    /**
     * Truncates to whole hours; for example, 5,400,000 ms gives "1h".
     */
    public static String formatHours(final long milis) {
        return String.valueOf(toHours(milis)) + TimeFormatter.hourSuffix;
    }

    /**
     * Each larger unit that is present forces the smaller ones to appear; for example, one day,
     * one hour, one minute and one second give "1d 01h 01m" in suffix style.
     */
    private static String formatParts(final long days,
                                      final long hours,
                                      final long minutes,
                                      final long seconds,
                                      final boolean colonStyle,
                                      final boolean forceSeconds) {
        StringBuilder result;
        if (colonStyle) {
            result = new StringBuilder(5);
        }
        else {
            result = new StringBuilder();
        }
        if (days > 0L) {
            result.append(appendPadded(result, days, TimeFormatter.daySuffix));
            if (!colonStyle) {
                result.append(TimeFormatter.separator);
            }
        }
        if (days > 0L || hours > 0L) {
            // In colon style, hours leading the text get a 0 first; appendPadded then skips its
            // own pad because the builder holds exactly "0", so 1 hour becomes "01:".
            if (hours < 10L && colonStyle && result.length() == 0) {
                result.append("0");
            }
            result.append(appendPadded(result, hours, colonStyle ? ":" : TimeFormatter.hourSuffix));
            if (!colonStyle) {
                result.append(TimeFormatter.separator);
            }
        }
        if (days > 0L || hours > 0L || minutes > 0L) {
            if (colonStyle) {
                // Without hours, minutes lead unpadded, as in "2:05"; after hours they are always
                // two digits, as in "01:02".
                if (hours <= 0L) {
                    result.append(appendPadded(result, minutes, ":"));
                }
                else {
                    result.append(((minutes < 10L) ? "0" : "") + minutes);
                }
            }
            else {
                result.append(appendPadded(result, minutes, TimeFormatter.minuteSuffix));
            }
        }
        // In suffix style, seconds appear only without days, and with hours present they also need
        // forceSeconds, so 3,725,000 ms gives "1h 02m 05s" only when forceSeconds is true. In
        // colon style, seconds appear only when hours are zero.
        if ((days == 0L && !colonStyle) || (colonStyle && hours == 0L)) {
            if ((hours > 0L || minutes > 0L) && !colonStyle) {
                result.append(TimeFormatter.separator);
            }
            if (hours == 0L || forceSeconds) {
                if (!colonStyle) {
                    result.append(appendPadded(result, seconds, TimeFormatter.secondSuffix));
                }
                else {
                    result.append(((seconds < 10L) ? "0" : "") + seconds);
                }
            }
        }
        return result.toString();
    }

    public static String formatDuration(final long milis, final boolean forceSeconds) {
        return formatTime(milis, forceSeconds, false);
    }

    public static String formatTime(final long milis, final boolean forceSeconds, final boolean colonStyle) {
        // Each conversion is a total of the whole value; the subtractions below keep only the
        // remainder. For example, 3,725,000 ms gives hours 1, minutes 62 reduced to 2, and seconds
        // 3725 reduced to 5.
        final long days = TimeUnit.MILLISECONDS.toDays(milis);
        final long hours = TimeUnit.MILLISECONDS.toHours(milis);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(milis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milis);
        if (minutes > 0L) {
            seconds -= TimeUnit.MINUTES.toSeconds(minutes);
        }
        long hoursRest = hours;
        long minutesRest = minutes;
        if (hours > 0L) {
            minutesRest -= TimeUnit.HOURS.toMinutes(hours);
        }
        if (days > 0L) {
            hoursRest -= TimeUnit.DAYS.toHours(days);
        }
        return formatParts(days, hoursRest, minutesRest, seconds, colonStyle, forceSeconds);
    }

    /**
     * Returns the piece rather than appending it. A single digit gets a leading 0 unless sb is
     * empty or exactly "0"; for example, sb "1h " and 2 give "02m".
     */
    private static String appendPadded(final StringBuilder sb, final long number, final String suffix) {
        return String.valueOf((number < 10L && !sb.toString().isEmpty() && !sb.toString().equals("0")) ? "0" : "") + number + suffix;
    }

    public static String formatMinutes(final long milis) {
        return String.valueOf(toMinutes(milis)) + TimeFormatter.minuteSuffix;
    }

    public static String formatSeconds(final long milis) {
        return String.valueOf(toSeconds(milis)) + TimeFormatter.secondSuffix;
    }

    public static long toHours(final long milis) {
        return TimeUnit.MILLISECONDS.toHours(milis);
    }

    public static long toMinutes(final long milis) {
        return TimeUnit.MILLISECONDS.toMinutes(milis);
    }

    public static long toSeconds(final long milis) {
        return TimeUnit.MILLISECONDS.toSeconds(milis);
    }

    /**
     * Minutes are not capped at 59 and both fields are padded to two digits; for example,
     * 3,725,000 ms gives "62m 05s".
     */
    public static String formatMinutesSeconds(long millis) {
        StringBuilder builder = new StringBuilder(64);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        if (minutes < 10) {
            builder.append("0");
        }
        builder.append(minutes);
        builder.append("m ");
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);
        if (seconds < 10) {
            builder.append("0");
        }
        builder.append(seconds);
        builder.append("s");
        return builder.toString();
    }
}
