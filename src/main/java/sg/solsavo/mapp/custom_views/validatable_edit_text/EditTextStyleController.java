/*
 * Styles the views held by a TCEViewDelegate and owns the field's EditTextValidationDelegate,
 * which the constructor builds around the same delegate and a shared EditTextColors. The color
 * setters record the resource id in that colors object, so the validator's clearError can restore
 * the bottom line after an error turns it red. The setters ignore a zero resource id and return
 * this for chaining.
 */
package sg.solsavo.mapp.custom_views.validatable_edit_text;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;

class EditTextStyleController implements EditTextStyler {
  private TCEViewDelegate viewDelegate;
  private EditTextColors colors;
  private EditTextValidationDelegate validator;

  EditTextStyleController(TCEViewDelegate viewDelegate) {
    this.viewDelegate = viewDelegate;
    this.colors = new EditTextColors();
    this.validator = new EditTextValidationDelegate(viewDelegate, colors);
  }

  /**
   * setFocusable(true) alone leaves touch-mode focus off, so both flags are set. The line then
   * turns blue, replacing any color set before.
   */
  private void enableFocus() {
    viewDelegate.editText.setFocusable(true);
    viewDelegate.editText.setFocusableInTouchMode(true);
    setBottomLineColor(R.color.blue);
  }

  /**
   * In Android, setFocusable(false) also clears touch-mode focus, so one call is enough. The gray
   * line becomes the color clearError restores.
   */
  private void disableFocus() {
    viewDelegate.editText.setFocusable(false);
    setBottomLineColor(R.color.gray);
  }

  /**
   * A zero id leaves the icon as it was; nothing here hides an icon once it is shown.
   */
  @Override public EditTextStyler setLeftIcon(@DrawableRes int resId) {
    if (resId != 0) {
      viewDelegate.drawableLeftImageView.setVisibility(View.VISIBLE);
      viewDelegate.drawableLeftImageView.setImageResource(resId);
    }
    return this;
  }

  public EditTextStyler setHint(String hint) {
    viewDelegate.editText.setHint(hint);
    return this;
  }

  @Override public EditTextStyler setEditable(boolean editable) {
    if (editable) {
      enableFocus();
    } else {
      disableFocus();
    }
    return this;
  }

  public EditTextValidationDelegate getValidator() {
    return validator;
  }

  /**
   * Returns an empty string when the edit text is not bound.
   */
  public String getText() {
    EnglishOnlyEditText editText = viewDelegate.editText;
    if (editText == null) {
      return "";
    }
    return editText.getText().toString();
  }

  @Override public EditTextStyler setHintRes(int id) {
    if (id != 0) {
      viewDelegate.editText.setHint(viewDelegate.rootView.getContext().getString(id));
    }
    return this;
  }

  public void setText(String text) {
    EnglishOnlyEditText editText = viewDelegate.editText;
    if (editText == null) {
      return;
    }
    editText.setText(text);
  }

  public EditTextStyler setBottomLineColor(int resId) {
    if (resId != 0) {
      colors.setBottomLineColor(resId);
      viewDelegate.bottomLineView.setBackgroundResource(resId);
    }
    return this;
  }

  /**
   * The stored value is the color resource id; ContextCompat resolves it to a color int only for
   * the hint.
   */
  public EditTextStyler setHintColor(@ColorRes int resId) {
    if (resId != 0) {
      colors.setHintColor(resId);
      viewDelegate.editText.setHintTextColor(ContextCompat.getColor(viewDelegate.rootView.getContext(), resId));
    }
    return this;
  }

  public EditTextStyler setInputType(int inputType) {
    EnglishOnlyEditText editText = viewDelegate.editText;
    if (editText != null) {
      editText.setInputType(inputType);
    }
    return this;
  }

  /**
   * Negative counts throw IllegalArgumentException before the edit text is touched.
   */
  public EditTextStyler setMaxLines(int lines) {
    if (lines < 0) {
      throw new IllegalArgumentException(
              "Lines count can't be " + lines + ", allowed range is 1 -> Integer.MAX_VALUE");
    }

    EnglishOnlyEditText editText = viewDelegate.editText;
    if (editText != null) {
      editText.setMaxLines(lines);
    }
    return this;
  }

  public EditTextStyler setRightIcon(@DrawableRes int resId) {
    if (resId != 0) {
      viewDelegate.drawableRightImageView.setVisibility(View.VISIBLE);
      viewDelegate.drawableRightImageView.setImageResource(resId);
    }
    return this;
  }
}
