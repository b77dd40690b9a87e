/*
 * Builds the JSON body for a password change: create packs the current password, the new one and
 * its confirmation, and Gson writes each field under its SerializedName key. compareTo acts as an
 * equality test against another body rather than as an ordering.
 */
package sg.solsavo.mapp.pojos.edit_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.utils.UiUtils;

public class ChangePasswordRequestBody implements Comparable<ChangePasswordRequestBody>{
    @Expose
    @SerializedName("currentPassword")
    public String currentPassword;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("confirmPassword")
    public String confirmPassword;

    private ChangePasswordRequestBody(String currentPassword, String password, String confirmPassword) {
        this.currentPassword = currentPassword;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    /**
     * This is the only way to build an instance, because the constructor is private. Arguments are
     * stored as given, nulls included.
     */
    public static ChangePasswordRequestBody create(String currentPassword, String password, String confirmPassword) {
        return new ChangePasswordRequestBody(currentPassword, password, confirmPassword);
    }

    @Override
    public int compareTo(ChangePasswordRequestBody changePasswordRequestBody) {
        // Rewrites this instance's own three fields through UiUtils.emptyIfNull before comparing,
        // so calling compareTo changes this object; the other body is left untouched.
        this.currentPassword = UiUtils.emptyIfNull(this.currentPassword);
        this.password = UiUtils.emptyIfNull(this.password);
        this.confirmPassword = UiUtils.emptyIfNull(this.confirmPassword);

        // Returns -1 at the first field that differs and 0 only when all three match. No positive
        // value is ever returned, so the result only tells equal from not equal.
        if (this.currentPassword != null && !this.currentPassword.equals(changePasswordRequestBody.currentPassword)) return -1;
        if (this.password != null && !this.password.equals(changePasswordRequestBody.password)) return -1;
        if (this.confirmPassword != null && !this.confirmPassword.equals(changePasswordRequestBody.confirmPassword))
            return -1;

        return 0;
    }

    @Override
    public String toString() {
        return "ChangePasswordRequestBody(" +
                "currentPassword=" + this.currentPassword + ", " +
                "password=" + this.password + ", " +
                "confirmPassword=" + this.confirmPassword +
                ")";
    }
}
