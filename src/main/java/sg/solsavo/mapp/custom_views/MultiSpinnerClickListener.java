/*
 * Debounced click handler that sends each click DebouncingOnClickListener lets through to
 * onTextViewClick on the TcSimpleMultiSpinner it was built with; which view was clicked is not
 * passed on.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiSpinnerClickListener extends DebouncingOnClickListener {
    final TcSimpleMultiSpinner_ViewBinding binding;
    final TcSimpleMultiSpinner spinner;

    MultiSpinnerClickListener(TcSimpleMultiSpinner_ViewBinding topPanelRelativeLayoutBinding, TcSimpleMultiSpinner tcSimpleSpinner) {
        this.binding = topPanelRelativeLayoutBinding;
        this.spinner = tcSimpleSpinner;
    }

    @Override
    public void doClick(View view) {
        this.spinner.onTextViewClick();
    }
}
