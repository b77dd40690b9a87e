/*
 * Handles a click on a flagged outgoing message holder. It reads the message at the holder's
 * current adapter position and asks the holder's adapter to show the recipients dialog for it,
 * with the flag set to true.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.View;

class AttachmentFlaggedClickListener implements View.OnClickListener {
    final ChatMessagesAdapter.OutgoingMessageHolder imageHolder;
    final ChatMessagesAdapter adapter;

    AttachmentFlaggedClickListener(ChatMessagesAdapter.OutgoingMessageHolder imageHolder, ChatMessagesAdapter adapter) {
        this.imageHolder = imageHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        imageHolder
                .adapter
                .showRecipientsDialog(imageHolder.adapter.items.get(imageHolder.getAdapterPosition()).getMessage(), true);
    }
}
