package sg.solsavo.mapp.utils;

import android.text.TextUtils;

import sg.solsavo.mapp.application.App;

/**
 * Static text helpers for list rows and search input.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * Joins the non-empty parts with ", ", e.g. ("Acme", "Trader") gives "Acme, Trader" and
     * ("Acme", null) gives "Acme".
     */
    public static String join(String first, String second) {
        boolean hasFirst = !TextUtils.isEmpty(first);
        boolean hasSecond = !TextUtils.isEmpty(second);
        if (hasFirst && hasSecond) {
            return first + ", " + second;
        }
        return hasFirst ? first : (hasSecond ? second : "");
    }

    /**
     * Search text as sent to the server: trimmed, with inner runs of whitespace reduced to one
     * space; null gives "".
     */
    public static String normalize(CharSequence text) {
        if (text == null) {
            return "";
        }
        return text.toString().trim().replaceAll("\\s+", " ");
    }

    /**
     * Letter label of a zero-based position: 0 gives "A", 25 "Z", 26 "AA", 27 "AB".
     */
    public static String getLetterForPosition(int position) {
        StringBuilder label = new StringBuilder();
        int n = Math.max(position, 0);
        do {
            label.insert(0, (char) ('A' + n % 26));
            n = n / 26 - 1;
        } while (n >= 0);
        return label.toString();
    }
}
