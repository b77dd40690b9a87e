/*
 * Subclassing Gson's TypeToken keeps the full generic type ApiResponse<ConversationMembers> at
 * runtime, so replies can be deserialized into it.
 */
package sg.solsavo.mapp.chat;

import com.google.gson.reflect.TypeToken;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationMembers;

class ConversationRequest extends TypeToken<ApiResponse<ConversationMembers>> {
    final SignalRService service;

    ConversationRequest(SignalRService service) {
        this.service = service;
    }
}
