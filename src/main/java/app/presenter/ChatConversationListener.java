package app.presenter;

import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.chat.events.ChatEventThree;

/**
 * Refreshes all chat lists on the owner whenever a non-null ChatEventThree arrives on the bus.
 */
class ChatConversationListener implements Consumer<ChatEventThree> {

    final TabChatPresenter owner;

    ChatConversationListener(TabChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ChatEventThree chatMessage) throws Exception {
        if (chatMessage != null) {
            owner.refreshAllChatLists();
        }
    }
}
