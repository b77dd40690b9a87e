/*
 * Callback that receives an API action together with the wrapped response it produced.
 */
package sg.solsavo.mapp.api.callbacks;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;

public interface ResponseListener {
    void onResult(ApiAction method, ApiResponse<?> response);
}
