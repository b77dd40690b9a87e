package trade.views;

import sg.solsavo.mapp.pojos.edit_profile.UserProfile;

/**
 * View of the edit-profile screen.
 */
public interface ProfileEditView extends BaseView {

    void showProfile(UserProfile profile);

    void onProfileUpdated();
}
