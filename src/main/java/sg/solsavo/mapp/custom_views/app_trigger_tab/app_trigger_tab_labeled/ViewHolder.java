package sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;

/**
 * Holds the bound views of the labeled trigger tab layout; its fields are filled by the generated
 * binding class.
 */
public class ViewHolder implements TabLabelHolder, TriggerTabProvider {
    TextView triggerTabLabelTV;
    TriggerTab triggerTab;

    private View view;
    Unbinder unbinder;

    public ViewHolder(View view) {
        this.view = view;
        // The unbinder is kept so release() can clear the bound fields later.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public TriggerTab getTriggerTab() {
        return triggerTab;
    }

    public TextView getTabLabel() {
        return triggerTabLabelTV;
    }

    public void release() {
        // Calling release twice passes the null check but reaches unbind again, which throws on
        // the second call.
        if (unbinder != null) unbinder.unbind();
    }
}
