package sg.solsavo.mapp.api.request.handlers;

import android.app.Activity;
import android.app.ProgressDialog;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.utils.DialogHelper;

/**
 * Shows a blocking progress dialog over the activity while its requests run.
 */
public class ActivityApiView implements ApiCallback {

    private final Activity activity;
    private ProgressDialog dialog;

    public ActivityApiView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (dialog == null && !activity.isFinishing()) {
                dialog = DialogHelper.showProgressDialog(activity, null, false);
            }
        });
    }

    @Override
    public void hide() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (dialog != null) {
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        });
    }

    @Override
    public void onRequestStarted(ApiAction requestType) {
    }

    @Override
    public void onRequestFinished(ApiAction requestType) {
    }
}
