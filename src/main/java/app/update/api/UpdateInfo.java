package app.update.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the update check: the newest version of the app and the oldest one that
 * may still be used.
 */
public class UpdateInfo {

    @SerializedName("versionCode")
    @Expose
    public int versionCode;

    @SerializedName("versionName")
    @Expose
    public String versionName;

    /**
     * Versions below this one must update before the app can be used.
     */
    @SerializedName("minVersionCode")
    @Expose
    public int minVersionCode;

    /**
     * Makes the newest version compulsory for every older one.
     */
    @SerializedName("forceUpdate")
    @Expose
    public boolean forceUpdate;

    /**
     * Text for the update dialog; the app has its own when this is empty.
     */
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * With min 10, version 9 must update; with forceUpdate and newest 12, 11 must update but 12
     * need not.
     */
    public boolean isRequiredFor(int currentVersion) {
        return minVersionCode > currentVersion || (forceUpdate && versionCode > currentVersion);
    }

    /**
     * An equal version is not newer, so the app already on the newest gets no dialog.
     */
    public boolean isNewerThan(int currentVersion) {
        return versionCode > currentVersion;
    }
}
