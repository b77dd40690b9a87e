/*
 * Callbacks through which the chat screen receives a timed key, deal offers, and conversation
 * lists for the all, general and helpdesk groups.
 */
package trade.views;

import java.util.List;

import sg.solsavo.mapp.chat.conversation.ChatSummary;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;
import sg.solsavo.mapp.chat.events.TimedKey;

/**
 * View of the chat tab: conversation lists, deal offers and timed keys from the bus.
 */
public interface ChatView extends MenuBaseView {

    void onTimedKey(TimedKey key);

    void showAllConversations(List<ChatSummary> conversations);

    /**
     * Paired with showAllConversations. Helpdesk conversations have only a show method.
     */
    void appendAllConversations(List<ChatSummary> conversations);

    void showGeneralConversations(List<ChatSummary> conversations);

    void appendGeneralConversations(List<ChatSummary> conversations);

    void showHelpdeskConversations(List<ChatSummary> conversations);

    void showOffers(List<ConversationOffer> offers);

    void appendOffers(List<ConversationOffer> offers);
}
