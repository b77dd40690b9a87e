package app.update.api;

import android.content.DialogInterface;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

/**
 * The update check, set up by its builder calls and then started for a presenter.
 */
public interface UpdateDialogBuilder {

    /**
     * Shows a message with one button; stopped tells that the app cannot be used until it is
     * updated.
     */
    interface MessageDialog {
        /**
         * The listener is the only way out of the dialog; the caller passes true for a required
         * update.
         */
        void show(String message, boolean stopped, DialogInterface.OnClickListener listener);
    }

    /**
     * Asks whether to update to the given version now; the listener gets which button was pressed.
     */
    interface ConfirmDialog {
        void show(int version, String message, boolean stop, DialogInterface.OnClickListener listener);
    }

    /**
     * The installed app's version code, compared with the server's versionCode and minVersionCode.
     */
    UpdateDialogBuilder withVersion(int versionCode);

    /**
     * Needed before start: both errors and required updates are shown through it.
     */
    UpdateDialogBuilder onMessageDialog(MessageDialog dialog);

    /**
     * Needed only when the server offers an optional update.
     */
    UpdateDialogBuilder onConfirmDialog(ConfirmDialog dialog);

    /**
     * Runs once the app may go on: no update is needed or the user chose to update later. It never
     * runs while an update is required.
     */
    UpdateDialogBuilder onComplete(Runnable action);

    /**
     * Asks the server; the answer is dropped when the presenter's view has gone in the meantime.
     */
    void start(MvpBasePresenter<?> presenter);
}
