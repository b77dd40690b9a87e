/*
 * Describes a quality entry exchanged in JSON through Gson, with Lombok's @Data providing
 * accessors, and converts between it and ValueItem. from takes only the id and the selected item's
 * value as the template id, and toQualityData builds a ValueItem from the id, template id and
 * name.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.ValueItem;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.pojos.templates.Specification;

@Data
public class QualityItem {
    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("commodities")
    public List<Commodity> commodities = null;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("privacyID")
    public Long privacyID;
    @Expose
    @SerializedName("specificationInfo")
    public String specificationInfo;
    @Expose
    @SerializedName("specifications")
    public List<Specification> specifications = null;
    @Expose
    @SerializedName("pictures")
    public List<Picture> pictures = null;
    @Expose
    @SerializedName("otherInfo")
    public String otherInfo;
    @Expose
    @SerializedName("qualityTemplateID")
    public Long qualityTemplateID;
    @Expose
    @SerializedName("generatedName")
    public String generatedName;

    public static QualityItem from(ValueItem qualityItem) {
        QualityItem qcle = new QualityItem();
        // A null ValueItem, or one with no item, leaves the matching fields null instead of
        // failing.
        qcle.setId(qualityItem == null ? null : qualityItem.getId());
        qcle.setQualityTemplateID(qualityItem == null || qualityItem.getItem() == null ? null : qualityItem.getItem().getValue());
        return qcle;
    }

    public static ValueItem toQualityData(QualityItem qcle, boolean isNew) {
        ValueItem qd = new ValueItem();
        // When isNew is true the id is left unset on the ValueItem; otherwise it is copied across.
        // The template id and name are combined into one DropDownOption.
        if (!isNew) qd.setId(qcle.getId());
        qd.setItem(DropDownOption.create(qcle.getQualityTemplateID(), qcle.getName()));
        return qd;
    }
}
