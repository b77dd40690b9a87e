/*
 * Handles a click on an incoming message's content. It reads the message at the holder's current
 * adapter position. Only when that message is non-null and has message type 4 does it open the
 * message's attachment through the activity's navigator; otherwise the click does nothing.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.View;

class MessageContentClickListener implements View.OnClickListener {
    final ChatMessagesAdapter.IncomingMessageHolder viewHolder;
    final ChatMessagesAdapter adapter;

    MessageContentClickListener(ChatMessagesAdapter.IncomingMessageHolder viewHolder, ChatMessagesAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.adapter.items.get(viewHolder.getAdapterPosition()).getMessage() != null
                && viewHolder.adapter.items.get(viewHolder.getAdapterPosition()).getMessage().getMessageType() == 4) {
            viewHolder.adapter.activity
                    .getNavigator()
                    .openAttachment(viewHolder.adapter.items.get(viewHolder.getAdapterPosition()).getMessage().getAttachment());
        }
    }
}
