package sg.solsavo.mapp.chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time values of the chat screens: the "now" cursor the chat API pages from (milliseconds), day
 * comparison for date headers, and the display formats.
 */
public final class DateFormatter {

    public enum DateStyle {
        /** e.g. "4:05 pm" */
        TIME,
        /** e.g. "4 Mar 2021" */
        FULL_DATE
    }

    private DateFormatter() {
    }

    /**
     * The list cursor for "everything up to now": the chat API returns items changed before it.
     */
    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The message cursor for "the newest messages": the chat API returns messages created before
     * it.
     */
    public static long getNow() {
        return currentTimestamp();
    }

    /**
     * Same calendar day in the device's time zone; false when either date is missing.
     */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Date and time, followed by the name of the time zone it was given in, when there is one.
     */
    public static String format(Date date, String timeZoneLabel) {
        String text = new SimpleDateFormat("d MMM yyyy, h:mm a", Locale.ENGLISH).format(date);
        if (timeZoneLabel == null || timeZoneLabel.isEmpty()) {
            return text;
        }
        return text + " (" + timeZoneLabel + ")";
    }

    /**
     * @param inUtc formats the UTC time instead of the device's local time
     */
    public static String format(Date date, DateStyle style, boolean inUtc) {
        SimpleDateFormat format = style == DateStyle.TIME
                ? new SimpleDateFormat("h:mm a", Locale.ENGLISH)
                : new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        if (inUtc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        String text = format.format(date);
        return style == DateStyle.TIME ? text.toLowerCase(Locale.ENGLISH) : text;
    }
}
