/*
 * Gson TypeToken subclass that captures ApiResponse<ChatMessage> at runtime, so message payloads
 * deserialize with their generic type.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;

class MessageRequest extends TypeToken<ApiResponse<ChatMessage>> {
    final SignalRService service;

    MessageRequest(SignalRService service) {
        this.service = service;
    }
}
