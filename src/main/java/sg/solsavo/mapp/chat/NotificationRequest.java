/*
 * Gson TypeToken subclass that captures ApiResponse<MessageStatusUpdate> at runtime, so status
 * notifications deserialize with their full generic type.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;

class NotificationRequest extends TypeToken<ApiResponse<MessageStatusUpdate>> {
    final SignalRService service;

    NotificationRequest(SignalRService service) {
        this.service = service;
    }
}
