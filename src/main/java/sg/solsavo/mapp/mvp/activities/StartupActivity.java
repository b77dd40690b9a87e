package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.presenter.StartupPresenter;
import trade.views.DialogView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.ViewUtils;
import sg.solsavo.mapp.utils.push.PendingPushHolder;
import sg.solsavo.mapp.utils.push.PushNotData;

/**
 * The launcher: runs the update check and the session check of StartupPresenter, then opens main
 * or login. Errors offer a retry (StartupErrorCallback).
 */
public class StartupActivity extends BaseApiActivity<DialogView, StartupPresenter> implements DialogView {

    private static final String PUSH_EXTRA = "StartupActivity_push";

    /**
     * Starts the app again from the launcher; the notification is handed to main once it opens.
     */
    public static void restart(Context context, PushNotData notification) {
        Intent intent = new Intent(context, StartupActivity.class);
        intent.putExtra(PUSH_EXTRA, notification);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Tells the user to accept the terms of use on the web site; the links open the policies there.
     * The session has already been dropped, so afterClose usually leads back to login.
     */
    static void showWebTerms(AppCompatActivity activity, Runnable afterClose) {
        showTerms(activity,
                (dialog, which) -> {
                    dialog.dismiss();
                    afterClose.run();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    ViewUtils.openCustomTab(activity, Uri.parse(activity.getString(R.string.url_terms_of_use)));
                    afterClose.run();
                });
    }

    /**
     * The terms dialog, whose links open the policies on the web site.
     */
    static void showTerms(AppCompatActivity activity, DialogInterface.OnClickListener notAccept,
                          DialogInterface.OnClickListener accept) {
        DialogHelper.showTermsDialog(activity,
                () -> ViewUtils.openCustomTab(activity, Uri.parse(activity.getString(R.string.url_terms_of_use))),
                () -> ViewUtils.openCustomTab(activity, Uri.parse(activity.getString(R.string.url_privacy_policy))),
                () -> ViewUtils.openCustomTab(activity, Uri.parse(activity.getString(R.string.url_cookies_policy))),
                notAccept, accept);
    }

    @Override
    public StartupPresenter createPresenter() {
        return new StartupPresenter(new StartupErrorCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_startup);

        PushNotData notification = (PushNotData) getIntent().getSerializableExtra(PUSH_EXTRA);
        if (notification != null) {
            PendingPushHolder.setPending(notification);
        }
        presenter.start();
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void openMain() {
        MainActivity.start(this, null);
        finish();
    }

    @Override
    public void showWebTermsDialog() {
        showWebTerms(this, this::openLogin);
    }

    /**
     * A message that must be acknowledged: it cannot be cancelled, its button runs the listener.
     */
    @Override
    public void showMessageDialog(String key, boolean stopped, DialogInterface.OnClickListener argsListener) {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageText(key);
        builder.setPositiveButtonRes(stopped ? R.string.update_now : R.string.ok);
        builder.setAlertCancelable(false);
        builder.setAlertCanceledOnTouchOutside(false);
        builder.setPositiveButton((dialog, which) -> {
            dialog.dismiss();
            argsListener.onClick(dialog, which);
        });
        builder.build(this);
    }

    /**
     * Update now or later; the listener gets the button pressed. stop keeps the dialog from being
     * cancelled, so one of the two is always chosen.
     */
    @Override
    public void showConfirmDialog(int version, String key, boolean stop, DialogInterface.OnClickListener argsListener) {
        DialogInterface.OnClickListener close = (dialog, which) -> {
            dialog.dismiss();
            argsListener.onClick(dialog, which);
        };
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setTitle(R.string.update_available_title);
        builder.setMessageText(key);
        builder.setPositiveButtonRes(R.string.update_now);
        builder.setNegativeButtonRes(R.string.update_later);
        builder.setAlertCancelable(!stop);
        builder.setAlertCanceledOnTouchOutside(false);
        builder.setOnCancelListener(dialog -> argsListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
        builder.setPositiveButton(close);
        builder.setNegativeButton(close);
        builder.build(this);
    }
}
