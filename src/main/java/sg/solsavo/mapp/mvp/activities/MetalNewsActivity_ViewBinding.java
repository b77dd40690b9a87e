/*
 * Fills MetalNewsActivity's six view fields from the news layout ids in a given root view and
 * nulls all of them on unbind. The fields are the toolbar, tab row, search view, list, no-results
 * text and progress bar. The activity's onCreate and its NewsListView callbacks read these fields,
 * so they hold views only between construction and unbind.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multyrow_trigger_tab.MultiRowTriggerTab;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class MetalNewsActivity_ViewBinding implements Unbinder {
    private MetalNewsActivity target;

    public MetalNewsActivity_ViewBinding(MetalNewsActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type; the quoted text names the field in
        // the error raised when either is wrong.
        target.tb = Utils.findRequiredViewAsType(source, R.id.news_tb, "field 'tb'", AppToolbar.class);
        target.tt = Utils.findRequiredViewAsType(source, R.id.news_metal_types_tt, "field 'tt'", MultiRowTriggerTab.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.news_sv, "field 'sv'", AppSearchView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'rv'", RecyclerView.class);
        target.noResultTV = Utils.findRequiredViewAsType(source, R.id.news_no_result_tv, "field 'noResultTV'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.news_pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MetalNewsActivity target = this.target;
        // Target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tt = null;
        target.sv = null;
        target.rv = null;
        target.noResultTV = null;
        target.pb = null;
    }
}
