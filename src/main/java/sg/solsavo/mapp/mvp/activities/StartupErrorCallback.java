/*
 * Shows startup API errors as a warning dialog whose retry button restarts the startup presenter,
 * and logs each message with its action for analytics.
 */
package sg.solsavo.mapp.mvp.activities;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.ui.ApiErrorDisplay;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.analytics.EventTracker;

import app.presenter.StartupPresenter;

class StartupErrorCallback extends ApiErrorDisplay {

  final StartupActivity activity;

  StartupErrorCallback(StartupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void showMessage(String message, ApiAction apiAction) {
    DialogHelper.showTitledDialog(activity, message, R.string.warning, R.string.retry, (dialog, which) -> {
      dialog.dismiss();
      ((StartupPresenter) activity.presenter).start();
    });
    // Logging happens when the dialog is shown, not when retry is pressed.
    EventTracker.logActivityErrorMessage(activity, message, apiAction);
  }

}
