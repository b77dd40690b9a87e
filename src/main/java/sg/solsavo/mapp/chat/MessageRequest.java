package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;

/**
 * Type token for responses carrying one chat message.
 */
class MessageRequest extends a_2<ApiResponse<ChatMessage>> {
    final SignalRService service;

    MessageRequest(SignalRService service) {
        this.service = service;
    }
}
