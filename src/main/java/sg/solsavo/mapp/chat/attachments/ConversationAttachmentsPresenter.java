/*
 * Loads a conversation's attachments and passes them, sorted, to the attached view.
 * loadAttachments sends the request tagged GET_CONVERSATION_ATTACHMENTS. The reply comes back to
 * onResult, which drops empty replies and replies for other actions.
 */
package sg.solsavo.mapp.chat.attachments;

import java.util.Collections;
import java.util.List;

import app.presenter.OfferBasePresenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.conversation.ConversationFile;
import sg.solsavo.mapp.chat.network.ChatApiClient;

public class ConversationAttachmentsPresenter extends OfferBasePresenter<ConversationAttachmentsView> {
    private String groupId;

    public ConversationAttachmentsPresenter(ApiCallback detailsCallback, ErrorListener errorListener) {
        super(detailsCallback, errorListener);
    }

    @Override
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        if (response == null || response.getData() == null) return;

        switch (apiAction) {
            case GET_CONVERSATION_ATTACHMENTS:
                // If the view has detached by the time the reply arrives, the result is discarded.
                if (isViewAttached()) {
                    // The data is cast unchecked to a list of ConversationFile and sorted in place
                    // by that class's own ordering before display.
                    List<ConversationFile> collection = (List<ConversationFile>) response.getData();
                    Collections.sort(collection);

                    getView().showAttachments(collection);
                }
                break;
            default:
                break;
        }
    }

    public void loadAttachments(String groupId) {
        this.groupId = groupId;

        sendRequestWithCallbacks(ChatApiClient.getApi().getConversationAttachments(this.groupId), ApiAction.GET_CONVERSATION_ATTACHMENTS, detailsCallback, listCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public String getPresenterName() {
        return "ConversationAttachmentsPresenter";
    }
}
