/*
 * Applies a conversation status pair to the chat activity's toolbar, with the first string as
 * title text and the second as user image URL.
 */
package sg.solsavo.mapp.chat.chat_messages;

import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.chat.events.StringPair;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;

class ConversationStatusConsumer implements Consumer<StringPair> {
    final ChatMessagesActivity activity;

    ConversationStatusConsumer(ChatMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(StringPair statusPair) throws Exception {
        // Each accepted pair first disposes the activity's signalSubscription and then updates the
        // toolbar.
        activity.signalSubscription.dispose();
        ToolbarBuilder builder = activity.toolbar.getToolbarBuilder();
        builder.setTitleText(statusPair.getFirst());
        builder.setUserImageUrl(statusPair.getSecond());
    }
}
