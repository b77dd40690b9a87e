package sg.solsavo.mapp.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Lets the owner change the app bar only while the list is at its first item
class FirstItemScrollListener extends RecyclerView.OnScrollListener {
    final AppBarScrollHelper owner;
    final LinearLayoutManager layoutManager;

    /**
     * Stores the helper whose enabled flag this listener toggles.
     */
    FirstItemScrollListener(AppBarScrollHelper appBarScrollHelper, LinearLayoutManager layoutManager) {
        owner = appBarScrollHelper;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.layoutManager != null) {
            // enabled is recomputed on every scroll state change, from the value that findFirstVisibleItemPosition() returns.
            owner.enabled = (this.layoutManager.findFirstVisibleItemPosition() == 0);
        }
    }
}
