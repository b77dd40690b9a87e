/*
 * Handles SignalR results that carry a conversation action on participants. On success it posts
 * the action, then a ConversationsChangedEvent, then a new Creator event to the RxBus, so handlers
 * see the action before the refresh signals. Failures go only to the crash reporter.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationAction;
import sg.solsavo.mapp.chat.events.ConversationsChangedEvent;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.pojos.primitives.Creator;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SignalRManager;

class ParticipantCallback implements SignalRManager.ResultCallback<ApiResponse<ConversationAction>> {
    final SignalRService service;

    ParticipantCallback(SignalRService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Throwable error) {
        CrashReporter.ignoreException(error);
    }

    @Override
    public void onSuccess(ApiResponse<ConversationAction> response) {
        // Posts three events in order: the action, a ConversationsChangedEvent, then a Creator
        // event.
        RxBus.getInstance().post(response.getData());
        RxBus.getInstance().post(new ConversationsChangedEvent());
        RxBus.getInstance().post(Creator.create());
    }
}
