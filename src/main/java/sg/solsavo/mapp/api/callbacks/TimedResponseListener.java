/*
 * Callback that receives an API action's wrapped response together with a duration value.
 */
package sg.solsavo.mapp.api.callbacks;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;

public interface TimedResponseListener {
    void onTimedResult(long duration, ApiAction method, ApiResponse<?> response);
}
