/*
 * Debounced click handler that forwards each click DebouncingOnClickListener lets through to
 * onChooserClick on the TcSimpleChooserView it was built with; the clicked View argument is
 * ignored.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooserClickListener extends DebouncingOnClickListener {
    final TcSimpleChooserView_ViewBinding binding;
    final TcSimpleChooserView view;

    ChooserClickListener(TcSimpleChooserView_ViewBinding topPanelRelativeLayoutBinding, TcSimpleChooserView tcSimpleChooserView) {
        this.binding = topPanelRelativeLayoutBinding;
        this.view = tcSimpleChooserView;
    }

    @Override
    public void doClick(View view) {
        this.view.onChooserClick();
    }
}
