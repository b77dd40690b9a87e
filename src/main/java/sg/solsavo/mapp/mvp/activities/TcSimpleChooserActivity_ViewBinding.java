/*
 * Finds the chooser's five view fields in its layout by id and clears them again on unbind. The
 * constructor fails if any required view is missing or has the wrong type. unbind may run only
 * once: a second call finds target already null and throws.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class TcSimpleChooserActivity_ViewBinding
    implements Unbinder {
  private TcSimpleChooserActivity target;

  public TcSimpleChooserActivity_ViewBinding(TcSimpleChooserActivity target, View view) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(view, R.id.tc_simple_chooser_tb, "field 'tb'", 
        AppToolbar.class);
    target.sv = Utils.findRequiredViewAsType(view, R.id.tc_simple_chooser_sv, "field 'sv'", 
        AppSearchView.class);
    target.rv = Utils.findRequiredViewAsType(view, R.id.tc_simple_chooser_rv, "field 'rv'", 
        RecyclerView.class);
    target.noResultsTv = Utils.findRequiredViewAsType(view, R.id.no_results_tv, "field 'noResultsTv'", 
        TextView.class);
    // Looked up as a plain View, so any view type is accepted for this id.
    target.progressView = Utils.findRequiredView(view, R.id.tc_simple_chooser_progress, "field 'progressView'");
  }

  @Override
  public void unbind() {
    TcSimpleChooserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.tb = null;
    target.sv = null;
    target.rv = null;
    target.noResultsTv = null;
    target.progressView = null;
  }
}
