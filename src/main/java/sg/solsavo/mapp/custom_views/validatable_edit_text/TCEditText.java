/*
 * Compound form field that inflates an edit text with optional left and right icons, an error line
 * and a colored bottom line, and exposes it as a ValidatedField. The constructor builds a
 * TCEViewDelegate over the inflated layout and an EditTextStyleController over that delegate, then
 * applies the XML attributes through the styler. Validation calls are forwarded to the styler's
 * EditTextValidationDelegate. The validator is supplied later through setValidatorVl and released
 * when the view detaches.
 */
package sg.solsavo.mapp.custom_views.validatable_edit_text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;
import sg.solsavo.mapp.custom_views.validation.ChildState;
import sg.solsavo.mapp.custom_views.validation.FieldValidator;
import sg.solsavo.mapp.custom_views.validation.ValidatedField;

public class TCEditText extends FrameLayout implements ValidatedField, ChildState {

  private TCEViewDelegate viewDelegate;

  private EditTextStyleController styler;

  public TCEditText(@NonNull Context context) {
    this(context, null);
  }

  public TCEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TCEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflate the layout to put in the field from XML
    final View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_tc_ed, this, true);
    viewDelegate = new TCEViewDelegate(layoutView);
    styler = new EditTextStyleController(viewDelegate);

    //get common attributes
    final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
            R.styleable.TCEditText, 0, 0);
    // When attributes are absent the defaults are an accent line, a gray hint, one line, spaces
    // allowed and editable. setEditable runs after setBottomLineColor, so the line ends up blue or
    // gray whatever the line attribute says. The finally recycles the TypedArray even when
    // setMaxLines throws for a negative value.
    try {
      // Set tint color of the line
      styler.setBottomLineColor(typedArray.getResourceId(0, R.color.colorAccent));


      //Set hint text color
      styler.setHintColor(typedArray.getResourceId(5, R.color.gray));

      //Set left drawable
      int leftId = typedArray.getResourceId(1, 0);
      if (leftId != 0) styler.setLeftIcon(leftId);


      //Set right drawable
      int rightId = typedArray.getResourceId(2, 0);
      if (rightId != 0) styler.setRightIcon(rightId);

      //Set edit text hint
      String hint = typedArray.getString(4);
      // An empty hint string is skipped, keeping the current hint.
      if (hint != null && !hint.isEmpty()) styler.setHint(hint);

      //Set is space enabled
      setSpaceEnabled(typedArray.getBoolean(8, true));

      //Set is max lines
      styler.setMaxLines(typedArray.getInteger(6, 1));

      ///check if editable
      styler.setEditable(
              typedArray.getBoolean(3, true)
      );

      // A missing attribute gives null, which TextView shows as empty text.
      styler.setText(typedArray.getString(7));
    } finally {
      typedArray.recycle();
    }
  }

  /**
   * Per the delegate, this reports whether the edit text has focus, not whether its text is valid.
   */
  @Override public boolean validate() {
    return styler.getValidator().validate();
  }

  @Override public boolean validate(boolean b) {
    return styler.getValidator().validate(b);
  }

  public boolean validateBlurred() {
    return styler.getValidator().validateBlurred();
  }

  @Override public void clearError() {
    styler.getValidator().clearError();
  }

  public void releaseValidator() {
    if (styler != null && styler.getValidator() != null)
      styler.getValidator().release();
  }

  @Override public void setOnFocusChangeListenerVl(OnFocusChangeListener onFocusChangeListener) {
    styler.getValidator().setOnFocusChangeListenerVl(onFocusChangeListener);
  }

  @Override public void setValidatorVl(FieldValidator fieldValidator) {
    styler.getValidator().setValidatorVl(fieldValidator);
  }

  @Override public FieldValidator getValidatorVl() {
    return styler.getValidator().getValidatorVl();
  }

  @Override public void setErrorVl(String s) {
    styler.getValidator().setErrorVl(s);
  }

  @Override public TextView getTextViewVl() {
    return styler.getValidator().getTextViewVl();
  }

  @Override public int getIdVl() {
    return styler.getValidator().getIdVl();
  }

  @Override public String getTextVl() {
    return styler.getValidator().getTextVl();
  }

  /**
   * Uses submit-mode validation (blurred false) and returns false while no validator is set.
   */
  @Override public boolean isValid() {
    return styler.getValidator().validate(false);
  }

  /**
   * Releases the current validator on each detach, before the frame's own detach handling.
   */
  @Override protected void onDetachedFromWindow() {
    releaseValidator();
    super.onDetachedFromWindow();
  }

  /**
   * The position relative to the parent, as reported for ChildState.
   */
  @Override public int getChildTop() {
    return getTop();
  }

  public void setIgnoreNextClear(boolean ignoreNextClear) {
    styler.getValidator().setIgnoreNextClear(ignoreNextClear);
  }

  public void setValidationEnabled(boolean b) {
    styler.getValidator().setValidationEnabled(b);
  }

  public void setInputType(int inputType) {
    styler.setInputType(inputType);
  }

  /**
   * Sets the click listener on the edit text and on both icons.
   *
   * @param l The callback.
   */
  @Override public void setOnClickListener(OnClickListener l) {
    // The frame's own listener is never set; only the three children receive it.
    viewDelegate.getEditText().setOnClickListener(l);
    viewDelegate.getDrawableLeftImageView().setOnClickListener(l);
    viewDelegate.getDrawableRightImageView().setOnClickListener(l);
  }

  public EnglishOnlyEditText getEditText() {
    return viewDelegate.getEditText();
  }

  public void setSpaceEnabled(boolean enabled) {
    // Delegates to EnglishOnlyEditText; the constructor calls this with a default of true.
    getEditText().setSpaceEnabled(enabled);
  }

  public ImageView getLeftImageView() {
    return viewDelegate.drawableLeftImageView;
  }

  public ImageView getRightImageView() {
    return viewDelegate.drawableRightImageView;
  }

  public void setText(String text) {
    styler.setText(text);
  }

  public String getText() {
    return styler.getText();
  }

  public EditTextStyler getStyler() {
    return styler;
  }

}
