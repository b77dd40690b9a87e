package sg.solsavo.mapp.api.callbacks;

import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;

/**
 * Reports the outcome of an API action together with the error object of type Response.
 */
public interface ResponseHandler {
    void onResponse(ApiAction method, Response error);
}
