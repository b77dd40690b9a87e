package sg.solsavo.mapp.chat.create_group;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.chat.add_group_users.AddGroupMembersPresenter;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.chat.widgets.ChipsEditText;

/**
 * Recent users and user search as on the add-members screen, and the multipart call that creates
 * a group.
 */
public class CreateGroupPresenter extends AddGroupMembersPresenter {

    private static final MediaType TEXT = MediaType.parse("text/plain");

    public CreateGroupPresenter(ApiCallback apiCallback, ErrorListener errorListener) {
        super(apiCallback, errorListener);
    }

    @Override
    public String getPresenterName() {
        return "CreateGroupPresenter";
    }

    /**
     * Every chosen user id goes as its own "users" part; the image part only when one was picked.
     */
    public void createGroup(String title, List<ChipsEditText.Chip> chips, File image) {
        List<RequestBody> users = new ArrayList<>();
        for (ChipsEditText.Chip chip : chips) {
            users.add(RequestBody.create(TEXT, String.valueOf(chip.getId())));
        }
        RequestBody titlePart = RequestBody.create(TEXT, title);
        Call<?> call = image == null
                ? ChatApiClient.getApi().createConversation(titlePart, users)
                : ChatApiClient.getApi().createConversationWithImage(titlePart, users, imagePart(image));
        sendRequestWithCallbacks(call, ApiAction.CREATE_GROUP, detailsCallback, listCallback);
    }

    public static MultipartBody.Part imagePart(File image) {
        return MultipartBody.Part.createFormData("image", image.getName(),
                RequestBody.create(MediaType.parse(image.getName().endsWith(".png") ? "image/png" : "image/jpeg"), image));
    }

    @Override
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        if (ApiAction.CREATE_GROUP != apiAction) {
            super.onResult(apiAction, response);
        } else if (response != null && response.getData() != null && isViewAttached()) {
            ((CreateGroupView) getView()).openConversation(((Conversation) response.getData()).getId());
        }
    }
}
