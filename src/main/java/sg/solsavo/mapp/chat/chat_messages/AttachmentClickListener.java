/*
 * Handles a click on an outgoing message holder. It reads the message at the holder's current
 * adapter position and asks the holder's adapter to show the recipients dialog for it, with the
 * flag set to false.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.View;

class AttachmentClickListener implements View.OnClickListener {
    final ChatMessagesAdapter.OutgoingMessageHolder imageHolder;
    final ChatMessagesAdapter adapter;

    AttachmentClickListener(ChatMessagesAdapter.OutgoingMessageHolder imageHolder, ChatMessagesAdapter adapter) {
        this.imageHolder = imageHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        imageHolder
                .adapter
                .showRecipientsDialog(imageHolder.adapter.items.get(imageHolder.getAdapterPosition()).getMessage(), false);
    }
}
