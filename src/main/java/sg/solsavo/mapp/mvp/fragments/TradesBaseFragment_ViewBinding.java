/*
 * Binds the seven views of TradesBaseFragment by id and clears them again. The constructor looks
 * each one up with findRequiredViewAsType, which fails if a view is missing or of another type.
 * unbind may run once, after which the fragment's view fields are null.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.trader_selector.TraderSelector;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;

public class TradesBaseFragment_ViewBinding implements Unbinder {

    private TradesBaseFragment target;

    public TradesBaseFragment_ViewBinding(TradesBaseFragment target, View source) {
        this.target = target;

        // The quoted field names only appear in the error message when a lookup fails.
        target.sv = Utils.findRequiredViewAsType(source, R.id.trades_sv, "field 'sv'", AppSearchView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.trades_srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.trades_rv, "field 'rv'", RecyclerView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.trades_progress, "field 'pb'", ProgressBar.class);
        target.emptyTV = Utils.findRequiredViewAsType(source, R.id.trades_no_results_tv, "field 'emptyTV'", TextView.class);
        target.traderSelector = Utils.findRequiredViewAsType(source, R.id.trades_ts, "field 'traderSelector'", TraderSelector.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.trades_cv, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        TradesBaseFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment itself lives on.
        target.sv = null;
        target.srl = null;
        target.rv = null;
        target.pb = null;
        target.emptyTV = null;
        target.traderSelector = null;
        target.cardView = null;
    }
}
