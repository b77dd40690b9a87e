/*
 * Gson model of a user's profile: each exposed field is filled from the JSON key named in its
 * SerializedName, and two helpers read the nested Picture. Boxed and object types stay null when a
 * key is missing, so callers must check them before unboxing.
 */
package sg.solsavo.mapp.pojos.edit_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Company;
import sg.solsavo.mapp.pojos.templates.Picture;

public class UserProfile {

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("landlinePhone")
    public String landlinePhone;

    @Expose
    @SerializedName("mobilePhone")
    public String mobilePhone;

    @Expose
    @SerializedName("typeID")
    public Long typeId;

    @Expose
    @SerializedName("userTypeName")
    public String userTypeName;

    /**
     * Declared as Object, so Gson fills it with whatever generic type matches the JSON value, such
     * as a string, number, map or list.
     */
    @Expose
    @SerializedName("passwordHash")
    public Object passwordHash;

    @Expose
    @SerializedName("passwordExpirationDate")
    public Date passwordExpirationDate;

    @Expose
    @SerializedName("securityStamp")
    public Object securityStamp;

    @Expose
    @SerializedName("createdDate")
    public Date createdDate;

    @Expose
    @SerializedName("createdByID")
    public Long createdById;

    @Expose
    @SerializedName("modifiedByID")
    public Long modifiedById;

    @Expose
    @SerializedName("modifiedData")
    public Object modifiedData;

    @Expose
    @SerializedName("status")
    public Integer status;

    @Expose
    @SerializedName("statusName")
    public String statusName;

    @Expose
    @SerializedName("lockoutEnabled")
    public Boolean lockoutEnabled;

    @Expose
    @SerializedName("accessFailedCount")
    public Long accessFailedCount;

    @Expose
    @SerializedName("lockoutEndDate")
    public Date lockoutEndDate;

    @Expose
    @SerializedName("lastLoginDate")
    public Date lastLoginDate;

    @Expose
    @SerializedName("requestID")
    public Long requestId;

    @Expose
    @SerializedName("termsAndConditionsID")
    public Integer termsAndConditionsId;

    /**
     * The JSON key "id" lands in userId.
     */
    @Expose
    @SerializedName("id")
    public Long userId;

    @Expose
    @SerializedName("permission")
    public Object permission;

    @Expose
    @SerializedName("picture")
    public Picture picture;

    @Expose
    @SerializedName("fullName")
    public String fullName;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Gson matches on the key spelling, not on the field name: the field can be renamed freely,
     * but the key string cannot change.
     */
    @Expose
    @SerializedName("receiveEmailForNewDealsAndRelplies")
    public Boolean receiveEmailForNewDealsAndReplies;

    @Expose
    @SerializedName("linkedin")
    public String linkedin;

    @Expose
    @SerializedName("associatedCompanies")
    public List<Company> associatedCompanies;

    @Expose
    @SerializedName("mainCompany")
    public Company mainCompany;


    /**
     * Reads picture.path directly, so it throws NullPointerException when picture is null; call
     * hasPicture first.
     */
    public String getPicturePath() {
        return picture.path;
    }

    public boolean hasPicture() {
        // True only when picture exists and its getPath result is both non-null and non-empty.
        return picture != null && picture.getPath() != null && !picture.getPath().isEmpty();
    }
}
