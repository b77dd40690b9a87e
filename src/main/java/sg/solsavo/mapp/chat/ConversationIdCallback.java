/*
 * Handles a SignalR call that returns a conversation id as a string and wraps the id in TextValue
 * for RxBus subscribers. Failures go only to the crash reporter.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.TextValue;
import sg.solsavo.mapp.chat.events.ConversationsChangedEvent;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SignalRManager;

class ConversationIdCallback implements SignalRManager.ResultCallback<ApiResponse<String>> {
    final SignalRService service;

    ConversationIdCallback(SignalRService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Throwable error) {
        // Nothing is posted on failure, so listeners waiting for the id receive no event.
        CrashReporter.ignoreException(error);
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        // The id is posted wrapped in TextValue, followed by a ConversationsChangedEvent.
        RxBus.getInstance().post(new TextValue(response.getData()));
        RxBus.getInstance().post(new ConversationsChangedEvent());
    }
}
