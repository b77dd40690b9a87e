/*
 * Connects LoginActivity to its layout. The constructor looks up the two edit texts, the login
 * button and the scroll view and stores them in the activity's fields. It also gives the login
 * button and the forgot-password text click listeners, each built with both this binding and the
 * activity. unbind undoes all of it once: it nulls the activity's fields and removes both
 * listeners.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.validatable_edit_text.TCEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View loginBtnView;
    private View forgotPasswordView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.emailTCET = Utils.findRequiredViewAsType(source, R.id.activity_login_email_tcet, "field 'emailTCET'", TCEditText.class);
        target.passwordTCET = Utils.findRequiredViewAsType(source, R.id.activity_login_password_tcet, "field 'passwordTCET'", TCEditText.class);
        // The button is first found as a plain View, so the same reference can be cast into
        // loginBtn and also kept in loginBtnView for removing its listener in unbind.
        View loginBtnView = Utils.findRequiredView(source, R.id.activity_login_login_btn, "field 'loginBtn' and method 'onLogin'");
        target.loginBtn = Utils.castView(loginBtnView, R.id.activity_login_login_btn, "field 'loginBtn'", Button.class);
        this.loginBtnView = loginBtnView;
        loginBtnView.setOnClickListener(new LoginClickListener(
                this, target));
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_login_root_nsv, "field 'nestedScrollView'", NestedScrollView.class);

        // The forgot-password view has no field in the activity; only this binding keeps it, so
        // its listener can be detached later.
        View forgotPasswordView = Utils.findRequiredView(source, R.id.activity_login_forgot_password_tv, "method 'onForgotPasswordClick'");
        this.forgotPasswordView = forgotPasswordView;
        forgotPasswordView.setOnClickListener(new LoginForgotPasswordClickListener(
                this, target));
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailTCET = null;
        target.passwordTCET = null;
        target.loginBtn = null;
        target.nestedScrollView = null;

        // Removing the listeners drops each view's reference to a listener object that was built
        // with the activity.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
