/*
 * Builds a DialogFragment for an Activity; both dialog builder interfaces extend it.
 */
package sg.solsavo.mapp.custom_views.dialog.builder;

import android.app.Activity;
import android.app.DialogFragment;

public
interface DialogFactory {
    DialogFragment build(Activity activity);
}
