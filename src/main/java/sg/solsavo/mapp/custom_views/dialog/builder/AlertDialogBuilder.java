package sg.solsavo.mapp.custom_views.dialog.builder;

import android.content.DialogInterface;

public
interface AlertDialogBuilder extends DialogFactory {
    /**
     * @param messageRes String resource to use for the message.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setMessageRes(int messageRes);

    /**
     * Listener called when the dialog is cancelled.
     */
    AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    /**
     * Set the positive button click listener to be used.
     */
    AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener);

    /**
     * @param messageMessage String to use for the message.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setMessageText(CharSequence messageMessage);

    /**
     * @param title String to use for the title.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setTitle(String title);

    /**
     * @param value Flag to set dialog cancelable.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setAlertCancelable(boolean value);

    /**
     * Sets an OK positive button and removes the negative one.
     */
    AlertDialogBuilder setOkButtonOnly();

    /**
     * Listener for the negative button click.
     */
    AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener);

    /**
     * @param positiveButtonRes String resource for button text to be displayed.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setPositiveButtonRes(int positiveButtonRes);

    /**
     * @param value Flag to set dialog cancelable when touch outside.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setAlertCanceledOnTouchOutside(boolean value);

    /**
     * String resource for the negative button text.
     */
    AlertDialogBuilder setNegativeButtonRes(int negativeButtonRes);

    /**
     * @param iconRes Resource to use for drawable.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setIconRes(int iconRes);

    /**
     * @param titleRes String resource to use for the title.
     * @return Returns the Dialog's builder for chaining.
     */
    AlertDialogBuilder setTitle(int titleRes);

    /**
     * Shorthand for Yes and No buttons.
     */
    AlertDialogBuilder setYesNoButtons();
}
