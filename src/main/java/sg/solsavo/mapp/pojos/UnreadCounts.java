/*
 * Holds the unread sent and received counts from JSON and reports their sum.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadCounts {



    @Expose
    @SerializedName("unreadSentCount")
    public  int unreadSentCount;

    @Expose
    @SerializedName("unreadReceivedCount")
    public  int unreadReceivedCount;

    /**
     * Adds the two counts, so 3 sent and 2 received give 5.
     */
    public  int getTotalUnreadCount() {
        return unreadReceivedCount + unreadSentCount;
    }
}
