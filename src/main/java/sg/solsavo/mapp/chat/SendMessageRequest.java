/*
 * Gson TypeToken subclass that captures ApiResponse<ChatMessage> for send replies and keeps a
 * reference to the SendMessageTask being sent.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;

class SendMessageRequest extends TypeToken<ApiResponse<ChatMessage>> {
    final SignalRService.SendMessageTask subscription;

    SendMessageRequest(SignalRService.SendMessageTask subscription) {
        this.subscription = subscription;
    }
}
