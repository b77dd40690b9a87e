/*
 * Pins the app's formatting helpers to fixed outputs under Robolectric: number formatting and
 * parsing, date and time texts, and the offer detail lines built by the CachedTextHolder
 * subclasses. setUp swaps the JVM default zone for Asia/Singapore and tearDown restores the saved
 * one, so the expected clock strings hold on any machine and later tests see their usual default.
 * The relative-date checks compare against the current time, since their result depends on when
 * the test runs.
 */
package sg.solsavo.mapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.solsavo.mapp.utils.display.AmountText;
import sg.solsavo.mapp.utils.display.DateRangeText;
import sg.solsavo.mapp.utils.display.RangeText;
import sg.solsavo.mapp.utils.display.ReplyByText;

/**
 * Number and date texts the screens show: prices list, dates and times, and the offer details
 * lines (quantity, price, bases, validity).
 */
@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    /**
     * One hour in milliseconds, used to build range ends; adding 72 * HOUR moves an end three
     * calendar days on.
     */
    private static final long HOUR = 3_600_000L;
    /** 2026-01-12 09:05 UTC, 17:05 in Singapore. */
    private static final Date DATE = new Date(1768208700000L);

    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so the previous default is kept here
     * and put back after each test.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // Singapore keeps a fixed offset with no daylight saving, so the expected hour texts don't
        // depend on the time of year.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void numbers() {
        assertEquals("1,234.568", NumberFormatter.formatDecimal(1234.5678));
        assertEquals("2", NumberFormatter.formatDecimal(2.0));
        assertEquals("", NumberFormatter.formatDecimalOrEmpty(null));

        assertEquals("3.1", NumberUtils.formatDouble("3.10", 0));
        assertEquals("0", NumberUtils.formatDouble(null, 0));
        // Parsing skips the currency sign and grouping commas, while a second decimal point makes
        // the text unreadable and gives null rather than an exception.
        assertEquals(1234.5, NumberUtils.parseDoubleOrNull("$1,234.50"), 0);
        assertNull(NumberUtils.parseDoubleOrNull("1.2.3"));
        // The unit after the digits is ignored, and empty text falls back to the given default.
        assertEquals(1234L, NumberUtils.parseLongOrDefault("1,234 kg", -1));
        assertEquals(-1L, NumberUtils.parseLongOrDefault("", -1));
    }

    @Test
    public void datesAndTimes() {
        assertEquals("12 Jan 2026", DateUtils.formatDate(DATE, false));
        assertEquals("05:05 pm", DateUtils.formatTime(DATE, false));
        // Shifted by the zone's offset to local time.
        assertEquals("01:05 am", DateUtils.formatTime(DATE, true));
        // 17:05 plus the eight-hour offset gives 01:05, so the shifted date is one day after the
        // unshifted one.
        assertEquals("13 Jan 2026", DateUtils.formatDate(DATE, true));
        assertEquals("05:05 pm SGT, 12 Jan 2026", DateUtils.formatDateWithLabel(DATE, "SGT"));

        // An end on the same day collapses to a single date; an end 72 hours later shows both
        // ends.
        assertEquals("12 Jan 2026", DateUtils.formatDateRange(DATE, new Date(DATE.getTime() + HOUR)));
        assertEquals("12 Jan 2026 - 15 Jan 2026",
                DateUtils.formatDateRange(DATE, new Date(DATE.getTime() + 72 * HOUR)));

        Date now = new Date();
        // A moment on the current day shows as its shifted time, the day before as "Yesterday",
        // and older moments as the shifted date.
        assertEquals(DateUtils.formatTime(now, true), DateUtils.formatRelativeDate(now));
        assertEquals("Yesterday", DateUtils.formatRelativeDate(new Date(now.getTime() - 24 * HOUR)));
        assertEquals("13 Jan 2026", DateUtils.formatRelativeDate(DATE));
    }

    @Test
    public void offerDetailsLines() {
        assertEquals("1,000 - 2,000 MT", text(new RangeText(new RangeText.RangeTextArgs(1000d, 2000d, null, " MT"))));
        // Equal ends collapse to one number, and a note adds the word "Details" rather than the
        // note's own text.
        assertEquals("5 MT, Details", text(new RangeText(new RangeText.RangeTextArgs(5d, 5d, "note", " MT"))));
        assertEquals("Not specified", text(new RangeText(new RangeText.RangeTextArgs(null, null, null, null))));

        assertEquals("1,250.5 USD /MT", text(new AmountText(new AmountText.AmountTextArgs(1, 1250.5, null, "USD", "MT", null, false))));
        // With type 2 the label leads and the sign is written out for +3 as well as -3; the final
        // true flag appends "More" on its own line.
        assertEquals("Premium -3 USD /MT", text(new AmountText(new AmountText.AmountTextArgs(2, -3d, "Premium", "USD", "MT", null, false))));
        assertEquals("Premium +3 USD /MT\nDetails\nMore", text(new AmountText(new AmountText.AmountTextArgs(2, 3d, "Premium", "USD", "MT", "note", true))));
        // A zero amount with a note shows only "Details".
        assertEquals("Details", text(new AmountText(new AmountText.AmountTextArgs(1, 0d, null, "USD", "MT", "note", false))));
        assertEquals("Not specified", text(new AmountText(new AmountText.AmountTextArgs(1, null, null, "USD", "MT", null, false))));

        Date later = new Date(DATE.getTime() + 72 * HOUR);
        // The third argument picks the trailing word (1 Shipment, 2 Release, 3 Arrival), and a
        // missing end date leaves a single date.
        assertEquals("12 Jan 2026 - 15 Jan 2026, Shipment", text(new DateRangeText(new DateRangeText.DateRangeTextArgs(DATE, later, 1, null))));
        assertEquals("12 Jan 2026, Details, Release", text(new DateRangeText(new DateRangeText.DateRangeTextArgs(DATE, null, 2, "note"))));
        assertEquals("Details, Arrival", text(new DateRangeText(new DateRangeText.DateRangeTextArgs(null, null, 3, "note"))));
        assertEquals("Not specified", text(new DateRangeText(new DateRangeText.DateRangeTextArgs(null, null, null, null))));

        // The boolean picks the prefix: "Validity" when true, "Reply by" when false.
        assertEquals("Validity: 05:05 pm SGT, 12 Jan 2026", text(new ReplyByText(new ReplyByText.ReplyByTextArgs(DATE, true, "SGT"))));
        assertEquals("Reply by: Not specified", text(new ReplyByText(new ReplyByText.ReplyByTextArgs(null, false, null))));
    }

    private static String text(sg.solsavo.mapp.utils.holder.CachedTextHolder<?> holder) {
        return holder.getText();
    }
}
