/*
 * Holds a specification's id with file, path and name that Gson, when honouring @Expose, reads in
 * but never writes out. Outgoing JSON therefore carries only the id, and change checks compare the
 * id alone.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.AppHelper;
import sg.solsavo.mapp.utils.ChangeDetector;
import trade.views.ChangeChecker;

@Data
public class Specification implements ChangeChecker<Specification> {

    @Expose
    @SerializedName("id")
    public long id;

    @Expose(serialize = false)
    @SerializedName("file")
    public FileModel file;

    @Expose(serialize = false)
    @SerializedName("path")
    public String path;

    @Expose(serialize = false)
    @SerializedName("name")
    public String name;

    public FileModel getFile() {
        // The fallback file is built fresh from getName(), never from a null name. A missing name
        // therefore gives the unspecified string resource, and a .pdf file name made from it with
        // spaces removed.
        return file == null ? FileModel.createWithName(getName()) : file;
    }

    public String getName() {
        return name == null ? AppHelper.getString2(R.string.unspecified) : name;
    }

    @Override
    public boolean isChanged(Specification specification) {
        return ChangeDetector.objectsDiffer(this.id, specification.id);
    }
}
