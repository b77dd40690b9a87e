package sg.solsavo.mapp.api.request.impl;

import android.app.Activity;

import java.util.EnumMap;
import java.util.Map;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Holds a screen's request hooks and runs them on the activity's UI thread, unless the activity is
 * finishing.
 */
public class ApiRequestsImpl implements ApiRequest {

    private final Activity activity;
    private final Map<ApiAction, String> params = new EnumMap<>(ApiAction.class);
    private SuccessListener successListener;
    private ErrorCallback errorListener;

    public ApiRequestsImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ApiRequest setOnSuccess(SuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    @Override
    public ApiRequest setErrorListener(ErrorCallback listener) {
        this.errorListener = listener;
        return this;
    }

    @Override
    public ApiRequest setParams(ApiAction action, String params) {
        this.params.put(action, params);
        return this;
    }

    @Override
    public String getParams(ApiAction action) {
        return params.get(action);
    }

    @Override
    public void onSuccess(ApiAction action, ApiResponse<?> response) {
        SuccessListener listener = successListener;
        if (listener != null) {
            runOnUi(() -> listener.onSuccess(response));
        }
    }

    @Override
    public void onError(ApiAction action) {
        ErrorCallback listener = errorListener;
        if (listener != null) {
            runOnUi(() -> listener.onError(action));
        }
    }

    private void runOnUi(Runnable runnable) {
        if (activity == null) {
            runnable.run();
        } else if (!activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }
}
