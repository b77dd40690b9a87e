package sg.solsavo.mapp.chat.chat_messages.selection;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;

/**
 * Counts the receipts of a message that come from the selected members (the conversation's
 * current members, matched by user id), so receipts of users who left are not counted. Keeps the
 * numbers of the last count.
 */
public class SelectionCounter implements SelectionCounts {

    public interface Callback {
        void onCounted(SelectionCounts counts);
    }

    private final Set<Long> selectedIds = new HashSet<>();
    private int firstCount;
    private int secondCount;

    public SelectionCounter(List<ChatMember> members) {
        setSelected(members);
    }

    /**
     * Replaces the selection; null selects nobody.
     */
    public void setSelected(List<ChatMember> members) {
        selectedIds.clear();
        if (members == null) {
            return;
        }
        for (ChatMember member : members) {
            selectedIds.add(member.getUserIdValue());
        }
    }

    public boolean isSelected(ChatMember member) {
        return member != null && selectedIds.contains(member.getUserIdValue());
    }

    /**
     * Counts delivered and read users of the receipts among the selected members and hands the
     * result to the callback right away.
     */
    public void count(MessageReceipts receipts, Callback callback) {
        firstCount = countSelected(receipts.getDeliveredUsers());
        secondCount = countSelected(receipts.getReadUsers());
        callback.onCounted(this);
    }

    private int countSelected(List<ChatMember> users) {
        if (users == null) {
            return 0;
        }
        Set<Long> counted = new HashSet<>();
        for (ChatMember user : users) {
            if (isSelected(user)) {
                counted.add(user.getUserIdValue());
            }
        }
        return counted.size();
    }

    @Override
    public int getFirstCount() {
        return firstCount;
    }

    @Override
    public int getSecondCount() {
        return secondCount;
    }
}
