package sg.solsavo.mapp.mvp.activities;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.presenter.BasePresenter;
import trade.views.LifecycleView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.push.FirebaseTokenManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's screens: creates the presenter in onCreate and attaches this activity as its
 * view until onDestroy, starts and stops it with the activity, binds the views of the layout,
 * shows messages and ends the session.
 */
public abstract class BaseActivity<V extends LifecycleView, P extends BasePresenter<V>> extends AppCompatActivity
        implements LifecycleView {

    protected P presenter;

    private Unbinder unbinder;
    private DialogFragment messageDialog;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the default font set up in App to every inflated view.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The cast to V is unchecked: a subclass has to implement the view type of its presenter, or
     * the presenter fails when it uses the view.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses use the presenter right after super.onCreate, before their layout is set.
        presenter = createPresenter();
        // Attached at once so the presenter has its view before onStart.
        presenter.attachView((V) this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter starts after the activity and stops before it, in mirror order.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * Sets the layout and binds its views to the fields of the activity.
     */
    public void setLayout(int layoutId) {
        setContentView(layoutId);
        // Without this, onDestroy has nothing to unbind; screens that call setContentView
        // themselves are allowed for.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Shows the message in a dialog, replacing the one shown before; null only closes it.
     */
    public void showMessage(String message) {
        if (messageDialog != null) {
            // Allowing state loss means closing after onSaveInstanceState does not throw.
            messageDialog.dismissAllowingStateLoss();
            messageDialog = null;
        }
        // No new dialog once the screen is finishing.
        if (message != null && !isFinishing()) {
            messageDialog = DialogHelper.showTextDialog(this, message);
        }
    }

    @Override
    public void showSessionExpired() {
        DialogHelper.showMessageDialogWithAction(this, R.string.session_expired, (dialog, which) -> {
            dialog.dismiss();
            logout();
        });
    }

    @Override
    public void checkSessionState() {
        if (!App.getInstance().hasSession()) {
            showSessionExpired();
        }
    }

    /**
     * Ends the session on this device: the push token is removed from the server (which needs the
     * cached user), the tokens and the stored password are deleted, and the login screen replaces
     * every open screen.
     */
    public void logout() {
        FirebaseTokenManager.deleteToken();
        TokenStore.clearTokens();
        UserCache.clearUser();

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen of the task, so Back cannot return to a
        // logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when setLayout was never called.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            // Detached before destroy, so the presenter does not use a view that is going away.
            presenter.detachView();
            presenter.destroy();
        }
        super.onDestroy();
    }
}
