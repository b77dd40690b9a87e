package sg.solsavo.mapp.api.request.listeners;

import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.ResponseListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.api.request.ui.EmptyRequestListener;

/**
 * Builds a request listener from a result lambda; errors are left to the ErrorListener.
 */
public class ListenerBuilder {

    private ResponseListener listener;

    private ListenerBuilder() {
    }

    public static ListenerBuilder builder() {
        return new ListenerBuilder();
    }

    public ListenerBuilder setListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    public PagingController build() {
        final ResponseListener resultListener = listener;
        return new EmptyRequestListener() {
            @Override
            public void onSuccess(ApiAction requestType, ApiResponse<?> response) {
                if (resultListener != null) {
                    resultListener.onResult(requestType, response);
                }
            }

            @Override
            public void onError(ApiAction requestType, Response response) {
            }
        };
    }
}
