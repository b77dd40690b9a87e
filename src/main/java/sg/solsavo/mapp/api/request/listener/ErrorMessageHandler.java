package sg.solsavo.mapp.api.request.listener;

import sg.solsavo.mapp.api.ApiAction;

/**
 * Receives the non-empty message that a successful response carries.
 */
public interface ErrorMessageHandler {

    void onMessage(ApiAction requestType, String message);
}
