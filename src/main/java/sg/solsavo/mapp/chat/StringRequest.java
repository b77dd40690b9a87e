/*
 * Gson TypeToken subclass that captures ApiResponse<String> for replies whose payload is a plain
 * string.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;

class StringRequest extends TypeToken<ApiResponse<String>> {
    final SignalRService service;

    StringRequest(SignalRService service) {
        this.service = service;
    }
}
