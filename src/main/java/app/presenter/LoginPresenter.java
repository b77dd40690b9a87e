package app.presenter;

import io.reactivex.functions.Action;

import trade.views.LoginView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.AuthClient;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.client.PublicClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.ForgotPasswordBody;
import sg.solsavo.mapp.utils.AppPreferences;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.analytics.EventTracker;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.credentials.CredentialStore;

/**
 * Login with email and password: the password grant gives the tokens (AuthClient stores them),
 * then the user is loaded and main opens, unless the user still has to accept the terms.
 */
public class LoginPresenter extends OfferBasePresenter<LoginView> {

    private String email;
    private String password;
    private String resetEmail;
    /**
     * The user waiting for the terms to be accepted in the app.
     */
    private User pendingUser;

    public LoginPresenter(ApiCallback requestCallback, ErrorListener responseCallback) {
        super(requestCallback, responseCallback);
    }

    public void login(String email, String password) {
        this.email = email;
        this.password = password;
        sendRequestWithCallbacks(AuthClient.getInstance().requestToken(TokenStore.passwordParams(email, password)),
                ApiAction.LOGIN_REFRESH_TOKEN, requestCallback, responseCallback);
    }

    public void forgotPassword(String email) {
        resetEmail = email;
        sendRequestWithCallbacks(PublicClient.getInstance().forgotPassword(ForgotPasswordBody.create(email)),
                ApiAction.FORGOT_PASSWORD, requestCallback, responseCallback);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        if (action == ApiAction.LOGIN_REFRESH_TOKEN) {
            // A fresh password login: the forced re-login of the next start is not needed, and the
            // credentials are kept for a silent login when the refresh token stops working.
            AppPreferences preferences = App.getInstance().getAppManager();
            preferences.setLoginEmail(email);
            preferences.setNeedForceRelogin(false);
            CredentialStore.savePasswordAction(password).run();
            password = null;
            EventTracker.logLogin();
            sendRequestWithCallbacks(MobileClient.getInstance().getUser(), ApiAction.GET_USER, requestCallback, responseCallback);
        } else if (action == ApiAction.GET_USER) {
            handleUser((User) response.getData());
        } else if (action == ApiAction.ACCEPT_PRIVACY_POLICY) {
            pendingUser.isTCConditionsAcceptedInMobile = true;
            handleUser(pendingUser);
        } else if (action == ApiAction.FORGOT_PASSWORD) {
            String sentTo = resetEmail;
            applyToView(v -> v.showPasswordResetSent(sentTo));
        }
    }

    /**
     * Terms that have to be accepted on the web site end the session, as on start; terms not yet
     * accepted in the app are asked for here, and the session waits for the answer.
     */
    private void handleUser(User user) {
        if (user.needToShowTcWebTermsDialog()) {
            SafeExecutor.runQuietly((Action) TokenStore::clearTokens);
            applyToView(LoginView::showWebTermsDialog);
        } else if (!user.isTCConditionsAcceptedInMobile) {
            pendingUser = user;
            applyToView(LoginView::showAcceptTermsDialog);
        } else {
            UserCache.saveUser(user);
            applyToView(LoginView::openMain);
        }
    }

    public void acceptTerms() {
        sendRequestWithCallbacks(MobileClient.getInstance().acceptPrivacyPolicy(),
                ApiAction.ACCEPT_PRIVACY_POLICY, requestCallback, responseCallback);
    }

    /**
     * Without the terms there is no session: the user stays on login.
     */
    public void declineTerms() {
        pendingUser = null;
        SafeExecutor.runQuietly((Action) TokenStore::clearTokens);
    }

    @Override
    public String getPresenterName() {
        return "LoginPresenter";
    }
}
