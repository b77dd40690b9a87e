package sg.solsavo.mapp.api.callbacks;

import m.K;

import sg.solsavo.mapp.api.ApiAction;

/**
 * Reports the outcome of an API action together with the error object of type K.
 */
public interface ResponseHandler {
    void onResponse(ApiAction method, K error);
}
