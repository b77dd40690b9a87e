package sg.solsavo.mapp.mvp.view_delegates;

import android.app.Activity;
import android.widget.EditText;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.utils.functional.ops.consumers.ValueConsumer;

/**
 * Views of the change-password screen: the toolbar and the current, new and confirmation password
 * fields.
 */
public class ChangePasswordViewDelegate {

    public AppToolbar tb;
    public EditText currentPasswordEt;
    public EditText newPasswordEt;
    public EditText confirmPasswordEt;

    /**
     * Private, so instances come only from create, which sets the layout before the lookups.
     */
    private ChangePasswordViewDelegate(Activity activity) {
        tb = activity.findViewById(R.id.activity_change_password_tb);
        currentPasswordEt = activity.findViewById(R.id.activity_change_password_current_et);
        newPasswordEt = activity.findViewById(R.id.activity_change_password_new_et);
        confirmPasswordEt = activity.findViewById(R.id.activity_change_password_confirm_et);
    }

    /**
     * Sets the layout on the activity and hands the delegate of its views to the callback before
     * returning.
     */
    public static void create(Activity activity, int layoutId, ValueConsumer<ChangePasswordViewDelegate> callback) {
        activity.setContentView(layoutId);
        // The callback runs at once, and the delegate is reached only through it.
        callback.apply(new ChangePasswordViewDelegate(activity));
    }
}
