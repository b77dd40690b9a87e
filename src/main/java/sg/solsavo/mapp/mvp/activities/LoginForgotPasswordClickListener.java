package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the forgot-password text to the activity; DebouncingOnClickListener drops
 * taps that arrive too quickly after a prior click.
 */
class LoginForgotPasswordClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginForgotPasswordClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for clicks the debouncing base lets through; the view argument is ignored, so
        // this listener serves one view only.
        this.activity.onForgotPasswordClick();
    }
}
