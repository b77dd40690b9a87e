package sg.solsavo.mapp.utils.paging_helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import sg.solsavo.mapp.api.ApiAction;

/**
 * Request body of a paged list, and the paging state that PagingHelper keeps in it. Only
 * pageNumber (from 1) and pageSize are sent with the subclass's own fields; the rest is local
 * state. Each page request is a copy made by getInstanceCopy(), so a state never changes the one it
 * came from.
 */
public abstract class PagingModel {

    /**
     * Request ids start at 1, so the 0 that requests outside paging carry never matches one.
     */
    private static final AtomicLong LAST_REQUEST_ID = new AtomicLong();

    @Expose
    @SerializedName("pageNumber")
    public int pageNumber = 1;

    @Expose
    @SerializedName("pageSize")
    public int pageSize = 20;

    /**
     * The server's total of the last response.
     */
    transient PagingInteger totalItemsCount = new PagingInteger();
    /**
     * Items received since the list was last replaced.
     */
    private transient int itemsSize;
    private transient int removedItemsCount;
    private transient int insertedItemsCount;
    /**
     * A state never copied counts as a first-page request.
     */
    private transient ApiAction requestType = ApiAction.PAGING_HELPER_GET_FIRST_PAGE;
    private transient long requestId;
    /**
     * Set once a next page has been asked for from this state.
     */
    private transient boolean loadMoreRequested;

    /**
     * A new instance with this body's own fields; the paging fields are copied by the caller.
     */
    protected abstract PagingModel getInstanceCopy();

    public abstract PagingModel getDefaultRequestBody();

    private PagingModel copy(ApiAction type) {
        PagingModel copy = getInstanceCopy();
        copy.pageNumber = pageNumber;
        copy.pageSize = pageSize;
        // A new PagingInteger, so incrementTotalItemsCount() on the copy leaves this state's total
        // unchanged.
        copy.totalItemsCount = new PagingInteger(totalItemsCount.value());
        copy.itemsSize = itemsSize;
        copy.removedItemsCount = removedItemsCount;
        copy.insertedItemsCount = insertedItemsCount;
        // requestId and loadMoreRequested are not copied: the copy starts with 0 and false until
        // generateRequestId() is called.
        copy.requestType = type;
        return copy;
    }

    /**
     * Page 1 with nothing loaded and no removed or inserted items.
     */
    private PagingModel startOver(ApiAction type) {
        // The body's own fields, e.g. filters, and pageSize are kept; only the paging counts
        // reset.
        PagingModel first = copy(type);
        first.pageNumber = 1;
        first.totalItemsCount = new PagingInteger();
        first.itemsSize = 0;
        first.removedItemsCount = 0;
        first.insertedItemsCount = 0;
        return first;
    }

    public PagingModel firstPage() {
        return startOver(ApiAction.PAGING_HELPER_GET_FIRST_PAGE);
    }

    public PagingModel refresh() {
        return startOver(ApiAction.PAGING_HELPER_REFRESH);
    }

    /**
     * The page after this one. This state then counts as having asked for it, so further load-more
     * calls are redundant until a response replaces it or restoreState() is called.
     */
    public PagingModel nextPage() {
        // Set on this state, not on the copy, so this state refuses further load-more while the
        // copy is in flight.
        loadMoreRequested = true;
        PagingModel next = copy(ApiAction.PAGING_HELPER_GET_MORE);
        // Not bounded by the total; isRedundantLoadMore() is what tells whether a further page
        // exists.
        next.pageNumber = pageNumber + 1;
        return next;
    }

    /**
     * Forgets that a next page was asked for from this state.
     */
    public void restoreState() {
        loadMoreRequested = false;
    }

    /**
     * True while a next page is already asked for, or when every item the server counted has
     * arrived (also before the first page, when the total is still 0).
     */
    public boolean isRedundantLoadMore() {
        // Example: total 45 with 40 items received gives false; with 45 or more, true.
        return loadMoreRequested || itemsSize >= totalItemsCount.value();
    }

    public boolean isEmptyList() {
        // Items on screen: 20 received, 3 removed and 1 inserted gives 18; 0 or less counts as
        // empty.
        return itemsSize - removedItemsCount + insertedItemsCount <= 0;
    }

    /**
     * The body to send: a copy of this one's fields at this page.
     */
    @SuppressWarnings("unchecked")
    public <P extends PagingModel> P getPagingInstance() {
        // Only the body's own fields and the two sent paging fields are set; the local counts stay
        // at their defaults.
        PagingModel body = getInstanceCopy();
        body.pageNumber = pageNumber;
        body.pageSize = pageSize;
        return (P) body;
    }

    public void generateRequestId() {
        // incrementAndGet gives every call a new id, even across threads; the first is 1.
        requestId = LAST_REQUEST_ID.incrementAndGet();
    }

    public long getRequestId() {
        return requestId;
    }

    public ApiAction getRequestType() {
        return requestType;
    }

    public void setRequestType(ApiAction requestType) {
        this.requestType = requestType;
    }

    public void incrementItemsSize(List<?> items) {
        // A null page adds nothing.
        itemsSize += items == null ? 0 : items.size();
    }

    public int getTotalItemsCount() {
        return totalItemsCount.value();
    }

    public void setTotalItemsCount(int totalItemsCount) {
        this.totalItemsCount = new PagingInteger(totalItemsCount);
    }

    public void incrementTotalItemsCount() {
        // Changes only this state's total, as every copy holds its own PagingInteger.
        totalItemsCount.value++;
    }

    public void incrementRemovedItemsCount() {
        incrementRemovedItemsCount(1);
    }

    public void incrementRemovedItemsCount(int count) {
        // The count is added as given, with no bound check.
        removedItemsCount += count;
    }

    public void resetRemovedItemsCount() {
        removedItemsCount = 0;
    }

    public void incrementInsertedItems(int count) {
        insertedItemsCount += count;
    }

    public void resetInsertedItemsCount() {
        insertedItemsCount = 0;
    }

    public boolean isItemRemoved() {
        return removedItemsCount > 0;
    }

    public boolean isItemInserted() {
        return insertedItemsCount > 0;
    }

    @Override
    public String toString() {
        return "PagingModel(pageNumber=" + pageNumber + ", pageSize=" + pageSize
                + ", itemsSize=" + itemsSize + ", totalItemsCount=" + totalItemsCount
                + ", removedItemsCount=" + removedItemsCount + ", insertedItemsCount=" + insertedItemsCount
                + ", requestType=" + requestType + ", requestId=" + requestId + ")";
    }
}
