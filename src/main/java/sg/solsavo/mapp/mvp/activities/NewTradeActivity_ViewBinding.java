/*
 * Binds NewTradeActivity's toolbar and progress view from the given root view and nulls both on
 * unbind; progress is kept as a plain View, so any view type under that id fits.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class NewTradeActivity_ViewBinding implements Unbinder {
    private NewTradeActivity target;

    public NewTradeActivity_ViewBinding(NewTradeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_nts_tb, "field 'toolbar'", AppToolbar.class);
        target.progress = Utils.findRequiredView(source, R.id.activity_nts_progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        NewTradeActivity target = this.target;
        // Target is nulled the first time, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progress = null;
    }
}
