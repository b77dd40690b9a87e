/*
 * Builds the JSON body for a profile update. create fills the user id from
 * UserCache.getUser().getId() and takes the editable values from the caller, and Gson writes each
 * field under its key. compareTo serves as an equality check between two bodies.
 */
package sg.solsavo.mapp.pojos.edit_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class UserUpdateBody implements Comparable<UserUpdateBody>{
    @Expose
    @SerializedName("id")
    public Long userId;

    /**
     * No constructor parameter sets email, so this "" default stays and is sent unless a caller
     * assigns the public field.
     */
    @Expose
    @SerializedName("email")
    public String email = "";

    @Expose
    @SerializedName("landlinePhone")
    public String landlinePhone = "";

    @Expose
    @SerializedName("mobilePhone")
    public String mobilePhone = "";

    @Expose
    @SerializedName("title")
    public String title = "";

    @Expose
    @SerializedName("linkedin")
    public String linkedin = "";

    /**
     * This key starts with a capital I, unlike the other keys, and Gson sends it exactly as
     * written.
     */
    @Expose
    @SerializedName("IsProfilePictureRemoved")
    public boolean isProfilePictureRemoved;

    @Expose
    @SerializedName("receiveEmailForNewDealsAndRelplies")
    public boolean receiveEmailForNewDealsAndReplies;


    /**
     * The "" defaults are overwritten by the arguments, so a null argument leaves a null field.
     */
    private UserUpdateBody(Long userId, String landlinePhone, String mobilePhone, String title, String linkedin, boolean isProfilePictureRemoved, boolean receiveEmailForNewDealsAndReplies) {
        this.userId = userId;
        this.landlinePhone = landlinePhone;
        this.mobilePhone = mobilePhone;
        this.title = title;
        this.linkedin = linkedin;
        this.isProfilePictureRemoved = isProfilePictureRemoved;
        this.receiveEmailForNewDealsAndReplies = receiveEmailForNewDealsAndReplies;
    }

    public static UserUpdateBody create(String landlinePhone, String mobilePhone, String title, String linkedin, boolean isProfilePictureRemoved, boolean receiveEmailForNewDealsAndReplies) {
        return new UserUpdateBody(UserCache.getUser().getId(), landlinePhone, mobilePhone, title, linkedin, isProfilePictureRemoved, receiveEmailForNewDealsAndReplies);
    }

    @Override
    public int compareTo(UserUpdateBody userUpdateBody) {

        boolean isEqual = true;

        // Calls equals on this instance's fields, so a null field here throws
        // NullPointerException; the other body's fields may be null.
        isEqual = isEqual && this.email.equals(userUpdateBody.email);
        isEqual = isEqual && this.landlinePhone.equals(userUpdateBody.landlinePhone);
        isEqual = isEqual && this.mobilePhone.equals(userUpdateBody.mobilePhone);
        isEqual = isEqual && this.title.equals(userUpdateBody.title);
        isEqual = isEqual && this.linkedin.equals(userUpdateBody.linkedin);

        isEqual = isEqual && userUpdateBody.isProfilePictureRemoved == isProfilePictureRemoved;
        isEqual = isEqual && userUpdateBody.receiveEmailForNewDealsAndReplies == receiveEmailForNewDealsAndReplies;

        return (isEqual) ? 0 : -1;
    }

    @Override
    public String toString() {
        return "UserUpdateBody(" +
                "id=" + this.userId + ", " +
                "email=" + this.email + ", " +
                "landlinePhone=" + this.landlinePhone + ", " +
                "mobilePhone=" + this.mobilePhone + ", " +
                "title=" + this.title + ", " +
                "linkedin=" + this.linkedin + ", " +
                "isProfilePictureRemoved=" + this.isProfilePictureRemoved + ", " +
                "receiveEmailForNewDealsAndRelplies=" + this.receiveEmailForNewDealsAndReplies +
                ")";
    }
}
