/*
 * Models a template exchanged as JSON through Gson's @Expose and @SerializedName fields, with
 * accessors, equals, hashCode and toString generated by Lombok. It can be built empty, from a
 * QualityItem, or as a copy of another Template, and copy() delegates to the copy constructor. The
 * isEmpty helpers and getPicturesPathArray treat null values as empty. isChanged implements
 * ChangeChecker by comparing a chosen subset of fields against another Template.
 */
package sg.solsavo.mapp.pojos.templates;

import static sg.solsavo.mapp.utils.ChangeDetector.listsDiffer;
import static sg.solsavo.mapp.utils.ChangeDetector.objectsDiffer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.new_trade.responce_models.QualityItem;
import trade.views.ChangeChecker;

@lombok.Data
public class Template implements ChangeChecker<Template> {
    /**
     * Holds the canonical class name, here sg.solsavo.mapp.pojos.templates.Template.
     */
    public static final String KEY = Template.class.getCanonicalName();

    @Expose
    @SerializedName("id")
    public long id;
    /**
     * name, generatedName, specificationInfo, otherInfo and fullName start as "" on a new
     * instance, while privacyDisplayName and both date strings start null.
     */
    @Expose
    @SerializedName("name")
    public String name = "";
    @Expose
    @SerializedName("generatedName")
    public String generatedName = "";
    @Expose
    @SerializedName("specificationInfo")
    public String specificationInfo = "";
    /**
     * The three lists start null on a new Template; isEmptyPictures, isEmptySpecifications and
     * getPicturesPathArray all allow for that.
     */
    @Expose
    @SerializedName("commodities")
    public List<Commodity> commodities;
    @Expose
    @SerializedName("specifications")
    public List<Specification> specifications;
    @Expose
    @SerializedName("pictures")
    public List<Picture> pictures;
    @Expose
    @SerializedName("privacyID")
    public long privacyID = 3;
    @Expose
    @SerializedName("otherInfo")
    public String otherInfo = "";
    @Expose
    @SerializedName("privacyDisplayName")
    public String privacyDisplayName;
    @Expose
    @SerializedName("createdDate")
    public String createdDate;
    @Expose
    @SerializedName("createdBy")
    public User createdBy;
    @Expose
    @SerializedName("modifiedDate")
    public String modifiedDate;
    @Expose
    @SerializedName("modifiedByID")
    public long modifiedByID;
    @Expose
    @SerializedName("fullName")
    public String fullName = "";

    // Needed for parcelable
    public Template() {}

    /**
     * Takes only the fields QualityItem offers. fullName is set from the item's name, and
     * privacyDisplayName, createdBy and the created and modified fields keep their defaults.
     */
    public Template(QualityItem qualityItem) {
        this.id = qualityItem.getId();
        this.name = qualityItem.getName();
        this.generatedName = qualityItem.getGeneratedName();
        this.specificationInfo = qualityItem.getSpecificationInfo();
        this.commodities = qualityItem.getCommodities();
        this.specifications = qualityItem.getSpecifications();
        this.pictures = qualityItem.getPictures();
        this.privacyID = qualityItem.getPrivacyID();
        this.otherInfo = qualityItem.getOtherInfo();
        this.fullName = qualityItem.getName();
    }

    /**
     * Each list becomes a new ArrayList holding the same element objects. Adding or removing items
     * on the copy leaves the source's lists untouched, but editing a shared element affects both.
     * createdBy is shared, not copied.
     */
    public Template(Template source) {
        this.id = source.getId();
        this.name = source.getName();
        this.generatedName = source.getGeneratedName();
        this.specificationInfo = source.getSpecificationInfo();
        // A null source list becomes an empty ArrayList, so a copy's lists are never null. For
        // example, a source with null pictures yields a copy whose isEmptyPictures is still true.
        this.commodities = new ArrayList<>(getListCopy(source.getCommodities()));
        this.specifications = new ArrayList<>(getListCopy(source.getSpecifications()));
        this.pictures = new ArrayList<>(getListCopy(source.getPictures()));
        this.privacyID = source.getPrivacyID();
        this.otherInfo = source.getOtherInfo();
        this.privacyDisplayName = source.getPrivacyDisplayName();
        this.createdDate = source.createdDate;
        this.createdBy = source.createdBy;
        this.modifiedByID = source.modifiedByID;
        this.modifiedDate = source.modifiedDate;
        this.fullName = source.fullName;
    }

    /**
     * Raw types let one helper serve all three element types. It returns an ArrayList copy or an
     * immutable empty list, and the caller wraps either result, so the stored list is always
     * mutable.
     */
    private Collection getListCopy(Collection input) {
        if (input != null) {
            return new ArrayList(input);
        }
        return Collections.emptyList();
    }

    public Template copy() {
        return new Template(this);
    }

    public boolean isEmptyPictures() {
        return this.pictures == null || this.pictures.isEmpty();
    }

    public boolean isEmptyOtherInfo() {
        return this.otherInfo == null || this.otherInfo.isEmpty();
    }

    public boolean isEmptySpecifications() {
        return this.specifications == null || this.specifications.isEmpty();
    }

    public boolean isEmptySpecificationInfo() {
        return this.specificationInfo == null || this.specificationInfo.isEmpty();
    }

    /**
     * Returns one path per picture in list order; for example, two pictures give an array of
     * length 2. A null list yields a zero-length array, never null.
     */
    public String[] getPicturesPathArray() {
        String[] resultList = new String[0];
        if (this.pictures != null) {
            resultList = new String[this.pictures.size()];
            for (int i = 0; i < this.pictures.size(); i++) {
                resultList[i] = this.pictures.get(i).path;
            }
        }
        return resultList;
    }

    /**
     * Compares id, privacyID, five string fields and the three lists. privacyDisplayName,
     * createdBy and the created and modified fields are ignored. foreignItem must be non-null.
     */
    @Override
    public boolean isChanged(Template foreignItem) {
        boolean hasChange = false;

        // Because || short-circuits, each later comparison is skipped once hasChange is true, so
        // the first difference found ends the work.
        hasChange = hasChange || objectsDiffer(this.id, foreignItem.getId());
        hasChange = hasChange || objectsDiffer(this.privacyID, foreignItem.getPrivacyID());
        hasChange = hasChange || objectsDiffer(this.name, foreignItem.getName());
        hasChange = hasChange || objectsDiffer(this.generatedName, foreignItem.getGeneratedName());
        hasChange = hasChange || objectsDiffer(this.specificationInfo, foreignItem.getSpecificationInfo());
        hasChange = hasChange || objectsDiffer(this.otherInfo, foreignItem.getOtherInfo());
        hasChange = hasChange || objectsDiffer(this.fullName, foreignItem.getFullName());

        hasChange = hasChange || listsDiffer(this.pictures, foreignItem.pictures);
        hasChange = hasChange || listsDiffer(this.commodities, foreignItem.commodities);
        hasChange = hasChange || listsDiffer(this.specifications, foreignItem.specifications);

        return hasChange;
    }
}
