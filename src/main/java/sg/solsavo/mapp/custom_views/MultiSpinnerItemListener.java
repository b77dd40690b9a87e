/*
 * Adapter selection listener that passes the selected item's view and position to the
 * TcSimpleMultiSpinner's onItemSelected, dropping the adapter and the row id.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;
import android.widget.AdapterView;

class MultiSpinnerItemListener implements AdapterView.OnItemSelectedListener {
    final TcSimpleMultiSpinner_ViewBinding binding;
    final TcSimpleMultiSpinner spinner;

    MultiSpinnerItemListener(TcSimpleMultiSpinner_ViewBinding topPanelRelativeLayoutBinding, TcSimpleMultiSpinner tcSimpleSpinner) {
        this.binding = topPanelRelativeLayoutBinding;
        this.spinner = tcSimpleSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.spinner.onItemSelected(view, i);
    }

    /**
     * A cleared selection leaves the spinner untouched.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
