/*
 * Formats dates as English-locale strings and compares them by calendar day rather than by
 * instant. Relative formatting picks one of three forms: a time for today, a localized "yesterday"
 * string, or a full date. Day comparisons format both sides as yyyyMMdd strings in the default
 * time zone. Formatters that take a toLocalTime flag first shift the instant by the default zone's
 * offset through toLocalTime. A new SimpleDateFormat is built for every call.
 */
package sg.solsavo.mapp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import sg.solsavo.mapp.R;

public class DateUtils {

    /**
     * The raw offset leaves out daylight saving, and the conversion truncates, so a +5:30 zone
     * (19,800,000 ms) yields 5.
     */
    public static int getTimezoneOffsetHours() {
        GregorianCalendar gCal = new GregorianCalendar();
        TimeZone tz = gCal.getTimeZone();
        int offset = tz.getRawOffset();
        return (int) TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS);
    }

    /**
     * Null gives "". A date on the current day gives a locally shifted time such as "02:05 pm".
     * The day before gives the yesterday string. Anything else gives a locally shifted "dd MMM
     * yyyy". The today and yesterday checks look at the unshifted date.
     */
    public static String formatRelativeDate(Date date) {
        if (date == null) {
            return "";
        }
        if (isToday(date)) {
            return formatTime(date, true);
        } else if (isYesterday(date)) {
            return UiUtils.getString(R.string.yesterday);
        } else {
            return formatDate(date, true);
        }
    }

    /**
     * Builds "<time> <label>, <date>" with no local shift. An empty or null label drops both the
     * label and its comma. A null date makes both formatters return "", so with no label the
     * result is a single space.
     */
    public static String formatDateWithLabel(Date orderDate, String dateShortLabel) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatTimeOnly(orderDate));
        sb.append(" ");

        if (dateShortLabel != null && !dateShortLabel.isEmpty()) {
            sb.append(dateShortLabel);
            sb.append(",");
            sb.append(" ");
        }

        sb.append(formatShortDate(orderDate));

        return sb.toString();
    }

    /**
     * A missing end, or an end on the same calendar day as the start, gives one date; otherwise
     * the result reads "start - end". Neither side is shifted to local time.
     */
    public static String formatDateRange(Date dateStart, Date dateEnd) {
        if (dateEnd == null || DateUtils.isSameDay(dateStart, dateEnd)) {
            return formatDate(dateStart, false);
        } else {
            return String.format("%s - %s", formatDate(dateStart, false), formatDate(dateEnd, false));
        }
    }

    public static String formatDate(Date date, boolean toLocalTime) {
        if (date == null) {
            return "";
        }
        if (toLocalTime) {
            date = toLocalTime(date);
        }
        // A fresh formatter is built for each call because SimpleDateFormat keeps mutable state
        // and is not thread-safe.
        return newDateFormat("dd MMM yyyy").format(date);
    }

    public static SimpleDateFormat newDateFormat(String format) {
        // The English locale fixes month names and the AM/PM markers whatever the device locale
        // is; formatTime and formatClock depend on that for their lowercase replacement.
        return new SimpleDateFormat(format, Locale.ENGLISH);
    }

    public static String formatShortDate(Date date) {
        return formatDate(date, false);
    }

    /**
     * Compares calendar days in the default zone, so 23:59 and 00:01 on the next day differ while
     * 00:01 and 23:59 on the same day match. Both dates must be non-null.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat sdf = DateUtils.newDateFormat("yyyyMMdd");
        return sdf.format(date1).equals(sdf.format(date2));
    }

    public static String formatTime(Date date, boolean toLocalTime) {
        if (date == null) {
            return "";
        }
        if (toLocalTime) {
            date = toLocalTime(date);
        }
        // The 12-hour pattern keeps the leading zero, and the markers are lowercased, so 14:05
        // becomes "02:05 pm".
        return newDateFormat("hh:mm a").format(date)
                .replace("AM", "am")
                .replace("PM", "pm");
    }

    public static String formatTimeOnly(Date date) {
        return formatTime(date, false);
    }

    public static String formatClock(Date date, boolean toLocalTime) {
        if (date == null) {
            return "";
        }
        if (toLocalTime) {
            date = toLocalTime(date);
        }
        return newDateFormat("hh:mm a").format(date)
                .replace("AM", "am")
                .replace("PM", "pm");
    }

    public static String formatClockOnly(Date date) {
        return formatClock(date, false);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    /**
     * getYesterday moves back one calendar day from now, so any time on that day matches.
     */
    public static boolean isYesterday(Date date) {
        return isSameDay(date, getYesterday());
    }

    /**
     * Adds the default time zone's offset to the given time.
     *
     * @param date date to shift
     * @return date with positive or negative offset based on timezone
     */
    public static Date toLocalTime(Date date) {
        // getOffset includes daylight saving at that instant; in a UTC+8 zone 28,800,000 ms is
        // added, so 00:00 UTC becomes 08:00 UTC.
        if (date == null) {
            return null;
        }
        long timestamp = date.getTime();
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getOffset(timestamp);
        return new Date(timestamp + offset);
    }

    public static Date getYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * Returns {day, month, year}. The month is Calendar's zero-based value, so January is 0.
     */
    public static int[] toDayMonthYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR)
        };
    }

    public static boolean isGapExceeding(Date date1, Date date2, long millisToCompare) {
        if (date1 == null || date2 == null) {
            return false;
        }
        // The difference is signed, so the result is true only when date2 lies more than
        // millisToCompare after date1. A date2 earlier than date1 gives false.
        long diff = date2.getTime() - date1.getTime();
        return  diff > millisToCompare;
    }

    public static String nowUtcTimestamp() {
        // Uses a 24-hour pattern and forces UTC, so the result does not depend on the device's
        // zone.
        SimpleDateFormat sdf = newDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }
}
