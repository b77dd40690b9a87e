package sg.solsavo.mapp.api.request.listener;

import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Takes over a 401 reply that the token refresh could not resolve, instead of the ErrorListener.
 */
public interface UnauthorizedHandler {

    void onUnauthorized(ApiAction requestType, Response<ApiResponse> response);
}
