/*
 * Runs the startup version check as a builder: withVersion, onMessageDialog, onConfirmDialog and
 * onComplete store their arguments, and start then sends getUpdateInfo through this object's own
 * RequestManager. The answer goes to check, which weighs the installed version code, the server's
 * UpdateInfo and the put-off version kept in AppPreferences. Both dialogs are used without a null
 * test, so they must be set before start; the completion action may be left unset.
 */
package app.update;

import android.content.DialogInterface;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.update.api.UpdateDialogBuilder;
import app.update.api.UpdateInfo;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.PublicClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.ui.ApiErrorDisplay;
import sg.solsavo.mapp.api.request.ui.EmptyRequestListener;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.AppPreferences;
import sg.solsavo.mapp.utils.UiUtils;

import retrofit2.Response;

/**
 * Version check on start: asks the server for the newest and the oldest supported version. A
 * required update keeps its dialog up and sends the user to the store; it never lets the app go
 * on. An optional one can be put off, and a version put off is not offered again.
 */
public class UpdateManager implements UpdateDialogBuilder {

    private final AppPreferences preferences;
    private final RequestManager requests = new RequestManager();
    /**
     * Stays 0 unless withVersion is called; then any positive server versionCode counts as newer
     * and any positive minVersionCode makes the update required.
     */
    private int versionCode;
    private MessageDialog messageDialog;
    private ConfirmDialog confirmDialog;
    private Runnable completeAction;
    /**
     * Kept so the required dialog can check, each time it comes back, that the view is still
     * there.
     */
    private MvpBasePresenter<?> presenter;

    private UpdateManager(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public static UpdateManager create(AppPreferences preferences) {
        return new UpdateManager(preferences);
    }

    @Override
    public UpdateManager withVersion(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    @Override
    public UpdateManager onMessageDialog(MessageDialog dialog) {
        this.messageDialog = dialog;
        return this;
    }

    @Override
    public UpdateManager onConfirmDialog(ConfirmDialog dialog) {
        this.confirmDialog = dialog;
        return this;
    }

    @Override
    public UpdateManager onComplete(Runnable action) {
        this.completeAction = action;
        return this;
    }

    @Override
    public void start(MvpBasePresenter<?> presenter) {
        this.presenter = presenter;
        requests.enqueue(PublicClient.getInstance().getUpdateInfo(), ApiAction.GET_UPDATE_INFO, new EmptyRequestListener() {
            @Override
            public void onSuccess(ApiAction action, ApiResponse<?> response) {
                // The cast takes the data to be an UpdateInfo; null data reaches check and just
                // completes.
                if (presenter.isViewAttached()) check((UpdateInfo) response.getData());
            }

            @Override
            public void onError(ApiAction action, Response response) {
            }
        }, new ApiCallbackImpl(), new ApiErrorDisplay() {
            @Override
            public void showMessage(String message, ApiAction requestType) {
                // Without an answer the check cannot be skipped: the user can only try again.
                if (presenter.isViewAttached()) {
                    // Not stopped, and its button sends a new request instead of completing, so
                    // the flow waits here until an answer arrives.
                    messageDialog.show(message == null ? UiUtils.getString(R.string.unknown_error_with_user) : message,
                            false, (dialog, which) -> start(presenter));
                }
            }
        });
    }

    /**
     * Required is tested before the put-off version, so a required update shows even when the user
     * put that version off. With installed 10 and server 12, minVersionCode 11 shows the required
     * dialog; minVersionCode 9 without forceUpdate offers 12 unless 12 is stored as put off.
     */
    private void check(UpdateInfo info) {
        if (info == null) {
            complete();
        } else if (info.isRequiredFor(versionCode)) {
            showRequired(message(info, R.string.update_required));
        } else if (info.isNewerThan(versionCode) && preferences.getUpdateVersion() != info.versionCode) {
            // Both buttons complete; only a button other than the positive one stores the version
            // as put off.
            confirmDialog.show(info.versionCode, message(info, R.string.update_available), false, (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    App.getInstance().openStore();
                } else {
                    preferences.setUpdateVersion(info.versionCode);
                }
                complete();
            });
        } else {
            complete();
        }
    }

    /**
     * The dialog comes back after every visit to the store, until the installed app is new enough.
     */
    private void showRequired(String message) {
        // Nothing here calls complete, so the completion action does not run after a required
        // update.
        messageDialog.show(message, true, (dialog, which) -> {
            App.getInstance().openStore();
            if (presenter.isViewAttached()) showRequired(message);
        });
    }

    private static String message(UpdateInfo info, int fallback) {
        return info.message == null || info.message.isEmpty() ? UiUtils.getString(fallback) : info.message;
    }

    private void complete() {
        if (completeAction != null) completeAction.run();
    }
}
