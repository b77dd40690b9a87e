package sg.solsavo.mapp.api.request.defaults;

import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.ui.EmptyRequestListener;

/**
 * Request listener for fire-and-forget requests: results and errors are dropped.
 */
public class DefaultLoadingIndicator extends EmptyRequestListener {

    @Override
    public void onSuccess(ApiAction requestType, ApiResponse<?> response) {
    }

    @Override
    public void onError(ApiAction requestType, Response response) {
    }
}
