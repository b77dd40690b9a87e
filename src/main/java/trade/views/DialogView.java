package trade.views;

import android.content.DialogInterface;

/**
 * View of the launcher screen: opens login or main and shows the startup dialogs.
 */
public interface DialogView extends BaseView {

    void openLogin();

    void openMain();

    /**
     * Shows the terms of use that the user has not accepted yet.
     */
    void showWebTermsDialog();

    /**
     * Shows an update message; stopped tells whether the app cannot be used until it is updated.
     */
    void showMessageDialog(String key, boolean stopped, DialogInterface.OnClickListener argsListener);

    /**
     * Asks the user to confirm the update to the given version.
     */
    void showConfirmDialog(int version, String key, boolean stop, DialogInterface.OnClickListener argsListener);
}
