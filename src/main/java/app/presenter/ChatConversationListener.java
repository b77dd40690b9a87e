package app.presenter;

import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.chat.events.ConversationsChangedEvent;

/**
 * Refreshes all chat lists on the owner whenever a non-null ConversationsChangedEvent arrives on the
 * bus.
 */
class ChatConversationListener implements Consumer<ConversationsChangedEvent> {

    final TabChatPresenter owner;

    ChatConversationListener(TabChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ConversationsChangedEvent chatMessage) throws Exception {
        if (chatMessage != null) {
            owner.refreshAllChatLists();
        }
    }
}
