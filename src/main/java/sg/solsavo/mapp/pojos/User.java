/*
 * Models a user as received from the server. Gson fills the fields from JSON, and
 * @Expose(serialize = false) on every mapped field except id means that, when Gson honours
 * @Expose, only id is sent back. Helper methods turn the user type, permissions and menu items
 * into yes/no answers, reading permissions and typeID directly, so those must be filled before the
 * helpers run. Identity rests on the numeric id alone, for both equals and hashCode.
 * User$$Parcelable flattens the same fields, including the local selected flag, field by field.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.recycler.filter.FilterableItem;
import lombok.Getter;
import lombok.Setter;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Company;
import sg.solsavo.mapp.pojos.permissions.Permissions;
import sg.solsavo.mapp.pojos.templates.Picture;

@Setter
@Getter
public class User implements Serializable, FilterableItem {

    /**
     * These are the values of typeID compared by isAdmin, isNormal and isGuest.
     */
    public static final int TYPE_TC_ADMIN = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_GUEST = 3;
    static final long serialVersionUID = -1L;
    @SerializedName("id")
    @Expose
    long id;
    @SerializedName("companyName")
    @Expose(serialize = false)
    String companyName;
    @SerializedName("fullName")
    @Expose(serialize = false)
    String fullName;
    @SerializedName("userTypeName")
    @Expose(serialize = false)
    public String userTypeName;
    @Setter
    @SerializedName("typeID")
    @Expose(serialize = false)
    Integer typeID;
    @Getter
    @SerializedName("permission")
    @Expose(serialize = false)
    Permissions permissions;
    @Setter
    @Getter
    @SerializedName("status")
    @Expose(serialize = false)
    public Integer status;
    @Setter
    @Getter
    @SerializedName("statusName")
    @Expose(serialize = false)
    public String statusName;
    @Setter
    @Getter
    @SerializedName("createdByID")
    @Expose(serialize = false)
    public Long createdByID;
    @Setter
    @Getter
    @SerializedName("modifiedByID")
    @Expose(serialize = false)
    public Long modifiedByID;
    @SerializedName("requestID")
    @Expose(serialize = false)
    public Long requestID;
    @SerializedName("createdDate")
    @Expose(serialize = false)
    public Date createdDate;
    @SerializedName("modifiedData")
    @Expose(serialize = false)
    public Date modifiedData;
    @SerializedName("email")
    @Expose(serialize = false)
    public String email;
    @SerializedName("securityStamp")
    @Expose(serialize = false)
    public String securityStamp;
    @SerializedName("mobilePhone")
    @Expose(serialize = false)
    public String mobilePhone;
    @SerializedName("landlinePhone")
    @Expose(serialize = false)
    public String landlinePhone;
    @SerializedName("picture")
    @Expose(serialize = false)
    public Picture picture;
    @SerializedName("profilePicture")
    @Expose(serialize = false)
    public String profilePicture;
    @Setter
    @SerializedName("receiveEmailForNewDealsAndRelplies")
    @Expose(serialize = false)
    public Boolean receiveEmailForNewDealsAndRelplies;
    @SerializedName("title")
    @Expose(serialize = false)
    public String title;
    @SerializedName("termsAndConditionsID")
    @Expose(serialize = false)
    public Integer termsAndConditionsID;
    @SerializedName("lastLoginDate")
    @Expose(serialize = false)
    public Date lastLoginDate;
    @SerializedName("passwordExpirationDate")
    @Expose(serialize = false)
    public Date passwordExpirationDate;
    @SerializedName("lockoutEndDate")
    @Expose(serialize = false)
    public Date lockoutEndDate;
    @SerializedName("accessFailedCount")
    @Expose(serialize = false)
    public Integer accessFailedCount;
    @Setter
    @SerializedName("lockoutEnabled")
    @Expose(serialize = false)
    public Boolean lockoutEnabled;

    @SerializedName("associatedCompanies")
    @Expose(serialize = false)
    @Setter
    public List<Company> associatedCompanies = null;
    @SerializedName("menuItems")
    @Expose(serialize = false)
    @Getter
    @Setter
    List<MenuItem> menuItems;
    /**
     * This field is mapped from the JSON key isTCConditionsAccepted, not from its own name.
     */
    @SerializedName("isTCConditionsAccepted")
    @Expose(serialize = false)
    @Setter
    @Getter
    public boolean isTCConditionsAcceptedInWeb;
    @SerializedName("isTCConditionsAcceptedInMobile")
    @Expose(serialize = false)
    @Setter
    @Getter
    public boolean isTCConditionsAcceptedInMobile;
    @SerializedName("isHelpDeskUser")
    @Expose(serialize = false)
    @Getter
    @Setter
    public boolean isHelpDeskUser = false;

    @SerializedName("mainCompany")
    @Expose(serialize = false)
    public Company mainCompany;

    @SerializedName("companyPicture")
    @Expose(serialize = false)
    @Getter
    @Setter
    public String companyPicture;
    @SerializedName("companyAdminEmail")
    @Expose(serialize = false)
    @Getter
    @Setter
    public String companyAdminEmail;
    @SerializedName("companyHasBlockedUsers")
    @Expose(serialize = false)
    @Getter
    @Setter
    public boolean companyHasBlockedUsers = false;

    @SerializedName("isTCAcceptancePeriodExceeded")
    @Expose(serialize = false)
    @Setter
    @Getter
    public boolean isTCAcceptancePeriodExceeded; // TRUE - accepting the T&C is now compulsory, unless the user is already marked as isTCConditionsAccepted TRUE.

    /**
     * It has no Gson annotations, so JSON never sets it and it serves as local selection state,
     * though parcelling still carries it.
     */
    @Setter
    @Getter
    boolean selected;

    /**
     * True only when the company has blocked users and permissions grant administrator or
     * buy-credits access with value 1. permissions must be non-null whenever
     * companyHasBlockedUsers is true, since && skips it otherwise.
     */
    public boolean shouldShowBlockedUsers() {
        return companyHasBlockedUsers && (
                permissions.administratorPermission == 1 ||
                        permissions.buyCreditsPermission == 1);
    }

    /**
     * typeID is unboxed for the comparison, so it must be non-null. For example, typeID 1 gives
     * true here and false in isNormal and isGuest.
     */
    public boolean isAdmin() {
        return typeID == TYPE_TC_ADMIN;
    }

    public boolean isNormal() {
        return typeID == TYPE_NORMAL;
    }

    public boolean isGuest() {
        return typeID == TYPE_GUEST;
    }

    /**
     * A null companyName comes back as an empty string.
     */
    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    /**
     * Any nonzero chatPermission counts as granted.
     */
    public boolean hasChatPermission() {
        return permissions.chatPermission != 0;
    }

    /**
     * Example: a normal user (typeID 2) with viewTradePermission 2 gets true, while an admin gets
     * false whatever the permission.
     */
    public boolean canViewOthersOffers() {
        return !isGuest() && !isAdmin() && permissions.viewTradePermission == 2;
    }

    /**
     * The messages_tab menu item decides when it is present and carries an availability: 1 gives
     * true and any other value false, even with chatPermission set. Without the item, or without
     * its availability, the answer falls back to hasChatPermission.
     */
    public boolean isChatAvailable() {
        MenuItem chatItem = MenuItem.getItemById(menuItems, "messages_tab");
        return chatItem == null || chatItem.getAvailability() == null
                ? hasChatPermission()
                : chatItem.getAvailability().equals(1);
    }

    /**
     * Filtering matches on a single entry, the display name from getFullName, which is null when
     * both fullName and email are null.
     */
    @Override
    public List<String> getFilterableFields() {
        List<String> filterable = new ArrayList<>();
        filterable.add(getFullName());
        return filterable;
    }

    /**
     * Falls back to email when fullName is null. Because these methods are written out, Lombok
     * generates no getter or setter of its own for fullName.
     */
    public String getFullName() {
        return fullName == null ? email : fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Two users are equal when their ids match, whatever their other fields, including selected.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof User)) return false;
        User user = (User) o;
        return getId() == user.getId();
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of id, so different ids may share a hash, but equal
        // ids always do, which keeps hashCode consistent with equals.
        return (int) id;
    }

    /**
     * Example: not accepted on web with the acceptance period exceeded gives true, and once
     * isTCConditionsAcceptedInWeb is true the result is always false.
     */
    public boolean needToShowTcWebTermsDialog() {
        return !isTCConditionsAcceptedInWeb && isTCAcceptancePeriodExceeded;
    }
}
