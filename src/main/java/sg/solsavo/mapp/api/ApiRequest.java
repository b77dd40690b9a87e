/*
 * Contract for requests that supply their payload as a RequestManager.
 */
package sg.solsavo.mapp.api;

import sg.solsavo.mapp.api.request.RequestManager;

public interface ApiRequest {

    RequestManager getPayload ();
}
