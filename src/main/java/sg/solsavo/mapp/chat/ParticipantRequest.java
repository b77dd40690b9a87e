package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationAction;

/**
 * Type token for responses carrying a conversation action.
 */
class ParticipantRequest extends a_2<ApiResponse<ConversationAction>> {
    final SignalRService service;

    ParticipantRequest(SignalRService service) {
        this.service = service;
    }
}
