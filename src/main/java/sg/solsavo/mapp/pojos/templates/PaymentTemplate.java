/*
 * Holds one payment template read from JSON by Gson. Each @Expose field takes the value of its
 * @SerializedName key, so "id" fills templateId and "modifiedByID" fills modifiedById. Lombok adds
 * getters, a no-argument constructor and field-by-field equals/hashCode.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import sg.solsavo.mapp.pojos.User;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
public class PaymentTemplate {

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
     * Carries the template text as a single string under the "clause" key, and is null if the key
     * is absent.
     */
    @Expose
    @SerializedName("clause")
    public String clause;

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

    /**
     * Built from the getters, so the nested createdBy is rendered by User's own toString and null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return "PaymentTemplate(id=" + getTemplateId() + ", name=" + getName() + ", privacyID=" + getPrivacyId()
                + ", clause=" + getClause() + ", isEditable=" + getEditable() + ", privacyDisplayName="
                + getPrivacyDisplayName() + ", createdDate=" + getCreatedDate() + ", createdBy=" + getCreatedBy()
                + ", modifiedDate=" + getModifiedDate() + ", modifiedByID=" + getModifiedById() + ", fullName="
                + getFullName() + ")";
    }
}
