package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.user_selector;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks the open picker to show its chosen users as tokens again, after its token row was changed
 * by hand; the value is the number of tokens the row must at least show.
 */
public class TokenRefresher {

    private static TokenRefresher instance;

    /**
     * A publish subject: only pickers subscribed at the moment of refresh get the value, and
     * nothing is replayed.
     */
    private final PublishSubject<Integer> refreshes = PublishSubject.create();

    public static TokenRefresher getInstance() {
        if (instance == null) {
            instance = new TokenRefresher();
        }
        return instance;
    }

    /**
     * The value is the least number of tokens the row must show after the refresh.
     */
    public void refresh(int minTokens) {
        refreshes.onNext(minTokens);
    }

    public Observable<Integer> refreshes() {
        return refreshes;
    }
}
