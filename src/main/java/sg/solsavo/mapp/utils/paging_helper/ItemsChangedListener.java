/*
 * Callback that receives the current items together with the items just added and the items just
 * removed.
 */
package sg.solsavo.mapp.utils.paging_helper;

import java.util.List;

public interface ItemsChangedListener<R> {
    void onItemsChanged(List<R> items, List<R> itemsAdded, List<R> itemsRemoved);
}
