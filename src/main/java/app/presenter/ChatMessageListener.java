/*
 * Forwards each non-null TimedKey from the bus to the owner's view, and drops the key if no view
 * is attached.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.chat.events.TimedKey;

class ChatMessageListener implements Consumer<TimedKey> {

    final TabChatPresenter owner;

    ChatMessageListener(TabChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(TimedKey key) throws Exception {
        if (key != null) {
            if (owner.isViewAttached()) owner.getView().onTimedKey(key);
        }
    }
}
