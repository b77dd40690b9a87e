/*
 * Binds the chat tab's views from an inflated root into TabChatFragment's fields and attaches
 * click listeners to two toolbar icons; unbind() reverses both steps. The constructor must run
 * before unbind(), and a second unbind() throws because target is already null. Each required
 * lookup throws if the id is missing from source or the view has another class, and the quoted
 * string names the field or method in that error.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;

/**
 * TabChatFragment_ViewBinding class, this is binder which give a ability to bind views
 */
public class TabChatFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind(); null afterwards marks the bindings as cleared.
     */
    private TabChatFragment target;

    public TabChatFragment_ViewBinding(TabChatFragment target, View source) {
        this.target = target;
        target.tt = Utils.findRequiredViewAsType(source, R.id.fragment_tab_chat_trigger_tab, "field 'tt'", TriggerTab.class);
        target.mAllView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_chat_all_view, "field 'mAllView'", LinearLayout.class);
        target.mGeneralView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_chat_general_view, "field 'mGeneralView'", LinearLayout.class);
        target.mDealView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_chat_deal_view, "field 'mDealView'", LinearLayout.class);
        target.mNoPermissionView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_chat_no_permission, "field 'mNoPermissionView'", LinearLayout.class);
        target.allSV = Utils.findRequiredViewAsType(source, R.id.fragment_tab_chat_all_sv, "field 'allSV'", AppSearchView.class);
        target.generalSV = Utils.findRequiredViewAsType(source, R.id.fragment_tab_chat_general_sv, "field 'generalSV'", AppSearchView.class);
        View view;
        // The icon is kept in a binder field, not a fragment field, so that unbind() can still
        // reach it to detach its listener.
        view = Utils.findRequiredView(source, R.id.fragment_tab_chat_toolbar_create_group_iv, "method 'onCreateGroupClick'");
        createGroupButton = view;
        // The listener receives both this binder and the fragment.
        view.setOnClickListener(new CreateGroupClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fragment_tab_chat_toolbar_create_new_message_iv, "method 'onNewMessageClick'");
        newMessageButton = view;
        view.setOnClickListener(new NewMessageClickListener(this, target));
    }

    @Override
    public void unbind() {
        TabChatFragment target = this.target;
        // Guards against a double unbind; the fields below are already null at that point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops the fragment before clearing its views, so any later unbind() fails at
        // the check above.
        this.target = null;
        target.tt = null;
        target.mAllView = null;
        target.mGeneralView = null;
        target.mDealView = null;
        target.mNoPermissionView = null;
        target.allSV = null;
        target.generalSV = null;
        // The listener is removed before the reference is dropped, so the icon no longer holds a
        // listener that points back to the fragment.
        this.createGroupButton.setOnClickListener(null);
        this.createGroupButton = null;
        this.newMessageButton.setOnClickListener(null);
        this.newMessageButton = null;
    }

    /**
     * Set only in the constructor and cleared in unbind(); they hold the two toolbar icons that
     * carry listeners.
     */
    private View createGroupButton;
    private View newMessageButton;
}
