/*
 * Supplies the placeholder rules, the current user id and the shortened request URLs that the
 * analytics helpers write into events.
 */
package sg.solsavo.mapp.utils.analytics;

import okhttp3.Request;

import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class LogValues {

    /**
     * Null and empty strings both count as missing, e.g. orDefault("", "No Url") returns No Url.
     */
    static String orDefault(String possibleValue, String defaultValue) {
        if (possibleValue == null || possibleValue.isEmpty()) {
            return defaultValue;
        }
        return possibleValue;
    }

    // A value of 0 counts as missing.
    static String orDefaultInt(int value, String defaultValue) {
        if (value == 0) {
            return defaultValue;
        }
        return String.valueOf(value);
    }

    /**
     * Replaces the fixed API base prefix with V4/ so logged URLs stay short. Other URLs, null and
     * empty pass through unchanged.
     */
    private static String shortenApiUrl(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }

        if (url.contains("https://mobileapi.company.example/api/V4/")) {
            url = url.replace("https://mobileapi.company.example/api/V4/", "V4/");
        }
        return url;
    }

    static String currentUserId() {
        User user = UserCache.getUser();
        return user != null ? String.valueOf(user.getId()) : "No Current User";
    }

    /**
     * Uses an empty default, so a failed lookup gives an empty string for callers to replace.
     */
    public static String requestUrl(Request request) {
        return requestUrlOrDefault(request, "");
    }

    public static String requestUrlOrDefault(Request request, String defaultValue) {
        return shortenApiUrl(safeRequestUrl(request, defaultValue));
    }

    private static String safeRequestUrl(Request request, String defaultValue) {
        // A null request or any exception while reading the URL returns the default instead of
        // throwing.
        try {
            return request.url().toString();
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
