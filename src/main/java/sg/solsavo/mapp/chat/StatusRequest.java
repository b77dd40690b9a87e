package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationUser;

/**
 * Type token for responses carrying a conversation user.
 */
class StatusRequest extends a_2<ApiResponse<ConversationUser>> {
    final SignalRService service;

    StatusRequest(SignalRService service) {
        this.service = service;
    }
}
