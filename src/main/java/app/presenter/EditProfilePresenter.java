/*
 * Loads and saves the signed-in user's profile for an edit view, and schedules profile image
 * uploads. loadProfile and saveProfile tag their requests GET_USER_DETAILS and
 * UPDATE_USER_DETAILS, and onResult maps each tag to one view call. The constructor's pair serves
 * as the request callback and as the source of the forLoad and forUpdate listeners.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

import trade.views.ProfileEditView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.job_services.ProfileImageUploadService;
import sg.solsavo.mapp.pojos.edit_profile.UserProfile;
import sg.solsavo.mapp.pojos.edit_profile.UserUpdateBody;

public class EditProfilePresenter extends OfferBasePresenter<ProfileEditView> {
    ///////////////////////////////////Launchers///////////////////////////////////////
    public EditProfilePresenter(ApiCallback detailsCallback, ErrorListener listCallback) {
        super(detailsCallback, listCallback);
    }

    ////////////////////////API//////////////////////////////////////
    @Override
    public void onResult(ApiAction actionType, ApiResponse response) throws Throwable {
        // Results that arrive after the view detaches are dropped for every action.
        if(!isViewAttached()) return;
        Consumer<ProfileEditView> f;
        switch (actionType){
            case UPDATE_USER_DETAILS:
                f = ProfileEditView::onProfileUpdated;
                break;
            case GET_USER_DETAILS:
                // The response data must be a UserProfile for this action, or the cast fails when
                // applyToView runs the lambda.
                f = view-> view.showProfile((UserProfile) response.getData());
                break;
            default:
                // Any other action reaches no view call.
                return;
        }
        applyToView(f);
    }

    ///////////////////////////////////////Actions//////////////////////////////////////
    public void saveProfile(UserUpdateBody body, ApiRequest listener) {
        // Unlike loadProfile, this passes the caller's ApiRequest listener along with the
        // forUpdate listener.
        sendRequestWithListener(MobileClient.getInstance().updateUserDetails(body), ApiAction.UPDATE_USER_DETAILS,
                requestCallback, responseCallback.forUpdate(), listener);
    }

    public void uploadProfileImage(String imagePathSent) {
        // A null path schedules nothing. The upload is handed to ProfileImageUploadService, so its
        // outcome never passes through onResult.
        if(imagePathSent != null) {
            ProfileImageUploadService.schedule(imagePathSent);
        }
    }

    ///////////////////////////////////Base Presenter///////////////////////////////////////////
    @Override
    public String getPresenterName() {
        return "EditProfilePresenter";
    }

    ///////////////////////////////////Loading///////////////////////////////////////////
    public void loadProfile() {
        sendRequestWithCallbacks(MobileClient.getInstance().getUserDetails(), ApiAction.GET_USER_DETAILS,
                requestCallback, responseCallback.forLoad());
    }
}
