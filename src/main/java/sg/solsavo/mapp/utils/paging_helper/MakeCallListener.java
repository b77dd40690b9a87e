package sg.solsavo.mapp.utils.paging_helper;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;

/**
 * Called to start each network request; the result must come back through onData with the
 * same requestId or it is ignored.
 */
public interface MakeCallListener<T extends PagingModel> {
    void onMakeCall(T request,
                    ApiAction apiAction,
                    long requestId,
                    boolean isRemoved,
                    boolean isInserted,
                    ErrorListener errorListener,
                    ApiCallback progressListener);
}
