/*
 * Gson TypeToken subclass that captures ApiResponse<Object> for replies with an untyped payload.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;

class VoidRequest extends TypeToken<ApiResponse<Object>> {
    final SignalRService service;

    VoidRequest(SignalRService service) {
        this.service = service;
    }
}
