package sg.solsavo.mapp.utils.validation;

import android.widget.EditText;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.mvp.view_delegates.ChangePasswordViewDelegate;
import sg.solsavo.mapp.utils.functional.ops.consumers.ValueConsumer;

/**
 * Rules of the change-password form: the current password and the new one are required, and the
 * confirmation must repeat the new password. A broken rule is shown on its field.
 */
public class ChangePasswordValidator {

    private final EditText currentPassword;
    private final EditText password;
    private final EditText confirmPassword;

    private ChangePasswordValidator(ChangePasswordViewDelegate viewDelegate) {
        this.currentPassword = viewDelegate.currentPasswordEt;
        this.password = viewDelegate.newPasswordEt;
        this.confirmPassword = viewDelegate.confirmPasswordEt;
    }

    /**
     * The validator is handed to the callback before this returns.
     */
    public static void create(ChangePasswordViewDelegate viewDelegate, ValueConsumer<ChangePasswordValidator> callback) {
        callback.apply(new ChangePasswordValidator(viewDelegate));
    }

    /**
     * Checks the fields in order and shows the error of the first broken rule on its field; the
     * errors of the other fields are cleared.
     */
    public boolean isValid() {
        // Clearing first removes errors from an earlier check, so only the current first broken
        // rule shows.
        currentPassword.setError(null);
        password.setError(null);
        confirmPassword.setError(null);

        // This order decides which error shows when several rules break: current password, then
        // new, then confirmation.
        if (isEmpty(currentPassword)) {
            return fail(currentPassword, R.string.change_password_current_required);
        }
        if (isEmpty(password)) {
            return fail(password, R.string.change_password_new_required);
        }
        // Exact comparison, so case and spaces count. An empty confirmation fails here, since the
        // new password is known to be non-empty.
        if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            return fail(confirmPassword, R.string.change_password_confirmation_differs);
        }
        return true;
    }

    private static boolean isEmpty(EditText field) {
        // No trim: a field of spaces counts as filled.
        return field.getText() == null || field.getText().length() == 0;
    }

    private static boolean fail(EditText field, int message) {
        field.setError(field.getContext().getString(message));
        // Focus moves to the failing field, and only one field fails per check.
        field.requestFocus();
        return false;
    }
}
