package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;

/**
 * Type token for message status update responses.
 */
class NotificationRequest extends a_2<ApiResponse<MessageStatusUpdate>> {
    final SignalRService service;

    NotificationRequest(SignalRService service) {
        this.service = service;
    }
}
