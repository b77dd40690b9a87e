/*
 * Signs a user in by email and password and asks for a password reset mail. onCreate sets the
 * fields' input types, fills in the saved email and builds the validators; the login and
 * forgot-password handlers check those fields before calling the presenter. The presenter answers
 * through the LoginView methods: it opens the main screen, shows the terms dialogs and hands
 * accept or decline back, or confirms that the reset mail was sent.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import app.presenter.LoginPresenter;
import trade.views.LoginView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.custom_views.validatable_edit_text.TCEditText;
import sg.solsavo.mapp.custom_views.validation.FieldValidator;
import sg.solsavo.mapp.custom_views.validation.ValidatorGroup;
import sg.solsavo.mapp.utils.DialogHelper;

/**
 * Login with email and password, and the request for a password reset mail.
 */
public class LoginActivity extends BaseApiActivity<LoginView, LoginPresenter> implements LoginView {

    TCEditText emailTCET;
    TCEditText passwordTCET;
    Button loginBtn;
    NestedScrollView nestedScrollView;

    private ValidatorGroup loginFields;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Clearing the task leaves the login screen alone in a new task, so back cannot return to
        // screens opened before it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public LoginPresenter createPresenter() {
        // The presenter reports failures through the activity's own error handler.
        return new LoginPresenter(getLocalClient(), getErrorHandler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_login);

        // The view fields must be set once setLayout returns, since they are used right after it;
        // these input types give the email keyboard and mask the password.
        emailTCET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordTCET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The last email used is filled in; the password never is.
        emailTCET.setText(App.getInstance().getAppManager().getLoginEmail());

        FieldValidator.FieldValidatorBuilder.of(emailTCET)
                .setRequired(true)
                .addConditionRes(Patterns.EMAIL_ADDRESS.pattern(), R.string.login_invalid_email)
                .build();
        FieldValidator.FieldValidatorBuilder.of(passwordTCET)
                .setRequired(true)
                .build();
        // The group covers both fields, whose rules the builders above define.
        loginFields = ValidatorGroup.ValidatorGroupBuilder.create(null)
                .addValidators(emailTCET, passwordTCET)
                .build();
    }

    /**
     * Sends nothing while a field is empty or the email is malformed; the field shows why.
     */
    void onLogin() {
        if (loginFields.validateAll(true, true)) {
            // The email is trimmed but the password is sent as typed, so spaces in it count.
            presenter.login(emailTCET.getText().trim(), passwordTCET.getText());
        }
    }

    /**
     * The reset mail goes to the address in the email field.
     */
    void onForgotPasswordClick() {
        // Only the email field is checked here, so a reset can be asked for with an empty
        // password.
        if (emailTCET.validate(true)) {
            presenter.forgotPassword(emailTCET.getText().trim());
        }
    }

    @Override
    public void openMain() {
        MainActivity.start(this, null);
        // finish takes login off the back stack once the main screen is open.
        finish();
    }

    @Override
    public void showWebTermsDialog() {
        StartupActivity.showWebTerms(this, () -> { });
    }

    @Override
    public void showAcceptTermsDialog() {
        // The first listener declines and the second accepts; each closes the dialog before
        // telling the presenter.
        StartupActivity.showTerms(this,
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.declineTerms();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.acceptTerms();
                });
    }

    @Override
    public void showPasswordResetSent(String email) {
        DialogHelper.showTextDialog(this, getString(R.string.login_password_reset_sent, email));
    }
}
