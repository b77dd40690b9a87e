/*
 * Holds the label and tab views of an inflated layout, filled in by ButterKnife. It keeps the root
 * view so that release can clear the fields and the getters can bind them again on next use. A
 * null unbinder marks the unbound state.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;

public class ViewHolder implements TabLabelHolder, TriggerTabProvider {
    TextView triggerTabLabelTV;
    TriggerTab triggerTab;

    private View view;
    Unbinder unbinder;

    public ViewHolder(View view) {
        this.view = view;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public TriggerTab getTriggerTab() {
        ensureBound();
        return triggerTab;
    }

    public TextView getTabLabel() {
        ensureBound();
        return triggerTabLabelTV;
    }

    private void ensureBound() {
        // Binds only when release has left the unbinder null, so repeated getter calls do not bind
        // again.
        if (unbinder == null) unbinder = ButterKnife.bind(this, view);
    }

    public void release() {
        // Clears the bound fields; they are bound again from the kept view when next accessed.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
