/*
 * Handles a click on an outgoing message's attachment content. It reads the message at the
 * holder's current adapter position. Only when that message is non-null and has message type 4
 * does it open the message's attachment through the activity's navigator; otherwise the click does
 * nothing.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.View;

class AttachmentContentClickListener implements View.OnClickListener {
    final ChatMessagesAdapter.OutgoingMessageHolder imageHolder;
    final ChatMessagesAdapter adapter;

    AttachmentContentClickListener(ChatMessagesAdapter.OutgoingMessageHolder imageHolder, ChatMessagesAdapter adapter) {
        this.imageHolder = imageHolder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        if (imageHolder.adapter.items.get(imageHolder.getAdapterPosition()).getMessage() != null
                && imageHolder.adapter.items.get(imageHolder.getAdapterPosition()).getMessage().getMessageType() == 4) {
            imageHolder.adapter.activity
                    .getNavigator()
                    .openAttachment(imageHolder.adapter.items.get(imageHolder.getAdapterPosition()).getMessage().getAttachment());
        }
    }
}
