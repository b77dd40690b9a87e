/*
 * A date picker dialog whose show also restyles the dialog: the month and day header texts are
 * enlarged, and the cancel and OK buttons get the app's own strings. Both changes are posted to
 * the app's main handler with short delays, because the fragment's views do not exist yet when
 * show returns. Any failure in them is only printed.
 */
package sg.solsavo.mapp.custom_views;

import androidx.fragment.app.FragmentManager;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Field;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;

public class CustomDatePicker extends DatePickerDialog {
  public CustomDatePicker() {}

  public static CustomDatePicker newInstance(
      DatePickerDialog.OnDateSetListener callback,
      int year,
      int monthOfYear,
      int dayOfMonth) {
    CustomDatePicker ret = new CustomDatePicker();
    ret.initialize(callback, year, monthOfYear, dayOfMonth);
    return ret;
  }

  public void enlargeMonthDayText() {
    App.getInstance()
        .getMainHandler()
        .postDelayed(
            () -> {
              try {
                // Looks up the private header field by name on the direct superclass. That
                // superclass is DatePickerDialog only while this object is exactly a
                // CustomDatePicker. The layout must hold the month text at child 0 and the day
                // text at child 1.
                Field monthDayField = this.getClass().getSuperclass().getDeclaredField("mMonthAndDayView");

                monthDayField.setAccessible(true);

                LinearLayout daysMonthsLL = (LinearLayout) monthDayField.get(CustomDatePicker.this);
                AppCompatTextView monthTV = (AppCompatTextView) daysMonthsLL.getChildAt(0);
                AppCompatTextView dayTV = (AppCompatTextView) daysMonthsLL.getChildAt(1);

                // Both texts become 48sp.
                monthTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
                dayTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);

              } catch (Exception e) {
                e.printStackTrace();
              }
            },
            50);
  }

  public void setButtonText(final CustomDatePicker picker, int buttonId, int textId) {
    App.getInstance()
        .getMainHandler()
        .postDelayed(
            () -> {
              try {
                // getView stays null until the fragment has created its view, and in that case
                // nothing is changed.
                if (picker != null && picker.getView() != null) {
                  Button button = picker.getView().findViewById(buttonId);
                  button.setText(textId);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            },
            10);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
    enlargeMonthDayText();
    setButtonText(this, R.id.mdtp_cancel, R.string.cancel);
    setButtonText(this, R.id.mdtp_ok, R.string.ok);
  }
}
