package sg.solsavo.mapp.chat;

import c.c.c.b.a_2;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;

/**
 * Type token for send responses, tied to the task that sent the message.
 */
class SendMessageRequest extends a_2<ApiResponse<ChatMessage>> {
    final SignalRService.SendMessageTask subscription;

    SendMessageRequest(SignalRService.SendMessageTask subscription) {
        this.subscription = subscription;
    }
}
