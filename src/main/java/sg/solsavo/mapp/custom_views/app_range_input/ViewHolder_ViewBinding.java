/*
 * ButterKnife binding for ViewHolder. The constructor finds the four views by id in the source
 * view and assigns them to the holder's package-private fields; ButterKnife throws if a view is
 * missing or has the wrong type. unbind sets those fields to null and drops the target, so a
 * second call throws IllegalStateException, which ViewHolder.releaseBindings avoids by dropping
 * its unbinder.
 */
package sg.solsavo.mapp.custom_views.app_range_input;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.new_trade_views.DecimalEdittext;

public class ViewHolder_ViewBinding implements Unbinder {
    private ViewHolder target;

    public ViewHolder_ViewBinding(ViewHolder target, View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.layout_range_root, "field 'root'");
        target.firstET = Utils.findRequiredViewAsType(source, R.id.layout_range_first_et, "field 'firstET'", DecimalEdittext.class);
        target.secondET = Utils.findRequiredViewAsType(source, R.id.layout_range_second_et, "field 'secondET'", DecimalEdittext.class);
        target.rangeView = Utils.findRequiredView(source, R.id.layout_range_v, "field 'rangeView'");
    }

    @Override
    public void unbind() {
        ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.firstET = null;
        target.secondET = null;
        target.rangeView = null;
    }
}
