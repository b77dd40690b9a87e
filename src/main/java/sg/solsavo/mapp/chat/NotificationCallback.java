/*
 * Relays message status updates from SignalR to RxBus subscribers as the unwrapped
 * MessageStatusUpdate. Failures go to the crash reporter and produce no event.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SignalRManager;

/////Notifications////
class NotificationCallback implements SignalRManager.ResultCallback<ApiResponse<MessageStatusUpdate>> {
    final SignalRService service;

    NotificationCallback(SignalRService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Throwable t) {
        CrashReporter.ignoreException(t);
    }

    @Override
    public void onSuccess(ApiResponse<MessageStatusUpdate> data) {
        // Only the payload is posted; the wrapper's success flag is not checked here.
        RxBus.getInstance().post(data.getData());
    }
}
