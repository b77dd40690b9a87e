/*
 * Opens the tapped attachment through the hosting activity's AttachmentOpener.
 */
package sg.solsavo.mapp.chat.attachments;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {

    final AttachmentsAdapter adapter;
    final AttachmentsAdapter.AttachmentViewHolder holder;

    ItemClickListener(AttachmentsAdapter.AttachmentViewHolder holder, AttachmentsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not bind time, so it follows later list changes. A
        // negative position means the row is being removed.
        if (adapter.context instanceof ConversationAttachmentsActivity && holder.getAdapterPosition() >= 0) {
            ((ConversationAttachmentsActivity) adapter.context)
                    .getAttachmentOpener()
                    .openAttachment(adapter.attachments.get(holder.getAdapterPosition()));
        }
    }
}
