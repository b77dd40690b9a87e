/*
 * Carries the badge value that Gson reads as a string, and turns it into an int count.
 */
package sg.solsavo.mapp.pojos.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.utils.CrashReporter;

public class BadgeInfo {

    @SerializedName("badge")
    @Expose
    public String badge;

    /**
     * Get badge count, or 0 when it is missing or not a number
     */
    public int getBadgeCount() {
        int result = 0;
        if (badge != null && !badge.isEmpty()) {
            try {
                result = Integer.parseInt(badge);
            } catch (NumberFormatException e) {
                // A value that is not a number, such as "3a" or an overflowing "2147483648", goes
                // to CrashReporter.ignoreException and leaves the count at 0.
                CrashReporter.ignoreException(e);
            }
        }
        return result;
    }

}
