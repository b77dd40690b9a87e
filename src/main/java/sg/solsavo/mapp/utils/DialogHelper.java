/*
 * Builds the app's standard dialogs, mostly through AppDialog.simpleBuilder. Each builder method
 * sets a message from a resource id or a string, then button labels, optional listeners and
 * cancelability, and returns the DialogFragment from build(activity). Activity-level effects such
 * as finish or onBackPressed happen only inside positive-button listeners, so they run on user
 * confirmation. The progress dialog and the time picker are shown directly with show(). The date
 * picker is shown through the activity's support fragment manager. The terms dialog assembles a
 * spannable message in which each policy name is a link with its own callback.
 */
package sg.solsavo.mapp.utils;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.AppProgressDialog;
import sg.solsavo.mapp.custom_views.CustomDatePicker;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;

public class DialogHelper {

    /**
     * Pressing OK calls onBackPressed first when back is true, and then cancels the dialog; with
     * back false it only cancels.
     */
    public static DialogFragment showNoInternetDialog(Activity context, boolean back) {
        return showMessageDialogWithAction(context, R.string.no_internet_connection, (dialog, which) -> {
            if (back) {
                context.onBackPressed();
            }
            dialog.cancel();
        });
    }

    /**
     * With onFinishActivity true the activity finishes; otherwise the dialog is dismissed. In both
     * cases cancel is called afterwards.
     */
    public static DialogFragment showGenericErrorDialog(Activity context, boolean onFinishActivity) {
        return showMessageDialogWithAction(context, R.string.something_went_wrong, (dialog, which) -> {
            if (onFinishActivity) {
                context.finish();
            } else {
                dialog.dismiss();
            }
            dialog.cancel();
        });
    }

    public static DialogFragment showErrorDialog(Activity context) {
        return showGenericErrorDialog(context, false);
    }

    public static DialogFragment showTimeoutDialog(Activity context) {
        return showMessageDialog(context, R.string.dialog_timeout_error);
    }

    /**
     * There is a single OK button and no listener is set on it.
     */
    public static DialogFragment showMessageDialog(Activity context, int message) {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageRes(message);
        builder.setPositiveButtonRes(R.string.ok);
        return builder.build(context);
    }

    /**
     * The dialog shows at once and never closes on an outside touch. The back key cancels it only
     * when cancelable is true. The caller keeps the returned dialog so it can dismiss it later.
     */
    public static ProgressDialog showProgressDialog(Activity context, String message, boolean cancelable) {
        ProgressDialog dialog = new AppProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * The listener receives the dialog and the pressed button's index, and it alone decides
     * whether the dialog closes or anything else happens.
     */
    public static DialogFragment showMessageDialogWithAction(Activity context, int message, DialogInterface.OnClickListener onClickListener) {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageRes(message);
        builder.setPositiveButtonRes(R.string.ok);
        builder.setPositiveButton(onClickListener);
        return builder.build(context);
    }

    /**
     * The dialog is dismissed before the optional finish, so it is already gone when the activity
     * closes.
     */
    public static DialogFragment showMessageDialogAndFinish(Activity context, int message, boolean onFinishActivity) {
        AlertDialogBuilder appDialogBuilder = AppDialog.simpleBuilder();
        appDialogBuilder.setMessageRes(message);
        appDialogBuilder.setPositiveButtonRes(R.string.ok);
        appDialogBuilder.setPositiveButton((dialog, which) -> {
            dialog.dismiss();
            if (onFinishActivity) {
                context.finish();
            }
        });

        return appDialogBuilder.build(context);
    }

    public static DialogFragment showCustomDialog(
            Activity activity, int title, int cancel, int confirm, DialogInterface.OnClickListener callback, int message) {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setTitle(title);
        builder.setNegativeButtonRes(cancel);
        builder.setPositiveButtonRes(confirm);
        builder.setPositiveButton(callback);
        builder.setMessageRes(message);
        return builder.build(activity);
    }

    public static TimePickerDialog showTimePicker(
        Context context,
        int hour,
        int minute,
        TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        // The false argument selects 12-hour display. The hour is given in 24-hour form, as
        // TimePickerDialog expects.
        TimePickerDialog timePicker = new TimePickerDialog(
            context, onTimeSetListener, hour, minute, false);
        // The negative label is replaced with the app's cancel string, and the dialog itself is
        // passed as the listener, so that button is handled by TimePickerDialog's own click
        // handling.
        timePicker.setButton(
            TimePickerDialog.BUTTON_NEGATIVE, UiUtils.getString(R.string.cancel),
            timePicker);
        timePicker.show();
        return timePicker;
    }

    public static DatePickerDialog showDatePicker(FragmentActivity activity,
                                                  Calendar calendar,
                                                  DatePickerDialog.OnDateSetListener onDateSetListener) {
        // Year, month and day are read from the given calendar, so the picker opens on that date.
        DatePickerDialog datePicker = CustomDatePicker.newInstance(
            onDateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));

        Calendar now = Calendar.getInstance();
        // Setting the minimum to now stops days before today from being chosen, whatever date the
        // picker opened on.
        datePicker.setMinDate(now);
        datePicker.setVersion(DatePickerDialog.Version.VERSION_1);
        // The tag names the fragment inside the support fragment manager.
        datePicker.show(activity.getSupportFragmentManager(), "DATE_PICKER_TAG");

        return datePicker;
    }

