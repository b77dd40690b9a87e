/*
 * Handles the result of a SignalR call that yields conversation members. On success it broadcasts
 * the members on the RxBus, then a ConversationsChangedEvent. On failure it passes the error to
 * the crash reporter.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationMembers;
import sg.solsavo.mapp.chat.events.ConversationsChangedEvent;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SignalRManager;

//////////Conversations ///////////
class ConversationCallback implements SignalRManager.ResultCallback<ApiResponse<ConversationMembers>> {
    final SignalRService service;

    ConversationCallback(SignalRService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Throwable error) {
        // The error is only reported, so subscribers get no event when the call fails.
        CrashReporter.ignoreException(error);
    }

    @Override
    public void onSuccess(ApiResponse<ConversationMembers> response) {
        // Subscribers get the members first, then a ConversationsChangedEvent.
        RxBus.getInstance().post(response.getData());
        RxBus.getInstance().post(new ConversationsChangedEvent());
    }
}
