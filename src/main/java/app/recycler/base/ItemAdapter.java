package app.recycler.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Simple abstract implementation of a recycler view adapter.
 *
 * This class provide notification for click actions for the items.
 */
public abstract class ItemAdapter<H extends ItemViewHolder> extends RecyclerView.Adapter<H> {

    /**
     * Listener contract for item clicks; the adapter itself never calls it, so subclasses decide
     * when it fires.
     */
    public interface OnItemClickListener<D> {

        /**
         * @param data     clicked item
         * @param position clicked position
         */
        void onItemClick(D data, int position);
    }

    /**
     * Listener that also receives the total item count alongside the item and its position.
     */
    public interface OnItemRangeListener<D> {

        /**
         * @param data     item
         * @param position position
         * @param total    total items
         */
        void onItemRange(D data, int position, int total);
    }
}
