/*
 * Holds a file's display name, file name and content disposition, exposed to Gson, with factories
 * that fill all three. DEFAULT is one shared instance that other types hand out when they have no
 * file.
 */
package sg.solsavo.mapp.pojos.templates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileModel implements Serializable {

    public static final String DEFAULT_NAME = "notspecified";
    public static final String DEFAULT_FILE_NAME = "unspecified.pdf";
    public static final String DEFAULT_CONTENT_DESCRIPTION_NAME = "unspecified";
    public static final FileModel DEFAULT =
            FileModel.create(DEFAULT_NAME, DEFAULT_FILE_NAME, DEFAULT_CONTENT_DESCRIPTION_NAME);

    public static final FileModel create(String name, String fileName, String contentDisposition) {
        FileModel model = new FileModel();
        model.name = name;
        model.fileName = fileName;
        model.contentDisposition = contentDisposition;
        return model;
    }

    /**
     * Derives the other fields from name, so name must not be null. For example, "Site Plan" gives
     * fileName "SitePlan.pdf" and contentDisposition "Site Plan"; only space characters are
     * removed.
     */
    public static final FileModel createWithName(String name) {
        FileModel model = new FileModel();
        model.name = name;
        model.fileName = name.replaceAll(" ", "") + ".pdf";
        model.contentDisposition = name;
        return model;
    }

    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("fileName")
    public String fileName;
    @Expose
    public String contentDisposition;

    public String getContentDisposition() {
        return contentDisposition;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }
}
