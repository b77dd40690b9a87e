package sg.solsavo.mapp.chat.group_info;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.presenter.OfferBasePresenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.create_group.CreateGroupPresenter;
import sg.solsavo.mapp.chat.network.ChatApiClient;

/**
 * Loads a group, saves its title and image (multipart PUT) and removes members.
 */
public class GroupInfoPresenter extends OfferBasePresenter<GroupInfoView> {

    /**
     * Every non-file field of the multipart request is sent as plain text.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    /**
     * Kept so that a member removal, whose answer carries no group, can reload the same group.
     */
    private String groupId;

    public GroupInfoPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    @Override
    public String getPresenterName() {
        return "GroupInfoPresenter";
    }

    public void loadGroup(String groupId) {
        this.groupId = groupId;
        sendRequestWithCallbacks(ChatApiClient.getApi().getConversation(groupId), ApiAction.GET_CONVERSATION,
                new ApiCallbackImpl(), listCallback);
    }

    /**
     * A new image is sent with imageChangedOrDeleted set; without one only the title changes.
     */
    public void editGroup(String groupId, String title, File image) {
        // The id and the title go as separate text parts.
        RequestBody id = RequestBody.create(TEXT, groupId);
        RequestBody titlePart = RequestBody.create(TEXT, title);
        // The flag part is sent only together with an image, so its value here is always "true".
        sendRequestWithCallbacks(image == null
                        ? ChatApiClient.getApi().updateConversation(id, titlePart)
                        : ChatApiClient.getApi().updateConversationWithImage(id, titlePart, RequestBody.create(TEXT, "true"),
                        CreateGroupPresenter.imagePart(image)),
                ApiAction.EDIT_GROUP, detailsCallback, listCallback);
    }

    public void removeMember(String groupId, long userId) {
        sendRequestWithCallbacks(ChatApiClient.getApi().removeConversationUser(groupId, userId),
                ApiAction.REMOVE_GROUP_MEMBER, detailsCallback, listCallback);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // Answers that arrive after the view is gone are ignored.
        if (response == null || !isViewAttached()) return;
        if (action == ApiAction.REMOVE_GROUP_MEMBER) {
            // The answer has no data: the group is read again.
            loadGroup(groupId);
        } else if (response.getData() instanceof Conversation) {
            getView().showGroup((Conversation) response.getData());
        }
    }
}
