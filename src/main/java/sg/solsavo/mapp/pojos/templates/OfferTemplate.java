/*
 * Holds one offer template read from JSON by Gson, with @SerializedName mapping keys such as "id",
 * "users" and "inviteMembers" onto the Java fields. Lombok adds getters, the no-argument
 * constructor Gson uses, and equals/hashCode over all fields, lists included. Two instances
 * therefore match only when each list holds equal elements in the same order.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import sg.solsavo.mapp.pojos.User;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
public class OfferTemplate {

    @Expose
    @SerializedName("id")
    public Long templateId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("privacyID")
    public Integer privacyId;

    /**
     * Remains null, not an empty list, when the JSON omits "users", and the same holds for
     * inviteMembers.
     */
    @Expose
    @SerializedName("users")
    public List<User> users = null;

    @Expose
    @SerializedName("inviteMembers")
    public List<String> inviteMembers = null;

    /**
     * Null when "isEditable" is absent, so compare with Boolean.TRUE rather than unboxing.
     */
    @Expose
    @SerializedName("isEditable")
    public Boolean editable;

    @Expose
    @SerializedName("privacyDisplayName")
    public String privacyDisplayName;

    @Expose
    @SerializedName("createdDate")
    public Date createdDate;

    @Expose
    @SerializedName("createdBy")
    public User createdBy;

    @Expose
    @SerializedName("modifiedDate")
    public Date modifiedDate;

    @Expose
    @SerializedName("modifiedByID")
    public Long modifiedById;

    @Expose
    @SerializedName("fullName")
    public String fullName;

    @Override
    public String toString() {
        return "OfferToTemplate(id=" + getTemplateId() + ", name=" + getName() + ", privacyID=" + getPrivacyId()
                + ", users=" + getUsers() + ", inviteMembers=" + getInviteMembers() + ", isEditable=" + getEditable()
                + ", privacyDisplayName=" + getPrivacyDisplayName() + ", createdDate=" + getCreatedDate()
                + ", createdBy=" + getCreatedBy() + ", modifiedDate=" + getModifiedDate() + ", modifiedByID="
                + getModifiedById() + ", fullName=" + getFullName() + ")";
    }
}
