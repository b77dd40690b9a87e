/*
 * Gson TypeToken subclass that captures ApiResponse<ConversationUser> at runtime for deserializing
 * user status replies.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationUser;

class StatusRequest extends TypeToken<ApiResponse<ConversationUser>> {
    final SignalRService service;

    StatusRequest(SignalRService service) {
        this.service = service;
    }
}
