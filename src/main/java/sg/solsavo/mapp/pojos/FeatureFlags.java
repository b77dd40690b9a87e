/*
 * Holds server-sent feature switches read by Gson. createDefault returns an instance with both
 * switches on, while the plain constructor leaves both false, and so do missing JSON keys.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeatureFlags implements Serializable {

    @SerializedName("logoutLogsEnabled")
    @Expose
    public boolean logoutLogsEnabled;

    @SerializedName("mobileCredentialsEnabled")
    @Expose
    public boolean mobileCredentialsEnabled;

    public static FeatureFlags createDefault() {
        FeatureFlags features = new FeatureFlags();

        features.logoutLogsEnabled = true;
        features.mobileCredentialsEnabled = true;

        return features;
    }
}
