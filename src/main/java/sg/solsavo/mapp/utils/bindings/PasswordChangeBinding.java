/*
 * Builds a change-password request from the current, new and confirmation fields, and after each
 * edit tells the ValueBinding listeners whether all three hold text. create() registers one
 * binding as the text watcher of all three fields. An edit in any of them therefore ends in
 * afterTextChanged and notifyChanged(), which reads isComplete() afresh and passes the result on.
 */
package sg.solsavo.mapp.utils.bindings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import sg.solsavo.mapp.mvp.view_delegates.ChangePasswordViewDelegate;
import sg.solsavo.mapp.pojos.edit_profile.ChangePasswordRequestBody;

/**
 * The change-password request built from the three password fields; complete once none of them
 * is empty.
 */
public class PasswordChangeBinding extends ValueBinding<ChangePasswordRequestBody> implements TextWatcher {

    private final EditText currentPassword;
    private final EditText password;
    private final EditText confirmPassword;

    private PasswordChangeBinding(EditText currentPassword, EditText password, EditText confirmPassword) {
        this.currentPassword = currentPassword;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    /**
     * The constructor is private, so this is the only way to get a binding. Without the three
     * listener registrations, no listener would ever hear of an edit.
     */
    public static PasswordChangeBinding create(ChangePasswordViewDelegate viewDelegate) {
        PasswordChangeBinding binding = new PasswordChangeBinding(viewDelegate.currentPasswordEt,
                viewDelegate.newPasswordEt, viewDelegate.confirmPasswordEt);
        viewDelegate.currentPasswordEt.addTextChangedListener(binding);
        viewDelegate.newPasswordEt.addTextChangedListener(binding);
        viewDelegate.confirmPasswordEt.addTextChangedListener(binding);
        return binding;
    }

    /**
     * Passwords are sent as typed, spaces included.
     */
    @Override
    public ChangePasswordRequestBody getValue() {
        return ChangePasswordRequestBody.create(text(currentPassword), text(password), text(confirmPassword));
    }

    @Override
    public boolean isComplete() {
        // Only emptiness is tested: a field holding just a space counts as filled, and the new
        // password and its confirmation need not match here.
        return !text(currentPassword).isEmpty() && !text(password).isEmpty() && !text(confirmPassword).isEmpty();
    }

    private static String text(EditText field) {
        // A null Editable reads as an empty string, so getValue() and isComplete() treat such a
        // field as empty.
        return field.getText() == null ? "" : field.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
