/*
 * Holds a group of CardViews and registers a CardElevationScrollListener, which receives this
 * helper, on a RecyclerView. computePeekOffset turns a horizontal position into an offset scaled
 * by 16dp.
 */
package sg.solsavo.mapp.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CardScaleHelper {

    CardView[] cardViews;

    View anchorView;

    private float cachedSixteenDp;

    private CardScaleHelper(CardView... cardViews) {
        this.cardViews = cardViews;
    }

    public static CardScaleHelper of(CardView... cardViews) {
        return new CardScaleHelper(cardViews);
    }

    /**
     * 16dp is converted to pixels once and cached; e.g. at density 2 it is 32px, so left 10 and
     * cardOffsetH 64 give (16+10)*32/64 = 13.
     */
    float computePeekOffset(float cardOffsetH, float left, DisplayMetrics dm) {
        if (cachedSixteenDp == 0) {
            cachedSixteenDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        }
        return (cachedSixteenDp / 2 + left) * cachedSixteenDp / cardOffsetH;
    }

    public void attachTo(RecyclerView rAttachTo) {
        // Does nothing without a RecyclerView or layout manager; a manager other than
        // LinearLayoutManager fails the cast below.
        if (rAttachTo == null || rAttachTo.getLayoutManager() == null) return;
        final LinearLayoutManager llm = (LinearLayoutManager) rAttachTo.getLayoutManager();
        rAttachTo.addOnScrollListener(new CardElevationScrollListener(this, llm, rAttachTo));
    }
}
