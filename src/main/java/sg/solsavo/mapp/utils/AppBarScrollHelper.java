/*
 * Links an AppBarLayout to a RecyclerView that uses a LinearLayoutManager. A scroll listener sets
 * the shared enabled flag to whether the first visible item is position 0. A keyboard listener
 * collapses the bar when the soft keyboard opens and expands it when it closes, but only while
 * enabled is true. Call of, then attach. A list with another layout manager, or a null list, gets
 * neither listener.
 */
package sg.solsavo.mapp.utils;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class AppBarScrollHelper {
    private AppBarLayout appBarLayout;
    /**
     * Package-private so FirstItemScrollListener can write it. It starts true, so the keyboard can
     * move the bar before any scroll happens.
     */
    boolean enabled = true;

    private AppBarScrollHelper(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public static AppBarScrollHelper of(AppBarLayout appBarLayout) {
        return new AppBarScrollHelper(appBarLayout);
    }

    /**
     * Precondition: the bar's context must be an Activity, or the cast throws ClassCastException.
     */
    private void observeKeyboard() {
        // Keyboard display listener
        KeyboardVisibilityEvent.setEventListener((Activity) appBarLayout.getContext(), keyboardIsOpened -> {
            if (this.appBarLayout != null && this.enabled) {
                // An open keyboard gives setExpanded(false, true), an animated collapse. A closed
                // keyboard gives an animated expand.
                this.appBarLayout.setExpanded(!keyboardIsOpened, true);
            }
        });
    }

    private boolean isLinearLayoutManager(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager;
    }

    public void attach(RecyclerView recyclerView) {
        if (this.isLinearLayoutManager(recyclerView)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // AppbarLayout scroll lock
            final FirstItemScrollListener scrollListener = new FirstItemScrollListener(this, layoutManager);
            recyclerView.addOnScrollListener(scrollListener);

            this.observeKeyboard();
        }
    }
}
