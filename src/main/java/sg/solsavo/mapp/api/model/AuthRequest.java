/*
 * Request body that Gson serializes with a user id, a token and a device type. The two-argument
 * constructor leaves userId null and sets only the token and device type.
 */
package sg.solsavo.mapp.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthRequest {

    @Expose
    @SerializedName("userID")
    public Long userId;

    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("deviceType")
    public int deviceType;

    public AuthRequest(Long userId, String token, int deviceType) {
        this.userId = userId;
        this.token = token;
        this.deviceType = deviceType;
    }

    public AuthRequest(String token, int deviceType) {
        this.token = token;
        this.deviceType = deviceType;
    }
}
