/*
 * Wraps either a chat message or a bare date marker and defines how the two kinds order and
 * compare equal. Ordering is newest first: two messages compare by pending state and, when both
 * are unread, by creation time, while any pair that includes a marker compares by date. Equality
 * matches messages by temporary id when both have one, otherwise by server id, and matches markers
 * by date; hashCode follows the same split.
 */
package sg.solsavo.mapp.chat.chat_messages;

import java.util.Date;
import java.util.UUID;

import sg.solsavo.mapp.chat.conversation.ChatMessage;

public class ChatMessageItem implements Comparable<ChatMessageItem> {
    private Date date;
    /**
     * Used only by hashCode, for an item that has neither a message nor a date (the no-argument
     * constructor).
     */
    private String uuid = UUID.randomUUID().toString();//use unique identifier
    private ChatMessage message;

    public ChatMessageItem() {

    }

    public ChatMessageItem(long date) {
        // Stores one millisecond before the given time, so the marker sorts after a message
        // created at that time: a message at 5000 has date 5000 and the marker 4999, and
        // compareDates puts the larger 5000 first.
        this.date = new Date(date - 1);
    }

    public ChatMessageItem(ChatMessage data) {
        this.message = data;
        // The item's date is the message's creation time, which is what compareDates uses when a
        // message item meets a marker.
        this.date = new Date(data.getCreatedOn());
    }

    /**
     * Pending messages go before non-pending ones. Otherwise the later creation time goes first
     * (2000 before 1000), but only when both messages are unread; if either is read, or the times
     * match, the result is 0.
     */
    private int compareMessages(ChatMessage data, ChatMessage compare) {
        if (data.isPending() || compare.isPending()) { //Check whether pending messages are involved
            //pending messages come first
            if (data.isPending() && !compare.isPending()) {
                return -1;
            } else if (!data.isPending() && compare.isPending()) {
                return 1;
            }
        }
        //sort messages by date
        if (!data.isRead() && !compare.isRead()) {
            long diff = data.getCreatedOn() - compare.getCreatedOn();
            if (diff > 0) {
                return -1;
            } else if (diff < 0) {
                return 1;
            }
        }
        return 0;
    }


    /**
     * Later date first; if either date is null the two items compare equal.
     */
    private int compareDates(ChatMessageItem item, ChatMessageItem compare) {
        if (item.getDate() != null && compare.getDate() != null) {
            long diff = item.getDate().getTime() - compare.getDate().getTime();
            if (diff > 0) {
                return -1;
            } else if (diff < 0) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(ChatMessageItem chatMessageItem) {
        if (message != null && chatMessageItem.getMessage() != null) {
            return compareMessages(message, chatMessageItem.getMessage());
        } else if (message == null && chatMessageItem.getMessage() == null) {
            return compareDates(this, chatMessageItem);
        } else {
            // A message and a date marker are ordered by their dates, as two markers are.
            return compareDates(this, chatMessageItem);
        }
    }

    public Date getDate() {
        return date;
    }

    /**
     * Replaces only the message; the date set by the constructor stays, so ordering against
     * markers is unchanged.
     */
    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof ChatMessageItem))
            return false;
        if (obj == this)
            return true;

        ChatMessageItem compare = (ChatMessageItem) obj;
        // Two markers are equal when their dates are equal; this dereferences date, so the item
        // must have one.
        if (message == null && compare.getMessage() == null) {
            return date.equals(compare.getDate());
        } else {
            if ((message == null && compare.getMessage() != null) || (message != null && compare.getMessage() == null)) {
                return false;
            }
            // The temporary id is used only when both messages have one; otherwise server ids are
            // compared, which needs a non-null id on this side.
            if (message.getTempId() != null && compare.getMessage().getTempId() != null) {
                return message.getTempId().contentEquals(compare.getMessage().getTempId());
            }
            return message.getId().contentEquals(compare.getMessage().getId());
        }
    }

    @Override
    public int hashCode() {
        String id;
        // A marker hashes by its date, the same value equals compares; an item with neither a
        // message nor a date hashes by its random uuid.
        if (message == null) {
            if (date != null) {
                return date.hashCode();
            }
            id = uuid;
        } else { //Messages that equals can match by temp id or by server id share one hash
            return 0;
        }
        return id.hashCode();
    }
}
