/*
 * Holds a picture path, a picture-removed flag and title text, parcelled by its $$Parcelable
 * wrapper.
 */
package sg.solsavo.mapp.pojos.edit_profile;

public class ProfileResultData {

    public String picturePath;
    public boolean isProfilePicRemoved;
    public String titleText;

    public ProfileResultData() {
    }
}
