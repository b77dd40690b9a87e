package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the login button to the activity; DebouncingOnClickListener drops taps that
 * arrive too quickly after a prior click.
 */
class LoginClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for clicks the debouncing base lets through; the clicked view is ignored, so
        // this listener belongs on one button only.
        this.activity.onLogin();
    }
}
