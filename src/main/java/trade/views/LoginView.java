package trade.views;

/**
 * View of the login screen.
 */
public interface LoginView extends BaseView {

    void openMain();

    /**
     * The user has to accept the terms of use on the web site before logging in.
     */
    void showWebTermsDialog();

    /**
     * The user has to accept the terms in the app; agreeing lets the login go on.
     */
    void showAcceptTermsDialog();

    /**
     * The server has sent the password reset mail to the given address.
     */
    void showPasswordResetSent(String email);
}
