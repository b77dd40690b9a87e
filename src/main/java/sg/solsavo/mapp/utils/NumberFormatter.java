/*
 * Formats numbers as English-grouped decimals with at most three fraction digits; a null Double
 * becomes an empty string.
 */
package sg.solsavo.mapp.utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatter {

    /**
     * Examples: 1234.5678 gives "1,234.568", and 5.0 gives "5" with no trailing separator.
     * Rounding uses DecimalFormat's default half-even mode.
     */
    public static String formatDecimal(double in) {
        DecimalFormat noDecimal = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        noDecimal.applyLocalizedPattern("#,###.###");
        noDecimal.setDecimalSeparatorAlwaysShown(false);
        noDecimal.setMaximumFractionDigits(3);

        return  noDecimal.format(in);
    }

    public static String formatDecimalOrEmpty(Double in) {
        if (in == null) {
            return "";
        }
        double value = in;
        return formatDecimal(value);
    }
}
