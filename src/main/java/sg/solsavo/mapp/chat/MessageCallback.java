/*
 * Handles chat messages arriving over SignalR: each one is acknowledged as delivered through the
 * service, then posted on the RxBus. Failures are passed only to the crash reporter.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SignalRManager;

///// Messages /////
class MessageCallback implements SignalRManager.ResultCallback<ApiResponse<ChatMessage>> {
    final SignalRService service;

    MessageCallback(SignalRService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Throwable error) {
        CrashReporter.ignoreException(error);
    }
    //send new Message delivered receipt
    @Override
    public void onSuccess(ApiResponse<ChatMessage> response) {
        // The delivery receipt goes out before subscribers see the message.
        service.markAsDelivered(response.getData());
        RxBus.getInstance().post(response.getData());
    }
}
