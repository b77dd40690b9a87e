/*
 * Forwards user status updates from SignalR to RxBus subscribers as the unwrapped
 * ConversationUser. Failures are handed to the crash reporter and post nothing.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationUser;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SignalRManager;

class StatusCallback implements SignalRManager.ResultCallback<ApiResponse<ConversationUser>> {
    final SignalRService service;

    StatusCallback(SignalRService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Throwable error) {
        CrashReporter.ignoreException(error);
    }

    @Override
    public void onSuccess(ApiResponse<ConversationUser> response) {
        // The ApiResponse wrapper is dropped and its success flag is not consulted before posting.
        RxBus.getInstance().post(response.getData());
    }
}
