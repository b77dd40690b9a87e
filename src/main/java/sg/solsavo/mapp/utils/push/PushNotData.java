/*
 * Carries a push payload's string fields, copied by key from the message data map. It is
 * Serializable so it can ride as an Intent extra. Lombok @Data generates the accessors, and the
 * helper getters parse the strings on demand.
 */
package sg.solsavo.mapp.utils.push;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.NumberUtils;

@Data
public class PushNotData implements Serializable {
    String title;
    String body;
    String userName;
    String dealName;
    String notificationType;
    String companyName;
    String dealId;
    String initiatorId;
    String conversationId;
    String messageId;
    String searchRequestId;
    String notificationId;
    String badge;

    /**
     * Keys are matched exactly as written, with mixed casing, and some differ from the field
     * names: dealId comes from "DialID" and searchRequestId from "RequestID". A missing key leaves
     * its field null. Callers must handle the declared null return.
     */
    public static PushNotData fromMap(Map<String, String> data) {
        PushNotData notData = new PushNotData();
        try {
            notData.setTitle(data.get("title"));
            notData.setBody(data.get("body"));
            notData.setUserName(data.get("UserName"));
            notData.setDealName(data.get("DealName"));
            notData.setNotificationType(data.get("NotificationType"));
            notData.setCompanyName(data.get("CompanyName"));
            notData.setDealId(data.get("DialID"));
            notData.setInitiatorId(data.get("InitiatorID"));
            notData.setConversationId(data.get("ConversationId"));
            notData.setMessageId(data.get("MessageId"));
            notData.setSearchRequestId(data.get("RequestID"));
            notData.setNotificationId(data.get("NotificationID"));
            notData.setBadge(data.get("badge"));
            return notData;
        } catch (NumberFormatException nfe) {
            CrashReporter.ignoreException(nfe);
            return null;
        }
    }

    // Falls back to the deal id when no initiator id is present
    public Long getInitiatorIdAsLong() {
        // For example, with initiatorId null and dealId "42", the result is 42L.
        return Long.valueOf(initiatorId != null ? initiatorId : dealId);
    }

    public int getNotificationTypeAsInt() {
        // A null type yields -1 and "7" yields 7; a non-numeric value throws NumberFormatException
        // when unboxed.
        return notificationType == null ? -1 : Integer.valueOf(notificationType);
    }

    public long getDealIdAsLong() {
        // -1L is supplied as the fallback value for the parse.
        return NumberUtils.parseLongOrDefault(dealId, -1L);
    }

    public long getNotificationIdAsLong() {
        return NumberUtils.parseLongOrDefault(notificationId, -1L);
    }
}
