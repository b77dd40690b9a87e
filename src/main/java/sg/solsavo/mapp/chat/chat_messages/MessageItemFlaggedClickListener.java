/*
 * Handles a click on a flagged incoming message holder. It reads the message at the holder's
 * current adapter position and asks the holder's adapter to show the recipients dialog for it,
 * with the flag set to true.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.View;

class MessageItemFlaggedClickListener implements View.OnClickListener {
    final ChatMessagesAdapter.IncomingMessageHolder viewHolder;
    final ChatMessagesAdapter adapter;

    MessageItemFlaggedClickListener(ChatMessagesAdapter.IncomingMessageHolder viewHolder, ChatMessagesAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        viewHolder
                .adapter
                .showRecipientsDialog(viewHolder.adapter.items.get(viewHolder.getAdapterPosition()).getMessage(), true);
    }
}
