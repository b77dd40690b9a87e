package sg.solsavo.mapp.custom_views.validatable_edit_text;

import android.view.View;
import android.widget.TextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;
import sg.solsavo.mapp.custom_views.validation.FieldValidator;
import sg.solsavo.mapp.custom_views.validation.ValidatedField;

/**
 * Implements the field validation calls using the shared views and colours; most calls do nothing
 * without a validator.
 */
@SuppressWarnings({ "WeakerAccess", "unused" }) class EditTextValidationDelegate
        implements ValidatedField {
  private TCEViewDelegate viewDelegate;
  private EditTextColors colors;
  private FieldValidator validator;

  EditTextValidationDelegate(TCEViewDelegate viewDelegate, EditTextColors colors) {
    this.viewDelegate = viewDelegate;
    this.colors = colors;
  }

  /**
   * @return True if the edit text currently has focus.
   */
  @Override public boolean validate() {
    if (viewDelegate.editText != null) {
      return viewDelegate.editText.isFocused();
    }
    return false;
  }

  /**
   * Validates the text in the field.
   *
   * @param blurred Whether this is validation done when the field has blurred (lost focus) or when
   * trying to submit the form.
   * @return True if valid, false also when no validator is set.
   */
  @Override public boolean validate(boolean blurred) {
    // With no validator set the field is never valid, so a form that checks it stays blocked.
    return validator != null && validator.validate(blurred);
  }

  @Override public void clearError() {
    if (viewDelegate.editText != null && viewDelegate.errorTextView != null) {
      viewDelegate.errorTextView.setText("");
      viewDelegate.errorTextView.setVisibility(View.INVISIBLE);
      // Restores the last recorded line colour, which may be the blue or gray set by setEditable.
      viewDelegate.bottomLineView.setBackgroundResource(colors.bottomLineColor);
    }
  }

  public void setIgnoreNextClear(boolean ignoreNextClear) {
    // Has no effect until setValidatorVl has been called.
    if (validator == null) {
      return;
    }
    validator.setSuppressNextValidation(ignoreNextClear);
  }

  public void setValidationEnabled(boolean enabled) {
    if (validator == null) {
      return;
    }
    validator.setEnabled(enabled);
  }

  /**
   * Validates the text as if the field had lost focus.
   *
   * @return True if valid.
   */
  public boolean validateBlurred() {
    return validate(true);
  }

  public void release() {
    // The validator reference is kept after dispose, so a later validate still calls the disposed
    // validator.
    if (validator != null) validator.dispose();
  }

  @Override public int getIdVl() {
    return viewDelegate.rootView.getId();
  }

  @Override public TextView getTextViewVl() {
    return viewDelegate.editText;
  }

  @Override public String getTextVl() {
    EnglishOnlyEditText editText = viewDelegate.editText;
    if (editText == null) {
      return "";
    }
    return editText.getText().toString();
  }

  @Override public FieldValidator getValidatorVl() {
    return validator;
  }

  @Override public void setErrorVl(String error) {
    if (viewDelegate.editText != null && viewDelegate.errorTextView != null) {
      // The red line stays until clearError() puts back the recorded colour.
      viewDelegate.bottomLineView.setBackgroundResource(R.color.red);
      viewDelegate.errorTextView.setVisibility(View.VISIBLE);
      viewDelegate.errorTextView.setText(error);
    }
  }

  @Override public void setOnFocusChangeListenerVl(View.OnFocusChangeListener listener) {
    EnglishOnlyEditText editText = viewDelegate.editText;
    if (editText == null) {
      return;
    }
    editText.setOnFocusChangeListener(listener);
  }

  @Override public void setValidatorVl(FieldValidator validator) {
    // Replacing the validator does not dispose of the previous one.
    this.validator = validator;
  }
}
