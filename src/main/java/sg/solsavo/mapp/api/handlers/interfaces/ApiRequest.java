package sg.solsavo.mapp.api.handlers.interfaces;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Per-screen hooks for a user action's request: what to do on success and on error, and an extra
 * text parameter per action. The screen sets them, the presenter that sends the request calls
 * onSuccess, onError and getParams.
 */
public interface ApiRequest {

    ApiRequest setOnSuccess(SuccessListener listener);

    ApiRequest setErrorListener(ErrorCallback listener);

    ApiRequest setParams(ApiAction action, String params);

    String getParams(ApiAction action);

    void onSuccess(ApiAction action, ApiResponse<?> response);

    void onError(ApiAction action);

    interface SuccessListener {
        void onSuccess(ApiResponse<?> response);
    }

    interface ErrorCallback {
        void onError(ApiAction action);
    }
}
