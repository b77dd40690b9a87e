package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;

/**
 * Type token for the hub's answer to "OnSendMessage", tied to the task that sent the message.
 */
class OutgoingMessageRequest extends TypeToken<ApiResponse<ChatMessage>> {
    final SignalRService.SendMessageTask subscription;

    OutgoingMessageRequest(SignalRService.SendMessageTask subscription) {
        this.subscription = subscription;
    }
}
