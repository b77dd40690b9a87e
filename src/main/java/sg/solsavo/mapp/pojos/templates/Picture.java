/*
 * Describes a picture by id, optional file and path, plus screen-side state that only the Parcel
 * wrapper carries. Lombok @Data supplies accessors and equality, while change checks look only at
 * the id.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

import sg.solsavo.mapp.utils.ChangeDetector;
import trade.views.ChangeChecker;

@Data
public class Picture implements ChangeChecker<Picture>, Serializable {

    static final long serialVersionUID = -1L;

    public static Picture empty() {
        return new Picture();
    }

    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("file")
    public FileModel file;

    @Expose
    @SerializedName("path")
    public String path;

    public String capturedImagePath;

    boolean addedFromGallery = false;

    int adapterPosition;

    public FileModel getFile() {
        // A missing file yields the one shared FileModel.DEFAULT, so a caller that changes the
        // result changes it for every picture.
        return file == null ? FileModel.DEFAULT : file;
    }

    @Override
    public boolean isChanged(@NonNull Picture picture) {
        return ChangeDetector.objectsDiffer(this.id, picture.id);
    }
}
