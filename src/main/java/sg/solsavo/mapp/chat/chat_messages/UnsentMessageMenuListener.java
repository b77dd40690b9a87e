/*
 * Acts on the unsent-message popup choice. Resend removes the item from the adapter's list,
 * notifies the adapter, and passes the message's data to the presenter's sendMessage. Delete only
 * removes the item and notifies.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import sg.solsavo.mapp.R;

class UnsentMessageMenuListener implements PopupMenu.OnMenuItemClickListener {
    final UnsentMessageMenuClickListener owner;

    UnsentMessageMenuListener(UnsentMessageMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An item id matching neither case changes nothing, but the method still returns true, so
        // every click counts as handled.
        switch (item.getItemId()) {
            case R.id.menu_unsent_message_resend:
                // The item is read before removal because afterwards this position no longer holds
                // it. Its text is sent again.
                ChatMessageItem messageItem = (ChatMessageItem) owner.viewHolder.adapter.items.get(owner.viewHolder.getAdapterPosition());
                // getAdapterPosition returns an int, so this calls the remove-by-index overload,
                // not remove-by-object.
                owner.viewHolder.adapter.items.remove(owner.viewHolder.getAdapterPosition());
                owner.viewHolder.adapter.notifyItemRemoved(owner.viewHolder.getAdapterPosition());

                ((ChatMessagesPresenter) owner.viewHolder.adapter.activity.getPresenter())
                        .sendMessage(messageItem.getMessage().getData());

                break;
            case R.id.menu_unsent_message_delete:
                owner.viewHolder.adapter.items.remove(owner.viewHolder.getAdapterPosition());
                owner.viewHolder.adapter.notifyItemRemoved(owner.viewHolder.getAdapterPosition());

                break;
        }
        // Returning true marks the menu click as consumed.
        return true;
    }
}
