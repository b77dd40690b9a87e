package sg.solsavo.mapp.chat.deal_conversations;

import java.util.List;

import trade.views.BaseView;

import sg.solsavo.mapp.chat.conversation.ChatSummary;

/**
 * The conversations of one offer, first page and further pages.
 */
public interface DealConversationsView extends BaseView {

    /**
     * Replaces every row; the list may be empty.
     */
    void showConversations(List<ChatSummary> conversations);

    /**
     * Adds a further page below the rows already shown.
     */
    void appendConversations(List<ChatSummary> conversations);
}
