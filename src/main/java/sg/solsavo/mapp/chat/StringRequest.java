package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Type token for responses carrying a string.
 */
class StringRequest extends a_2<ApiResponse<String>> {
    final SignalRService service;

    StringRequest(SignalRService service) {
        this.service = service;
    }
}
