/*
 * Formats timestamps and durations with a new SimpleDateFormat per call in Locale.CHINA. Every
 * timestamp first passes through toMillis, so seconds and milliseconds give the same day. It also
 * builds the seven day labels for the weekly bar charts.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates and durations as text. Server timestamps may be in seconds or in milliseconds; both are accepted. Note the
 * two formatTime overloads: an int is a duration in seconds, a long a timestamp.
 */
public final class DateFormatter {

    private static final String DAY = "yyyy-MM-dd";
    /** Below this a timestamp is taken to be in seconds (it would otherwise be before 1973). */
    private static final long SECONDS_LIMIT = 100000000000L;
    private static final int CHART_DAYS = 7;

    private DateFormatter() {
    }

    /** Now in {@code pattern} (a SimpleDateFormat pattern). */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The day of {@code time} as "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(toMillis(time)));
    }

    /**
     * The day of a server date as "yyyy-MM-dd": a timestamp given as text, or a date text (of which the day part is
     * kept). Null or empty gives "".
     */
    public static String formatDate(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        String value = time.trim();
        try {
            // Numeric text is treated as a timestamp and goes through toMillis; for example,
            // "1500000000" is read as seconds.
            return formatDate(Long.parseLong(value));
        } catch (NumberFormatException e) {
            // Otherwise the text is taken as a date and only its first 10 characters (the length
            // of the day pattern) are kept; shorter text is returned unchanged.
            return value.length() > DAY.length() ? value.substring(0, DAY.length()) : value;
        }
    }

    public static String convertTime(long time) {
        return formatDate(time);
    }

    /** Labels ("MM-dd") of the 7 days that end with {@code day} ("yyyy-MM-dd"), oldest first. */
    public static List<String> buildDateLabels(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(day));
        } catch (ParseException | NullPointerException e) {
            // today
        }
        // Stepping back 6 days, then forward one day 7 times, gives labels that end on the given
        // day; Calendar carries over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, -(CHART_DAYS - 1));
        SimpleDateFormat label = new SimpleDateFormat("MM-dd", Locale.CHINA);
        List<String> labels = new ArrayList<>(CHART_DAYS);
        for (int i = 0; i < CHART_DAYS; i++) {
            labels.add(label.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return labels;
    }

    public static List<String> getDateLabels(String day) {
        return buildDateLabels(day);
    }

    /** A duration in minutes as {hours, minutes}, e.g. 85 gives {"1", "25"}. */
    public static String[] splitDuration(int minutes) {
        // Negative durations count as 0. Example: 85 gives 1 hour and 25 minutes.
        int total = Math.max(0, minutes);
        return new String[]{String.valueOf(total / 60), String.valueOf(total % 60)};
    }

    /** A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(int seconds) {
        int total = Math.max(0, seconds);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** A timestamp as "yyyy-MM-dd HH:mm" (the same as {@link #format(long)}). */
    public static String formatTime(long time) {
        return format(time);
    }

    /** A timestamp (a comment's create time) as "yyyy-MM-dd HH:mm". */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(toMillis(time)));
    }

    private static long toMillis(long time) {
        // Example: 1500000000 is below the limit and becomes 1500000000000 ms, while 1600000000000
        // is above it and passes through unchanged.
        return time < SECONDS_LIMIT ? time * 1000 : time;
    }
}
