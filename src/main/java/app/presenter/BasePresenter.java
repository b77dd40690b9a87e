package app.presenter;

import android.os.Handler;
import android.os.Looper;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.utils.CrashReporter;

/**
 * Mosby presenter with the view lifecycle steps the screens forward to it, and helpers that hand
 * an action to the view only while one is attached: a detached view receives nothing.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    /**
     * One handler bound to the main looper, shared by every presenter.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Runs after super, so getView() already returns the new view in onViewAttached.
        onViewAttached();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs after super, so getView() is already null in onDetach.
        onDetach();
    }

    /**
     * Mosby calls this once the view is gone for good.
     */
    @Override
    public void destroy() {
        super.destroy();
        onDestroy();
    }

    /**
     * Runs right after a view is attached.
     */
    public void onViewAttached() {
    }

    /**
     * Runs right after the view is detached, so the view is no longer reachable here.
     */
    public void onDetach() {
    }

    public void onViewCreated() {
    }

    /**
     * A resumed fragment view starts the presenter.
     */
    public void onViewResumed() {
        onStart();
    }

    /**
     * A paused fragment view stops the presenter.
     */
    public void onViewPaused() {
        onStop();
    }

    public void onViewDestroyed() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Applies the action to the view on the calling thread, if a view is attached.
     */
    protected void applyToView(Consumer<V> action) {
        V view = getView();
        // Null after a detach; the action is then dropped, not queued.
        if (view == null) {
            return;
        }
        try {
            action.accept(view);
        } catch (Exception e) {
            // An exception from the action is reported and swallowed, so one failed view update
            // does not reach the caller.
            CrashReporter.ignoreException(e);
        }
    }

    /**
     * Posts the action to the main thread; it reaches the view attached when it runs, if any.
     */
    protected void postToView(Consumer<V> action) {
        // The view is looked up when the post runs, not when it is made.
        MAIN_HANDLER.post(() -> applyToView(action));
    }

    /**
     * Applies the action at once when called on the main thread, otherwise posts it there; in both
     * cases only a view attached at that time receives it.
     */
    public void runOnUiThread(Consumer<V> action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the action has run by the time runOnUiThread returns.
            applyToView(action);
        } else {
            postToView(action);
        }
    }
}
