/*
 * Issues the network calls behind the add-members screen and turns their answers into view
 * updates. Attaching a view loads recent contacts, a search query of four or more characters
 * replaces them with search hits, and addMembers posts the chosen ids for the conversation. Every
 * reply arrives in onResult, which dispatches on the ApiAction the request was sent with.
 */
package sg.solsavo.mapp.chat.add_group_users;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import app.presenter.OfferBasePresenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.chat.events.GroupMembersAddedEvent;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.RecentUser;
import sg.solsavo.mapp.chat.model.request.CreateConversationRequest;
import sg.solsavo.mapp.chat.widgets.ChipsEditText;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class AddGroupMembersPresenter extends OfferBasePresenter<AddGroupMembersView> {

    public AddGroupMembersPresenter(ApiCallback apiCallback, ErrorListener errorListener) {
        super(apiCallback, errorListener);
    }

    @Override
    public String getPresenterName() {
        return "AddGroupMembersPresenter";
    }

    public void addMembers(String conversationId, List<ChipsEditText.Chip> tokensList) {
        // Only chip ids go into the request; an empty chip list would still be sent, so the caller
        // checks for emptiness first.
        List<Long> ids = new ArrayList<>();
        for (ChipsEditText.Chip chip : tokensList) {
            ids.add(chip.getId());
        }
        sendRequestWithCallbacks(ChatApiClient.getApi().addConversationUsers(new CreateConversationRequest(conversationId, ids)),
                ApiAction.ADD_GROUP_MEMBERS,
                detailsCallback, listCallback);
    }

    @Override
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        if (response == null) return;

        // This runs before the data null check, so a successful add closes the screen and
        // announces GroupMembersAddedEvent even when the reply carries no body.
        if (ApiAction.ADD_GROUP_MEMBERS == apiAction) {
            getView().close();
            RxBus.getInstance().post(new GroupMembersAddedEvent());
        }

        if (response.getData() == null) return;

        switch (apiAction) {
            case GET_RECENT_USERS:
                // Recent entries wrap a user; after unwrapping, users who are not chat-available,
                // are blocked, or have type value 3 are dropped before the list is shown.
                Observable.fromIterable((List<RecentUser>) response.getData())
                        .map(RecentUser::getUser)
                        .filter((Predicate<ChatMember>) user -> user.isChatAvailableValue() &&
                                !user.isBlockedValue() &&
                                user.getTypeValue() != 3)
                        .toList()
                        .subscribe((Consumer<List<ChatMember>>) list -> getView().showMembers(list))
                        .dispose();
                break;
            case SEARCH_USERS:
                // Search results pass the same filters and also drop the signed-in user, compared
                // by id against UserCache.
                Observable.fromIterable((List<ChatMember>) response.getData())
                        .filter((Predicate<ChatMember>) user -> user.getId() != UserCache.getUser().getId() &&
                                user.isChatAvailableValue() &&
                                !user.isBlockedValue() &&
                                user.getTypeValue() != 3)
                        .toList()
                        .subscribe((Consumer<List<ChatMember>>) list -> getView().showMembers(list))
                        .dispose();
                break;
            // Other actions need no view update here.
            default:
                return;
        }
    }

    public void searchUsers(String query) {
        // Queries under four characters are dropped, for example "ann" sends nothing while "anna"
        // does.
        if (query.length() < 4) return;
        sendRequestWithCallbacks(ChatApiClient.getApi().searchUsers(query), ApiAction.SEARCH_USERS,
                new ApiCallbackImpl(), listCallback);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Recent users are fetched each time a view attaches.
        loadRecentUsers();
    }

    public void loadRecentUsers() {
        sendRequestWithCallbacks(ChatApiClient.getApi().getRecentUsers(), ApiAction.GET_RECENT_USERS,
                new ApiCallbackImpl(), listCallback);
    }
}
