/*
 * On a click on an unsent message, this builds a popup menu and anchors it to the holder's time
 * view. It inflates the unsent-message menu and shows it. Item choices go to
 * UnsentMessageMenuListener, which reaches the holder through this listener.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import sg.solsavo.mapp.R;

class UnsentMessageMenuClickListener implements View.OnClickListener {
    final ChatMessagesAdapter.UnsentMessageHolder viewHolder;
    final ChatMessagesAdapter adapter;

    UnsentMessageMenuClickListener(ChatMessagesAdapter.UnsentMessageHolder viewHolder, ChatMessagesAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Wrapping the activity applies ChatPopupMenuStyle to the popup only, leaving the
        // activity's own theme unchanged.
        ContextThemeWrapper ctw = new ContextThemeWrapper(viewHolder.adapter.activity, R.style.ChatPopupMenuStyle);
        PopupMenu popup = new PopupMenu(ctw, viewHolder.time);

        popup.getMenuInflater().inflate(R.menu.menu_unsent_message, popup.getMenu());
        popup.show();
        popup
                .setOnMenuItemClickListener(new UnsentMessageMenuListener(this));
    }
}
