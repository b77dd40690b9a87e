/*
 * Binds the notifications tab's search view, refresh layout, list, empty text and progress bar
 * into TabNotificationsFragment; unbind() clears them all. No listeners are set here, so unbind
 * only nulls fields. Each lookup throws when a required id is missing or has another view class.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;

/**
 * TabNotificationsFragment_ViewBinding class, this is binder which give a ability to bind views
 */
public class TabNotificationsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind(); after that, further calls throw.
     */
    private TabNotificationsFragment target;

    public TabNotificationsFragment_ViewBinding(TabNotificationsFragment target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is missing or has
        // the wrong class.
        target.sv = Utils.findRequiredViewAsType(source, R.id.deal_alert_srchv, "field 'sv'", AppSearchView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.deal_alert_srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.deal_alert_rv, "field 'rv'", RecyclerView.class);
        target.emptyTV = Utils.findRequiredViewAsType(source, R.id.deal_alert_no_results_tv, "field 'emptyTV'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.deal_alert_progress, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TabNotificationsFragment target = this.target;
        // This guard makes a double unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, the fragment's view fields are null, which its null checks in showList and
        // showEmptyState rely on.
        target.sv = null;
        target.srl = null;
        target.rv = null;
        target.emptyTV = null;
        target.pb = null;
    }
}
