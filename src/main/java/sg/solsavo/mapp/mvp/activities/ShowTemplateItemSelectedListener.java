/*
 * Relays item selections from an AdapterView to the activity, passing along only the selected
 * position.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.AdapterView;

class ShowTemplateItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ShowTemplateBaseActivity_ViewBinding binding;
    final ShowTemplateBaseActivity activity;

    ShowTemplateItemSelectedListener(ShowTemplateBaseActivity_ViewBinding binding, ShowTemplateBaseActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The view and row id are dropped, so the activity must map the position to its own data.
        this.activity.onItemSelected(i);
    }

    /**
     * Losing the selection is ignored, so the activity keeps its last position.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
