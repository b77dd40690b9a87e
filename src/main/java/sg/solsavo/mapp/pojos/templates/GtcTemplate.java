/*
 * Holds one template record read from JSON by Gson. Each @Expose field takes its value from its
 * @SerializedName key, so JSON names such as "id", "privacyID" and "isEditable" land on
 * differently named Java fields. Lombok supplies the getters, a no-argument constructor for Gson
 * to create instances with, and value equality over every field. toString reports the values under
 * the JSON key names.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import sg.solsavo.mapp.chat.conversation.ChatMember;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
public class GtcTemplate {

    @Expose
    @SerializedName("id")
    public Long templateId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("document")
    public List<Specification> document = null;

    @Expose
    @SerializedName("privacyID")
    public Integer privacyId;

    /**
     * Boxed, so a missing "isEditable" key leaves null, and unboxing getEditable() into a boolean
     * then throws NullPointerException.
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
    public ChatMember createdBy;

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
        return "GTCTemplate(id=" + getTemplateId() + ", name=" + getName() + ", document=" + getDocument()
                + ", privacyID=" + getPrivacyId() + ", isEditable=" + getEditable() + ", privacyDisplayName="
                + getPrivacyDisplayName() + ", createdDate=" + getCreatedDate() + ", createdBy=" + getCreatedBy()
                + ", modifiedDate=" + getModifiedDate() + ", modifiedByID=" + getModifiedById() + ", fullName="
                + getFullName() + ")";
    }
}
