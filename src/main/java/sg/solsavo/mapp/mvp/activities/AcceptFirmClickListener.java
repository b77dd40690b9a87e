package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the accept button to the activity; DebouncingOnClickListener drops taps
 * that arrive too quickly after a prior click.
 */
class AcceptFirmClickListener extends DebouncingOnClickListener {
    final AcceptFirmActivity_ViewBinding binding;
    final AcceptFirmActivity activity;

    AcceptFirmClickListener(AcceptFirmActivity_ViewBinding binding, AcceptFirmActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on; the activity's handler takes no arguments.
        this.activity.onAcceptBtnClick();
    }
}
