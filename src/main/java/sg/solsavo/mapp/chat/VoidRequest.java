package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Type token for responses whose payload is ignored.
 */
class VoidRequest extends a_2<ApiResponse<Object>> {
    final SignalRService service;

    VoidRequest(SignalRService service) {
        this.service = service;
    }
}
