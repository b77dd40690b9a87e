package sg.solsavo.mapp.mvp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the chat tab's create-group button to the fragment.
 */
class CreateGroupClickListener extends DebouncingOnClickListener {
    final TabChatFragment_ViewBinding binding;
    final TabChatFragment fragment;

    CreateGroupClickListener(TabChatFragment_ViewBinding binding, TabChatFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCreateGroupClick();
    }
}