    public static DialogFragment showTextDialog(Activity context, String message) {
        // Passes false, so OK only dismisses and the activity stays open.
        return showTextDialogAndFinish(context, message, false);
    }

    public static DialogFragment showSimpleTextDialog(Activity context, String message) {
        // A null listener means OK has no extra action. The icon dialog cannot be cancelled, so OK
        // is its only way out.
        return showIconTextDialog(context, message, null);
    }

    public static DialogFragment showTextDialogAndFinish(Activity context, String message, boolean onFinishActivity) {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageText(message);
        builder.setPositiveButtonRes(R.string.ok);
        builder.setPositiveButton((dialog, which) -> {
            dialog.dismiss();
            if (onFinishActivity) {
                context.finish();
            }
        });
        return builder.build(context);
    }

    public static DialogFragment showIconTextDialog(Activity context, String message, DialogInterface.OnClickListener listener) {
        // Back presses and outside touches are both disabled, so the user has to press OK.
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setIconRes(R.drawable.ic_done);
        builder.setMessageText(message);
        builder.setPositiveButtonRes(R.string.ok);
        builder.setAlertCancelable(false);
        builder.setAlertCanceledOnTouchOutside(false);
        builder.setPositiveButton(listener);
        return builder.build(context);
    }

    public static DialogFragment showTextDialogWithButtons(
            Activity context, String message,
            int buttonRes,
            DialogInterface.OnClickListener clickListener,
            int buttonRes2) {
        // Only the positive button gets clickListener; the negative button (buttonRes2) has only a
        // label set here.
        AlertDialogBuilder appDialogBuilder = AppDialog.simpleBuilder();
        appDialogBuilder.setMessageText(message);
        appDialogBuilder.setPositiveButtonRes(buttonRes);
        appDialogBuilder.setPositiveButton(clickListener);
        appDialogBuilder.setNegativeButtonRes(buttonRes2);
        return appDialogBuilder.build(context);
    }

    public static DialogFragment showTitledDialog(
        Activity context, String text, int title, int buttonText, DialogInterface.OnClickListener listener) {
        AlertDialogBuilder appDialogBuilder = AppDialog.simpleBuilder();
        appDialogBuilder.setMessageText(text);
        appDialogBuilder.setTitle(title);
        appDialogBuilder.setPositiveButtonRes(buttonText);
        appDialogBuilder.setPositiveButton(listener);
        return appDialogBuilder.build(context);
    }

    public static DialogFragment showTermsDialog(Activity context,
                                                 Runnable useTermsCallback,
                                                 Runnable privacyPolicyCallback,
                                                 Runnable cookiesPolicyCallback,
                                                 DialogInterface.OnClickListener notAccept, DialogInterface.OnClickListener accept) {
        // The message comes out as "<terms text> <use policy>, <privacy policy> <and>", a line
        // break, then "<cookies policy>.". Each policy name is a clickable span that runs its own
        // Runnable through UiUtils.clickableText.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString termsAndConditions = UiUtils.clickableText(context, R.string.use_policy, useTermsCallback);
        SpannableString privacyPolicy = UiUtils.clickableText(context, R.string.privacy_policy, privacyPolicyCallback);
        SpannableString cookiesPolicy = UiUtils.clickableText(context, R.string.cookies_policy, cookiesPolicyCallback);

        builder.append(context.getString(R.string.terms_and_conditions))
                .append(" ")
                .append(termsAndConditions)
                .append(", ")
                .append(privacyPolicy)
                .append(" ")
                .append(context.getString(R.string.and))
                .append("\n")
                .append(cookiesPolicy)
                .append(".");

        AlertDialogBuilder appDialogBuilder = AppDialog.simpleBuilder();
        appDialogBuilder.setMessageText(builder);
        appDialogBuilder.setIconRes(R.drawable.ic_done);
        appDialogBuilder.setTitle(R.string.accept_term);
        appDialogBuilder.setPositiveButtonRes(R.string.i_agree);
        appDialogBuilder.setNegativeButtonRes(R.string.cancel);
        // Cancelling is disabled, so the dialog closes only through the agree or cancel buttons,
        // which hand the outcome to accept or notAccept.
        appDialogBuilder.setAlertCancelable(false);
        appDialogBuilder.setAlertCanceledOnTouchOutside(false);
        appDialogBuilder.setNegativeButton(notAccept);
        appDialogBuilder.setPositiveButton(accept);

        return appDialogBuilder.build(context);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date gives a calendar set to the current time.
        calendar.setTime(date == null ? new Date() : date);
        return calendar;
    }
}
