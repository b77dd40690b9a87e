/*
 * Looks up the prices screen's four views in the given root and stores them in the activity's
 * fields; unbind clears them again.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

/**
 * Binds the toolbar, list, empty text and progress bar of the prices screen.
 */
public class PricesActivity_ViewBinding implements Unbinder {
    private PricesActivity target;

    public PricesActivity_ViewBinding(PricesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view has another type, naming
        // the field in the message.
        target.tb = Utils.findRequiredViewAsType(source, R.id.prices_tb, "field 'tb'", AppToolbar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.prices_rv, "field 'rv'", RecyclerView.class);
        target.noResultTv = Utils.findRequiredViewAsType(source, R.id.prices_no_result_tv, "field 'noResultTv'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.prices_pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PricesActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.rv = null;
        target.noResultTv = null;
        target.pb = null;
    }
}
