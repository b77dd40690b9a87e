/*
 * Declares the screen operations the chat presenter calls: adding messages, updating statuses and
 * receipts, reflecting conversation state, showing typing and errors, and binding the service.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.content.ServiceConnection;

import java.util.List;

import trade.views.BaseView;

import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;

/**
 * View contract for the chat screen; bindSignalRService and unbindSignalRService let the presenter
 * connect to the SignalR service through the view's context.
 */
public interface ChatMessagesView extends BaseView {

    void updateLastReadTime(long userId);

    /**
     * The presenter passes true for live incoming messages, and false for own sent messages,
     * uploaded attachments and messages backfilled after a reconnect.
     */
    void addMessage(ChatMessage message, boolean newMessage);

    /**
     * Receives each non-empty loaded page of history, in the order the server returned it.
     */
    void addMessages(List<ChatMessage> messages);

    void showMessageError(ChatMessage message, String errorMessage);

    void showConversation(Conversation conversation);

    void updateMessageStatus(MessageStatusUpdate status);

    void updateMessageStatusList(List<MessageReceipts> status);

    void showReceipts(List<ChatMember> readUsers);

    void onPersonalDeleted();

    void onGroupDeleted();

    void showClosed();

    void showTypingStopped();

    void refreshStatus();

    void showTypingIndicator();

    void bindSignalRService(ServiceConnection serviceConnection);

    void unbindSignalRService(ServiceConnection serviceConnection);

    void onLeftGroup();

    void showNotification(String text);

    void hideProgress();

    /**
     * Takes an Android string resource id; the presenter uses it for attachment errors and as the
     * fallback when an error text is null.
     */
    void showErrorResource(int resId);

    void showToast(String message);
}
