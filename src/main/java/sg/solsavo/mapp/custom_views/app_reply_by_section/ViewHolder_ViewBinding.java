/*
 * Binds the reply-by layout's views into a ViewHolder by id and clears them again on unbind. Every
 * lookup is required, so a layout missing one of these ids fails while the holder is being built
 * rather than later.
 */
package sg.solsavo.mapp.custom_views.app_reply_by_section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;

public class ViewHolder_ViewBinding implements Unbinder {
    private ViewHolder target;

    public ViewHolder_ViewBinding(ViewHolder target, View source) {
        this.target = target;

        target.timeTV = Utils.findRequiredViewAsType(source, R.id.reply_by_time_tv, "field 'timeTV'", TextView.class);
        target.valueLabelModelCV = Utils.findRequiredViewAsType(source, R.id.reply_by_time_zone_cv, "field 'valueLabelModelCV'", TcSimpleChooserView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.reply_by_date_tv, "field 'dateTV'", TextView.class);
        target.labelTV = Utils.findRequiredViewAsType(source, R.id.reply_by_title_tv, "field 'labelTV'", TextView.class);
        target.dateClearBtn = Utils.findRequiredView(source, R.id.reply_by_date_clear, "field 'dateClearBtn'");
        target.timeClearBtn = Utils.findRequiredView(source, R.id.reply_by_time_clear, "field 'timeClearBtn'");
    }

    @Override
    public void unbind() {
        ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the holder's references into the view tree.
        target.timeTV = null;
        target.valueLabelModelCV = null;
        target.dateTV = null;
        target.labelTV = null;
        target.dateClearBtn = null;
        target.timeClearBtn = null;
    }
}
