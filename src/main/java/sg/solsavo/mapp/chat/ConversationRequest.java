package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationMembers;

/**
 * Type token for responses carrying conversation members.
 */
class ConversationRequest extends a_2<ApiResponse<ConversationMembers>> {
    final SignalRService service;

    ConversationRequest(SignalRService service) {
        this.service = service;
    }
}
