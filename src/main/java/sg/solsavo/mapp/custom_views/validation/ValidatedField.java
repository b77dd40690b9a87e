package sg.solsavo.mapp.custom_views.validation;

import android.view.View;
import android.widget.TextView;

/**
 * Classes implementing this interface should work with the
 * {@link FieldValidator} to validate their {@link TextView} by
 * using the {@link ValidatedField#getTextVl()} methods exposed by this class.
 */
public
interface ValidatedField {

    /**
     * Text checked by the validator.
     */
    String getTextVl();

    void setErrorVl(String message);

    FieldValidator getValidatorVl();

    void setValidatorVl(FieldValidator validator);

    int getIdVl();

    /**
     * Gate the text stream checks before running the validator's rules.
     */
    boolean validate();

    boolean validate(boolean notifyError);

    void clearError();

    void setOnFocusChangeListenerVl(View.OnFocusChangeListener f);

    TextView getTextViewVl();

}
