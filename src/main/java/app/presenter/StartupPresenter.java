/*
 * Runs app startup by starting an update check and a session check. Main or login opens only after
 * both have reported. The session path picks a forced credential re-login or reuse of the current
 * session, then fetches the user. An expired token is refreshed with growing waits, up to 20
 * tries, before falling back to credential re-login and then to the login screen. The update
 * check's completion sets serviceReady, handleUser sets userReady, and several paths set
 * loginPending. checkReady combines the three flags.
 */
package app.presenter;

import io.reactivex.functions.Action;

import retrofit2.Response;

import app.update.UpdateManager;
import app.update.api.UpdateDialogBuilder;
import trade.views.DialogView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.AuthClient;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.request.ui.ApiErrorDisplay;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.pojos.FeatureFlags;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.analytics.EventTracker;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.credentials.CredentialStore;
import sg.solsavo.mapp.utils.credentials.SessionManager;
import sg.solsavo.mapp.utils.cache.helpers.ConfigStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class StartupPresenter extends OfferBasePresenter<DialogView> {

    /**
     * Set only by the update check's completion callback. checkReady opens neither screen until it
     * is true.
     */
    private boolean serviceReady = false;//service ready
    /**
     * Set only when handleUser accepts and caches the user.
     */
    private boolean userReady = false;//user ready
    /**
     * Set when the session check ends at login; like main, login waits for the update check, so a
     * required update cannot be passed by logging in.
     */
    private boolean loginPending = false;
    /**
     * Counts token refreshes in the current run. It is reset by start and by each getUser that
     * finds a valid token, and refreshToken caps it at 20.
     */
    private int refreshAttempts  = 0;
    /**
     * Error listener for the user fetch and the forced re-login. Token refresh uses a new
     * DefaultRequestListener instead.
     */
    private ApiErrorDisplay errorDisplay;
    //////////////////////////////////Constructors//////////////////////////////////////////////////
    public StartupPresenter(ApiErrorDisplay callback) {
        this.errorDisplay = callback;
    }

    //////////////////////////////////Launchers/////////////////////////
    public void start(){
        // Resetting here gives a restarted sequence the full 20 refresh attempts.
        refreshAttempts = 0;
        // The update check is started before the session check. checkReady handles either of them
        // finishing first.
        initChatStartup();
        checkLogin1();
        confAfterFlags();
    }

    private void confAfterFlags() {
        // Stored feature flags switch credential sessions and logout logging on or off.
        FeatureFlags f = ConfigStore.loadConfigs();
        SessionManager.setEnabled(f.mobileCredentialsEnabled);
        EventTracker.setLoggingEnabled(f.logoutLogsEnabled);
    }

    /**
     * isNeedForceRelogin true leads to a credential re-login, false to reuse of the current session;
     * both open login when there is no session.
     */
    private void checkLogin1(){
        if(App.getInstance().getAppManager().isNeedForceRelogin())
            checkLogin2();
        else
            checkLogin3();
    }

    //////////////////////////////////////////Logins////////////////////////////////////////////////
    private void checkLogin2(){
        if(!App.getInstance().hasSession()){
            openLoginWhenReady();
        }else
            reLogin();
    }

    /**
     * Session reuse path: with a session present, the user is fetched through getUser, which
     * refreshes the token first if it has expired.
     */
    private void checkLogin3(){
        if(!App.getInstance().hasSession()){
            openLoginWhenReady();
        }else
            getUser();
    }

    /**
     * Requests a token with the stored user name and password. With no stored credentials, the
     * only way forward is the login screen.
     */
    private void reLogin() {
        if(CredentialStore.hasCredentials()){
            sendRequestWithCallbacks(AuthClient.getInstance().requestToken(
                    TokenStore.passwordParams(CredentialStore.getUserName(), CredentialStore.getPassword())
            ), ApiAction.FORCE_RELOGIN, new ApiCallbackImpl(), errorDisplay);
        }else{
            openLoginWhenReady();
        }
    }

    private void getUser() {
        // When isTokenExpired reports false the user is requested directly, otherwise the token is
        // refreshed first.
        if(!TokenStore.isTokenExpired()){
            // A valid token ends any refresh run, so a later expiry starts counting again from
            // zero.
            refreshAttempts = 0;
            sendRequestWithCallbacks(MobileClient.getInstance().getService(), ApiAction.GET_USER, new ApiCallbackImpl(), errorDisplay);
        }else{
            refreshToken();
        }
    }

    private void refreshToken() {
        //refresh token
        if(refreshAttempts < 20){
            // Attempts are counted before sending, so the 20th request is the last one before
            // reLogin takes over.
            refreshAttempts ++;
            // The first attempt has no wait. Attempt n waits n*30 in UiUtils.sleep's units, so
            // attempt 2 waits 60 and attempt 20 waits 600.
            if(refreshAttempts > 1) UiUtils.sleep(refreshAttempts*30);
            sendRequestWithCallbacks(AuthClient.getInstance().requestToken(TokenStore.refreshTokenParams(TokenStore.getRefreshTokenOrEmpty())), ApiAction.REFRESH_TOKEN, new ApiCallbackImpl(), new DefaultRequestListener());
        }else{
            // The counter is not reset here. A later getUser with a valid token resets it.
            reLogin();
        }

    }

    /////////////////////////////////////CallbacksMethods///////////////////////////////////////////
    @Override
    public void onResult(ApiAction action, ApiResponse response) throws Throwable {
        // Each branch is tested independently. The data must be a User, and handleUser is the only
        // place that sets userReady.
        if(action == ApiAction.GET_USER) handleUser((User) response.data);
        if(action == ApiAction.FORCE_RELOGIN){
            // Clearing the flag sends the next checkLogin1 down the session reuse path. getUser
            // then fetches the user with the new token.
            App.getInstance().getAppManager().setNeedForceRelogin(false);
            getUser();
        }
        // After a refresh, getUser checks expiry again: a valid token fetches the user, and a
        // still-expired one counts another refresh attempt.
        if(action == ApiAction.REFRESH_TOKEN) getUser();
    }

    @Override
    public void onError(ApiAction action, Response rModel) {
        // Base error handling runs first for every action.
        super.onError(action, rModel);
        if(action == ApiAction.GET_USER){
            // A failed user fetch is only logged. No ready flag changes, so no screen opens from
            // this path.
            EventTracker.logResponseFailure("StartupActivityPresenter", rModel);
        }
        if(action == ApiAction.FORCE_RELOGIN){
            // A failed credential re-login falls back to the login screen once the update check is
            // done.
            openLoginWhenReady();
        }
        if(action == ApiAction.REFRESH_TOKEN){
            EventTracker.logRefreshTokenFailedStartup();
            // Each failed refresh retries through refreshToken, which counts the attempt and
            // switches to reLogin after 20.
            refreshToken();
        }
    }

    private void handleUser(User u) {
        // Tokens are cleared and the terms dialog is shown without setting any ready flag, so
        // neither main nor login opens from this branch.
        if (u.needToShowTcWebTermsDialog()) {
            //not accepted terms
            SafeExecutor.runQuietly((Action) TokenStore::clearTokens);
            applyToView(DialogView::showWebTermsDialog);
        } else if (!u.isTCConditionsAcceptedInMobile) {
            // Tokens are cleared before login is requested for a user who has not accepted the
            // mobile terms.
            SafeExecutor.runQuietly((Action) TokenStore::clearTokens);
            openLoginWhenReady();
        } else {
            //save user
            UserCache.saveUser(u);
            userReady = true;
            checkReady();
        }
    }

    private void openLoginWhenReady() {
        loginPending = true;
        checkReady();
    }

    /**
     * Called from both completion paths; whichever finishes second opens main or login.
     */
    private void checkReady() {
        // Login takes priority: when loginPending is set, userReady is not consulted. Example:
        // with serviceReady and loginPending both true, login opens even if userReady is also
        // true. Before serviceReady, nothing opens.
        if(serviceReady && loginPending) applyToView(DialogView::openLogin);
        else if(serviceReady && userReady) applyToView(DialogView::openMain);
    }

    @Override
    public String getPresenterName() {
        // Returns the same tag that the GET_USER failure log uses, not the class name.
        return "StartupActivityPresenter";
    }

    public void initChatStartup() {
        // Dialog requests from the update check reach the view through postToView. The version
        // passed is 26.
        UpdateDialogBuilder callback = UpdateManager.create(App.getInstance().getAppManager())
                .withVersion(26)
                .onMessageDialog((key, stopped, argsListener)-> postToView(v-> v.showMessageDialog(key, stopped, argsListener)))
                .onConfirmDialog((v, key, stop, argsListener)-> postToView(obj-> obj.showConfirmDialog(v, key, stop, argsListener)));
        // The completion handler is attached before start(this) runs the check. It sets
        // serviceReady and lets checkReady open whichever screen is already due.
        callback.onComplete(()->{
            serviceReady = true;
                checkReady();
            });
        callback.start(this);
    }
}
