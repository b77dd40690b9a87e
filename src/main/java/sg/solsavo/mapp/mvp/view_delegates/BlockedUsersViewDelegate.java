package sg.solsavo.mapp.mvp.view_delegates;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

/**
 * Views of the blocked-users screen. Setting the layout on the activity is part of creating it.
 * The list's layout manager is the LinearLayoutManager that the layout declares.
 */
public class BlockedUsersViewDelegate {

    public AppToolbar tb;
    public View rootLayout;
    public SwipeRefreshLayout slr;
    public RecyclerView rv;
    public View progress;

    /**
     * The layout must contain the activity_blocked_users views; a view it lacks leaves its field
     * null.
     */
    public BlockedUsersViewDelegate(Activity activity, int layoutId) {
        // The content view is set first, because the lookups below search it.
        activity.setContentView(layoutId);
        tb = activity.findViewById(R.id.activity_blocked_users_tb);
        rootLayout = activity.findViewById(R.id.activity_blocked_users_content);
        slr = activity.findViewById(R.id.activity_blocked_users_srl);
        rv = activity.findViewById(R.id.activity_blocked_users_rv);
        progress = activity.findViewById(R.id.activity_blocked_users_progress);
    }
}
