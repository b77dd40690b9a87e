/*
 * Scroll listener for a CardScaleHelper. On every scroll step it takes the first visible item as
 * the helper's anchor view. It then sets the elevation of each of the helper's card views from
 * computePeekOffset.
 */
package sg.solsavo.mapp.utils;

import android.util.DisplayMetrics;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class CardElevationScrollListener extends RecyclerView.OnScrollListener {

    final CardScaleHelper pager;
    final LinearLayoutManager layoutManager;
    final RecyclerView recyclerView;

    CardElevationScrollListener(CardScaleHelper pager, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.pager = pager;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The anchor view is stored on the helper, so the helper can read it too; it is null when
        // no item is laid out.
        pager.anchorView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        // Elevations change only when an anchor exists and adapter position 0 has a view holder.
        // The inputs are the anchor's measured height and the absolute value of its top offset in
        // pixels.
        if (pager.anchorView != null && this.recyclerView.findViewHolderForAdapterPosition(0) != null) {
            DisplayMetrics displayMetrics = this.recyclerView.getResources().getDisplayMetrics();
            for (CardView cardView : pager.cardViews) {
                cardView.setCardElevation(pager.computePeekOffset(pager.anchorView.getMeasuredHeight(), Math.abs(pager.anchorView.getTop()), displayMetrics));
            }
        }
    }
}
