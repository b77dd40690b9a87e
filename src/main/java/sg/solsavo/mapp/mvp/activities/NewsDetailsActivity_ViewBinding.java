/*
 * Fills NewsDetailsActivity's scroll view, toolbar, read-more button and three text views from the
 * news details layout ids in a given root view, and nulls them all on unbind. The activity's
 * onCreate and showDetails use these fields, so binding must happen before either runs.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field when the id is missing
        // or the view has another type.
        target.sv = Utils.findRequiredViewAsType(source, R.id.news_details_sv, "field 'sv'", ScrollView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.news_details_tb, "field 'tb'", AppToolbar.class);
        target.readMoreBtn = Utils.findRequiredViewAsType(source, R.id.news_details_read_btn, "field 'readMoreBtn'", Button.class);
        target.headingTv = Utils.findRequiredViewAsType(source, R.id.news_details_heading_tv, "field 'headingTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.news_details_date_tv, "field 'dateTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.news_details_content_tv, "field 'contentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // Target is cleared before the fields, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv = null;
        target.tb = null;
        target.readMoreBtn = null;
        target.headingTv = null;
        target.dateTv = null;
        target.contentTv = null;
    }
}
