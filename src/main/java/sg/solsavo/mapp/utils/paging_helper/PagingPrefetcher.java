package sg.solsavo.mapp.utils.paging_helper;

/**
 * Holds the confirmed paging state (the one the shown list was built from) and the state of the
 * request in flight. A response counts only when its request id is the pending one; it then
 * becomes the confirmed state.
 */
class PagingPrefetcher {

    /**
     * Replaced only by confirmRequest(), so it is either the default request or a state whose
     * response matched.
     */
    private PagingModel snapshot;
    private PagingModel pending;
    private Runnable pendingCallback;

    PagingPrefetcher(PagingModel defaultRequest) {
        this.snapshot = defaultRequest;
    }

    /**
     * Replaces any earlier pending request, so that request's response will be dropped.
     */
    void setPending(PagingModel model, Runnable callback) {
        this.pending = model;
        this.pendingCallback = callback;
    }

    PagingModel getSnapshot() {
        return snapshot;
    }

    /**
     * The pending state, or the confirmed one when nothing is pending.
     */
    PagingModel getPendingPage() {
        return pending != null ? pending : snapshot;
    }

    boolean confirmRequest(long requestId) {
        // A response whose id is not the pending one, e.g. of a replaced request, leaves both
        // states unchanged.
        if (pending == null || pending.getRequestId() != requestId) {
            return false;
        }
        snapshot = pending;
        pending = null;
        // Cleared with pending, so runPendingCallback() does nothing after a confirm.
        pendingCallback = null;
        return true;
    }

    boolean isPending() {
        return pending != null;
    }

    void runPendingCallback() {
        // Read once into a local, so a callback that calls setPending() does not change which one
        // runs here; it stays set and a second call runs it again.
        Runnable callback = pendingCallback;
        if (callback != null) {
            callback.run();
        }
    }
}
