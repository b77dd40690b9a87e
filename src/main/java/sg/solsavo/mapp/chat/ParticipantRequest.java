/*
 * Gson TypeToken subclass that captures ApiResponse<ConversationAction> at runtime for
 * deserializing participant action replies.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationAction;

class ParticipantRequest extends TypeToken<ApiResponse<ConversationAction>> {
    final SignalRService service;

    ParticipantRequest(SignalRService service) {
        this.service = service;
    }
}
