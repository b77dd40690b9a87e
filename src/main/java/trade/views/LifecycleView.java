package trade.views;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A Mosby view that can be told about the state of the user's session.
 */
public interface LifecycleView extends MvpView {

    /**
     * Tells the user that the session has expired.
     */
    void showSessionExpired();

    /**
     * Asks the view to check whether the session is still valid.
     */
    void checkSessionState();
}
