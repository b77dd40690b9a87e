package sg.solsavo.mapp.custom_views.app_search_view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a pick in the filter menu to the controller by position; nothing-selected is ignored.
 */
class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ViewController_ViewBinding binding;
    final ViewController controller;

    SpinnerItemSelectedListener(ViewController_ViewBinding binding, ViewController controller) {
        this.binding = binding;
        this.controller = controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the position is passed on. The view and row id are not used.
        controller.onItemSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
