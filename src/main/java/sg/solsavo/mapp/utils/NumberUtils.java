/*
 * Parses numeric strings leniently. It first deletes every character that is not a digit, a sign
 * or, for doubles, a dot, then returns a default or null when the rest still fails to parse. Each
 * failure prints its stack trace.
 */
package sg.solsavo.mapp.utils;

import java.text.DecimalFormat;

public class NumberUtils {
    public static long parseLongOrDefault(String value, long defaultValue) {
        if (value == null || value.isEmpty()) return defaultValue;

        try {
            // Example: "$1,250" becomes "1250", which gives 1250. "abc" becomes an empty string,
            // which throws, so defaultValue is returned.
            return Long.parseLong(value.replaceAll("[^\\d+-]+", ""));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return defaultValue;
    }

    public static Double parseDoubleOrNull(String value) {
        if (value == null || value.isEmpty()) return null;

        try {
            // Example: "$ 12.50" is stripped to "12.50", which gives 12.5.
            return Double.parseDouble(value.replaceAll("[^\\d.+-]+", ""));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String formatDouble(String amount, double defaultValue) {
        double doubleAmount = parseDoubleOrDefault(amount, defaultValue);
        // "##.##" keeps at most two decimals and drops trailing zeros: 3.456 gives "3.46" and 2.50
        // gives "2.5".
        final DecimalFormat formatter = new DecimalFormat("##.##");
        return formatter.format(doubleAmount);
    }

    public static double parseDoubleOrDefault(String value, double defaultValue) {
        if (value == null || value.isEmpty()) return defaultValue;

        try {
            return Double.parseDouble(value.replaceAll("[^\\d.+-]+", ""));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return defaultValue;
    }
}
