/*
 * A progress dialog that shows its message in the text view of a custom layout.
 */
package sg.solsavo.mapp.custom_views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.SafeExecutor;

public class AppProgressDialog extends ProgressDialog {

  TextView progressTV;
  private CharSequence message;

  public AppProgressDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.app_progress_dialog);
    ButterKnife.bind(this);

    // setMessage only remembers the message, and this code copies it into progressTV only here,
    // after binding, so a message set after onCreate does not reach progressTV.
    SafeExecutor.acceptIfNonNull(message, progressTV::setText);
  }

  @Override
  public void setMessage(CharSequence message) {
    super.setMessage(message);
    this.message = message;
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
  }
}
