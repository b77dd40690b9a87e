/*
 * Debounced click handler that forwards each click DebouncingOnClickListener lets through to
 * onTextViewClick on the TcSimpleSpinner it was built with, ignoring the clicked view.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpinnerClickListener extends DebouncingOnClickListener {
    final TcSimpleSpinner_ViewBinding binding;
    final TcSimpleSpinner spinner;

    SpinnerClickListener(TcSimpleSpinner_ViewBinding topPanelRelativeLayoutBinding, TcSimpleSpinner tcSimpleSpinner) {
        this.binding = topPanelRelativeLayoutBinding;
        this.spinner = tcSimpleSpinner;
    }

    @Override
    public void doClick(View view) {
        this.spinner.onTextViewClick();
    }
}
