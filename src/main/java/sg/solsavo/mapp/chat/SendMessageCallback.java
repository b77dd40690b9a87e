/*
 * Reports the outcome of sending one chat message, reading the message, creator id and
 * conversation id from its SendMessageTask.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.MessageNotification;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.utils.SignalRManager;

class SendMessageCallback implements SignalRManager.ResultCallback<ApiResponse<ChatMessage>> {
    final SignalRService.SendMessageTask subscription;

    SendMessageCallback(SignalRService.SendMessageTask subscription) {
        this.subscription = subscription;
    }
    @Override
    public void onFailure(Throwable error) {
      error.printStackTrace();
        // A failed call hands the message back to the service queue with the same creator and
        // conversation ids.
        subscription.service.queueMessage(subscription.message, subscription.creatorId, subscription.conversationId);
    }

    @Override
    public void onSuccess(ApiResponse<ChatMessage> data) {
        // A reply that arrives but is not successful still yields a notification, titled with the
        // server's display message, instead of being re-queued.
        MessageNotification message = data.isSuccess() ?
                MessageNotification.createForMessage(data.getData(), subscription.conversationId) :
                MessageNotification.createTitled(data.getError().getDisplayMessage(), subscription.conversationId);

        RxBus.getInstance().post(message);
    }
}
