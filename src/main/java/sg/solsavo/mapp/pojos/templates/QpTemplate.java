/*
 * Holds one template record with the same JSON keys as the payment template. Gson fills each
 * @Expose field from its @SerializedName key, and Lombok provides getters, the no-argument
 * constructor and equals/hashCode across all eleven fields.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import sg.solsavo.mapp.pojos.User;

/**
 * Every field is public and mutable. Altering one after the instance is stored in a HashSet, or
 * used as a HashMap key, changes its hash, and the entry can then no longer be found.
 */
@Getter
@EqualsAndHashCode
@NoArgsConstructor
public class QpTemplate {

    @Expose
    @SerializedName("id")
    public Long templateId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("privacyID")
    public Integer privacyId;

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

    @Override
    public String toString() {
        return "QPTemplate(id=" + getTemplateId() + ", name=" + getName() + ", privacyID=" + getPrivacyId()
                + ", clause=" + getClause() + ", isEditable=" + getEditable() + ", privacyDisplayName="
                + getPrivacyDisplayName() + ", createdDate=" + getCreatedDate() + ", createdBy=" + getCreatedBy()
                + ", modifiedDate=" + getModifiedDate() + ", modifiedByID=" + getModifiedById() + ", fullName="
                + getFullName() + ")";
    }
}
