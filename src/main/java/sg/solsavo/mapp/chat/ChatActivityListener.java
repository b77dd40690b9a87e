package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.utils.Foreground;

/**
 * Tracks which conversation is open on screen, so other chats can be told apart.
 */
class ChatActivityListener extends Foreground.TypedActivityListener<ChatMessagesActivity> {

    final ChatManager chatManager;

    ChatActivityListener(ChatManager chatManager, Class<ChatMessagesActivity> supportedClass) {
        super(supportedClass);
        this.chatManager = chatManager;
    }

    @Override
    public void onStarted(ChatMessagesActivity activity) {
        // Set on start and cleared on stop, so conversationId is non-null only while a chat
        // screen is in the foreground.
        chatManager.conversationId = activity.getGroupId();
    }

    @Override
    public void onStopped(ChatMessagesActivity activity) {
        chatManager.conversationId = null;
    }
}
