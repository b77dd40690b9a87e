/*
 * Presenter that runs paged user searches and keeps the list of selected users. search starts at
 * page 1 and tells the view to reset its paging, while loadPage repeats the stored query for later
 * pages. Both go through requestUsers, which records the query and page and hands a request body
 * to the subclass's fetchUsers. onResult swaps in the already-selected User instances, then
 * replaces or extends the view's list depending on the page. Selection changes from list rows and
 * from tokens update the same selectedUsers list.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base;

import java.util.ArrayList;
import java.util.List;

import app.presenter.OfferBasePresenter;
import sg.solsavo.mapp.adapters.view_holder.BaseUserSelectorViewHolder;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.custom_views.array_selector.user.UserSelectorView;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input.UserTokenItem;
import sg.solsavo.mapp.pojos.ChooserResponseModel;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.ChooserRequestBody;

public abstract class UserSelectorPresenter
        extends OfferBasePresenter<UserSelectorView>
        implements BaseUserSelectorViewHolder.OnUserSelectedListener {

    // Fields
    private int page = 1;
    private String query;
    /**
     * getSelectedUsers returns this list itself, so the activity's onDestroy posts the live
     * selection.
     */
    private List<User> selectedUsers;

    public UserSelectorPresenter(ErrorListener listCallback) {
        super();

        // Sets the inherited listCallback field, which requestUsers later passes on to fetchUsers.
        this.listCallback = listCallback;
        selectedUsers = new ArrayList<>();
    }

    public abstract void fetchUsers(ChooserRequestBody body, ApiAction action, ApiCallback callback, ErrorListener listCallback);

    // Helper Methods
    private void requestUsers(Long companyId, Long qualityTemplateId, int page, String query, ApiCallback callback) {
        // Saved so that loadPage can repeat the last query and onResult knows which page
        // arrived.
        this.query = query;
        this.page = page;

        // Each request asks for 20 users per page.
        ChooserRequestBody body = ChooserRequestBody.create(
                companyId,
                qualityTemplateId,
                query,
                page,
                20);

        fetchUsers(body, ApiAction.GET_COMPANY_USERS, callback, listCallback);
    }

    // Public Helper Methods
    public void loadPage(Long companyId, Long qualityTemplateId, int page, ApiCallback callback) {
        // Before the first search (query still null) and with an empty query nothing is loaded.
        if (query != null && query.length() > 0) {
            requestUsers(companyId, qualityTemplateId, page, query, callback);
        }
    }

    public void search(Long companyId, Long qualityTemplateId, String query, ApiCallback callback) {
        if (isViewAttached()) {
            // Clearing the view resets the scroll listener's page count; when no view is attached,
            // the request is still sent.
            getView().clearUsers();
        }

        requestUsers(companyId, qualityTemplateId, 1, query, callback);
    }

    // ApiCallbacksImpl
    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // Results that arrive after the view has detached are dropped.
        if(!isViewAttached()) return;

        switch (action) {

            case GET_COMPANY_USERS:
                ChooserResponseModel<User> model = ((ChooserResponseModel<User>) response.getData());

                List<User> users_ = new ArrayList<>();

                // A user found in selectedUsers by equals is replaced by the stored instance, so
                // list rows share the same objects as the selection.
                for (User user : model.getList()) {
                    if (selectedUsers.contains(user)) {
                        user = selectedUsers.get(selectedUsers.indexOf(user));
                    }

                    users_.add(user);
                }

                // Page 1 replaces the list and updates the no-results text, and any later page is
                // appended.
                if (page == 1) {
                    getView().setUsers(users_);
                } else {
                    getView().showUsers(users_);
                }

                break;
            default:
                break;
        }
    }

    // Public Methods
    public void addSubscription(UserTokenItem tti) {
        // Adds the token's user even if it is already present; removeSelected drops only the first
        // matching entry.
        selectedUsers.add(tti.getValue());
    }

    public void removeSelected(UserTokenItem tti) {
        selectedUsers.remove(tti.getValue());
    }

    public List<User> getSelectedUsers() {
        return selectedUsers;
    }

    @Override
    public void onUserSelected(User user, boolean selected) {
        // Row taps add the user to selectedUsers or remove it, then add or remove the matching
        // token when a view is attached.
        if (selected) {
            selectedUsers.add(user);

            if (isViewAttached()) {
                getView().addUser(user);
            }
        } else {
            selectedUsers.remove(user);

            if (isViewAttached()) {
                getView().removeUser(user);
            }
        }
    }
}
