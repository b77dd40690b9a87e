/*
 * Finds the trade details screen's nine view fields by id and routes taps on the header container
 * to onDetailsHeaderClick. The constructor throws if a required view is missing or has the wrong
 * type. unbind nulls every field, detaches the header click listener and throws if called a second
 * time. After unbind the fields are null, which the activity's null checks on sv, rv, emptyTV and
 * abl allow for.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class TradeDetailsListContentActivity_ViewBinding
    implements Unbinder {
  private TradeDetailsListContentActivity target;

  private View headerClickView;

  public TradeDetailsListContentActivity_ViewBinding(final TradeDetailsListContentActivity target,
      View view) {
    this.target = target;

    target.rootRL = Utils.findRequiredViewAsType(view, R.id.trade_details_root_rl, "field 'rootRL'", 
        RelativeLayout.class);
    target.abl = Utils.findRequiredViewAsType(view, R.id.activity_trade_details_ab, "field 'abl'", 
        AppBarLayout.class);
    target.tb = Utils.findRequiredViewAsType(view, R.id.trade_details_tb, "field 'tb'", 
        AppToolbar.class);
    target.headerWrapperFL = Utils.findRequiredViewAsType(view, R.id.trade_details_info_wrapper_fl, "field 'headerWrapperFL'", 
        FrameLayout.class);
    target.sv = Utils.findRequiredViewAsType(view, R.id.trade_details_sv, "field 'sv'", 
        AppSearchView.class);
    target.pb = Utils.findRequiredViewAsType(view, R.id.trade_details_progress, "field 'pb'", 
        ProgressBar.class);
    target.srl = Utils.findRequiredViewAsType(view, R.id.trade_details_srl, "field 'srl'", 
        SwipeRefreshLayout.class);
    target.emptyTV = Utils.findRequiredViewAsType(view, R.id.trade_details_no_results_tv, "field 'emptyTV'", 
        TextView.class);
    target.rv = Utils.findRequiredViewAsType(view, R.id.trade_details_rv, "field 'rv'", 
        RecyclerView.class);
    // The parameter view is reused to hold the header container, so it no longer refers to the
    // root after this line. The description string names the method in the error raised if the id
    // is absent.
    view = Utils.findRequiredView(view, R.id.trade_details_header_root_container_rl, "method 'onDetailsHeaderClick'");
    headerClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls
    // onDetailsHeaderClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the anonymous listener holds a reference
        // to the activity.
        target.onDetailsHeaderClick();
      }
    });
  }

  @Override
  public void unbind() {
    TradeDetailsListContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRL = null;
    target.abl = null;
    target.tb = null;
    target.headerWrapperFL = null;
    target.sv = null;
    target.pb = null;
    target.srl = null;
    target.emptyTV = null;
    target.rv = null;

    // Removing the listener drops that captured reference to the activity.
    headerClickView.setOnClickListener(null);
    headerClickView = null;
  }
}
