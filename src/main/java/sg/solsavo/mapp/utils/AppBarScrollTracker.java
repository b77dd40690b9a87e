/*
 * Keeps an AppBarLayout and a RecyclerView in step. attachTo registers an offset listener on the
 * app bar and an AppBarScrollListener on the list. Both write the package-visible collapsed flag,
 * which the list listener reads when scrolling settles.
 */
package sg.solsavo.mapp.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.internal.functions.ObjectHelper;

public class AppBarScrollTracker {

    AppBarLayout appBarLayout;
    boolean collapsed;
    /**
     * Last offset reported by the app bar; it stays zero until the first callback.
     */
    private int verticalOffset;

    private AppBarScrollTracker(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public static AppBarScrollTracker of(AppBarLayout appBarLayout){
        return new AppBarScrollTracker(appBarLayout);
    }

    private boolean isOffsetBeyond(int offset){
        // True when the new offset's magnitude is smaller than the previous one; for example,
        // previous -120 and new -40 give 120 - 40 = 80 > 0.
        return Math.abs(verticalOffset) - Math.abs(offset) > 0;
    }

    /**
     * Returns false rather than throwing when the view is null or its layout manager is not a
     * LinearLayoutManager, and attachTo then attaches nothing.
     */
    private boolean checkLayoutManager(RecyclerView recyclerView){
        try {
            ObjectHelper.requireNonNull(recyclerView, "attachToRecyclerView(recyclerView) method: recyclerView is null");
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                throw new RuntimeException("attachToRecyclerView(recyclerView) method: required recycler view with LinearLayoutManager");
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void attachTo(RecyclerView recyclerView) {
        if (!checkLayoutManager(recyclerView)) return;

        final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        appBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
            // collapsed is compared against the previous offset, so verticalOffset must be
            // replaced only afterwards.
            collapsed = isOffsetBeyond(offset);
            verticalOffset = offset;
        });
        recyclerView.addOnScrollListener(new AppBarScrollListener(this, layoutManager));
    }
}
