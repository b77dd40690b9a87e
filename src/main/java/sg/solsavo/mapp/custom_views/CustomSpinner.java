/*
 * A spinner that tracks whether its popup is open and reports each change to an optional listener.
 * performClick marks it open before the spinner shows the popup. The window regaining focus while
 * the spinner is marked open is taken to mean the popup has closed.
 */
package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {
  /**
   * Set by performClick and cleared only by closePopup.
   */
  private boolean isOpen = false;
  private SpinnerEventsListener spinnerEventsListener;

  public CustomSpinner(Context context) {
    super(context);
  }

  public CustomSpinner(Context context, int mode) {
    super(context, mode);
  }

  public CustomSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
    super(context, attrs, defStyleAttr, mode);
  }

  public boolean isPopupOpen() {
    return isOpen;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (isPopupOpen() && hasFocus) {
      closePopup();
    }
  }

  /**
   * Resets the flag and notifies the listener, but does not dismiss the popup itself.
   */
  public void closePopup() {
    isOpen = false;
    if (spinnerEventsListener != null) {
      spinnerEventsListener.onSpinnerStateChanged(false);
    }
  }

  @Override
  public boolean performClick() {
    isOpen = true;
    if (spinnerEventsListener != null) {
      spinnerEventsListener.onSpinnerStateChanged(true);
    }
    return super.performClick();
  }

  public void setSpinnerEventsListener(SpinnerEventsListener spinnerEventsListener) {
    this.spinnerEventsListener = spinnerEventsListener;
  }

  public interface SpinnerEventsListener {
    void onSpinnerStateChanged(boolean isOpen);
  }
}
