/*
 * Holds the unread, pending and read notification counts that Gson fills from matching JSON keys;
 * a missing key leaves its count at 0.
 */
package sg.solsavo.mapp.pojos.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCounts {
    @Expose
    @SerializedName("unreadCount")
    public int unreadCount;

    @Expose
    @SerializedName("pendingCount")
    public int pendingCount;

    @Expose
    @SerializedName("readCount")
    public int readCount;
}
