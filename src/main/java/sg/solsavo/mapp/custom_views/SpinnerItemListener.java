/*
 * Adapter selection listener that passes only the selected position to the TcSimpleSpinner's
 * onItemsSelected; the view, adapter and row id are dropped.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    final TcSimpleSpinner_ViewBinding binding;
    final TcSimpleSpinner spinner;

    SpinnerItemListener(TcSimpleSpinner_ViewBinding topPanelRelativeLayoutBinding, TcSimpleSpinner tcSimpleSpinner) {
        this.binding = topPanelRelativeLayoutBinding;
        this.spinner = tcSimpleSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.spinner.onItemsSelected(i);
    }

    /**
     * A cleared selection leaves the spinner's state unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
