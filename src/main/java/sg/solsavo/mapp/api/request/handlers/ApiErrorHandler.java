package sg.solsavo.mapp.api.request.handlers;

import android.app.Activity;
import android.widget.Toast;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.ui.ApiErrorDisplay;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.ToastHelper;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * Shows request errors on an activity: in a dialog, or as a toast when isView is set. The load
 * variant closes the screen once its dialog is confirmed, since a screen whose data failed to load
 * has nothing to show.
 */
public class ApiErrorHandler extends ApiErrorDisplay {

    private final Activity activity;
    private final boolean isView;
    private final boolean finishOnError;

    public ApiErrorHandler(Activity activity) {
        this(activity, false);
    }

    public ApiErrorHandler(Activity activity, boolean isView) {
        this(activity, isView, false);
    }

    private ApiErrorHandler(Activity activity, boolean isView, boolean finishOnError) {
        this.activity = activity;
        this.isView = isView;
        this.finishOnError = finishOnError;
    }

    @Override
    public void showMessage(String message, ApiAction requestType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String text = message == null || message.isEmpty()
                ? UiUtils.getString(R.string.unknown_error_with_user)
                : message;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (isView) {
                ToastHelper.getInstance().show(text, Toast.LENGTH_LONG);
            } else {
                DialogHelper.showTextDialogAndFinish(activity, text, finishOnError);
            }
        });
    }

    @Override
    public ErrorListener forLoad() {
        return new ApiErrorHandler(activity, isView, true);
    }
}
