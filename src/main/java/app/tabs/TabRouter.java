package app.tabs;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.rx.RxEventHandlerProvider;
import sg.solsavo.mapp.mvp.activities.MainActivity;

/**
 * Connects the main screen and its tabs: screens that change what a tab shows ask for a refresh
 * here, the main screen then reloads its tab counts and the tab lists that subscribed reload
 * themselves. Only a weak reference to the main screen is kept.
 */
public final class TabRouter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static WeakReference<MainActivity> mainScreen = new WeakReference<>(null);

    private TabRouter() {
    }

    /**
     * Registers the main screen that owns the tabs; a later call replaces it.
     */
    public static void bind(MainActivity activity) {
        mainScreen = new WeakReference<>(activity);
    }

    /**
     * Reloads the tab counts of the main screen and tells the subscribed tab lists to reload.
     * Safe to call from any thread; nothing happens on the main screen when it is gone.
     */
    public static void refreshTabs() {
        MAIN.post(() -> {
            MainActivity activity = aliveMainScreen();
            if (activity != null) {
                activity.refreshPresenter();
            }
            RxBus.getInstance().post(new TabsRefreshed());
        });
    }

    /**
     * Hides the progress the main screen shows for its own requests, e.g. while a tab reloads.
     */
    public static void dismissProgress() {
        MAIN.post(() -> {
            MainActivity activity = aliveMainScreen();
            if (activity != null) {
                activity.getLocalClient().hide();
            }
        });
    }

    /**
     * Tab refreshes delivered through the presenter's event handler, so the subscription follows
     * the presenter's lifecycle.
     */
    public static Subscriber forPresenter(RxEventHandlerProvider presenter) {
        return new Subscriber(presenter);
    }

    private static MainActivity aliveMainScreen() {
        MainActivity activity = mainScreen.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * Event posted on the RxBus by refreshTabs().
     */
    public static final class TabsRefreshed {
    }

    public static final class Subscriber {
        private final RxEventHandlerProvider presenter;

        Subscriber(RxEventHandlerProvider presenter) {
            this.presenter = presenter;
        }

        /**
         * onRefresh runs on the main thread for every refresh while the presenter is started; one
         * that arrives while it is stopped is delivered when it starts again.
         */
        public Disposable subscribe(Consumer<Object> onRefresh) {
            return presenter.getEventHandler().subscribeWithoutDisposal(TabsRefreshed.class, onRefresh::accept);
        }
    }
}
