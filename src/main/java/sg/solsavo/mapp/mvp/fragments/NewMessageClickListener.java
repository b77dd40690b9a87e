package sg.solsavo.mapp.mvp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the chat tab's new-message button to the fragment.
 */
class NewMessageClickListener extends DebouncingOnClickListener {
    final TabChatFragment_ViewBinding binding;
    final TabChatFragment fragment;

    NewMessageClickListener(TabChatFragment_ViewBinding binding, TabChatFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNewMessageClick();
    }
}
