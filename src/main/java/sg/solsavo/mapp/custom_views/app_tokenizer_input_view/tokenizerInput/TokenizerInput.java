/*
 * Wraps a token-entry field in a FrameLayout that the validation package drives through
 * ValidatedField. setTokenController inflates the layout into this view, initializes the
 * controller against it, and then exposes that controller as builder, container and edit-text
 * provider. Validation goes to an optional FieldValidator. Error display writes text to the
 * controller's error view and recolours its bottom line.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.PublishSubject;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.validation.FieldValidator;
import sg.solsavo.mapp.custom_views.validation.ValidatedField;

/**
 * Contains a full tokenizer input component.
 */
public class TokenizerInput extends FrameLayout implements ValidatedField {

    /**
     * Null until setTokenController runs. clearError, setErrorVl and setOnFocusChangeListenerVl
     * check for null before touching its views.
     */
    TokenController controller;
    FieldValidator validator;

    public TokenizerInput(Context context) {
        this(context, null);
    }

    public TokenizerInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TokenizerInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs the validator in its non-aggressive mode.
     */
    @Override
    public boolean validate() {
        return validate(false);
    }

    @Override
    public boolean validate(boolean aggressive) {
        // With no validator set, the field reports itself as invalid by returning false.
        return validator != null && validator.validate(aggressive);
    }

    @Override
    public void clearError() {
        // Reverses setErrorVl by emptying the error text and restoring the divider colour on the
        // bottom line.
        if (controller != null && controller.getErrorTextView() != null && controller.getBottomLine() != null) {
            controller.getErrorTextView().setText("");
            controller.getBottomLine().setBackgroundResource(R.color.divider_color);
        }
    }

    public boolean validateNow() {
        return validate(true);
    }

    /**
     * The same controller object is returned here, from getTokenContainer and from
     * getEditTextProvider.
     */
    public TokenBuilder getTokenBuilder() {
        return controller;
    }

    public void cancelValidation() {
        if (validator != null) {
            validator.dispose();
        }
    }

    public TokenContainer getTokenContainer() {
        return controller;
    }

    public EditTextProvider getEditTextProvider() {
        return controller;
    }

    @Override
    public int getIdVl() {
        return getId();
    }

    public Function<String, String> getPreCheckModifier() {
        // The method reference binds the current controller at this call, so a later
        // setTokenController does not change a function already returned.
        return controller::processInput;
    }


    public String getText() {
        return getEditTextProvider().getEditText().getText().toString();
    }

    public PublishSubject<String> getTextChangeObservable() {
        return controller.getTextSubject();
    }

    @Override
    public TextView getTextViewVl() {
        return controller.getEditText();
    }

    @Override
    public String getTextVl() {
        return controller.getEditText() == null ? "" : controller.getEditText().getText().toString().trim();
    }

    @Override
    public FieldValidator getValidatorVl() {
        return validator;
    }

    @Override
    protected void onDetachedFromWindow() {
        controller.unbindViews();
        cancelValidation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setErrorVl(String errorMsg) {
        if (controller != null && controller.getErrorTextView() != null && controller.getBottomLine() != null) {
            controller.getErrorTextView().setText(errorMsg);
            controller.getBottomLine().setBackgroundResource(R.color.red);
        }
    }

    /**
     * Despite its name, this forwards to setSuppressNextValidation, so it suppresses the next
     * validation run. It does nothing when no validator is set.
     */
    public void setIgnoreNextClear(boolean ignore) {
        if (validator == null) return;
        validator.setSuppressNextValidation(ignore);
    }

    @Override
    public void setOnFocusChangeListenerVl(OnFocusChangeListener focusChangeListener) {
        if (controller != null && controller.getEditText() != null) {
            controller.getEditText().setOnFocusChangeListener(focusChangeListener);
        }
    }

    public void setTokenController(TokenController controller) {
        ObjectHelper.requireNonNull(controller, "TokenController is null");

        // attachToRoot is true, so the inflated views become children of this FrameLayout, built
        // with the controller's context.
        View contentView = LayoutInflater.from(controller.context).inflate(R.layout.layout_tokenizer_input, this, true);
        // The field is assigned only after initialize returns, so it never holds a controller that
        // was not initialized against this layout.
        controller.initialize(contentView);
        this.controller = controller;
    }

    public void setValidationEnabled(boolean enabled) {
        if (validator == null) return;
        validator.setEnabled(enabled);
    }

    @Override
    public void setValidatorVl(FieldValidator validator) {
        this.validator = validator;
    }
}
