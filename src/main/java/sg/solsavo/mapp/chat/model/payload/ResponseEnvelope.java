/*
 * Gson model of a response wrapper: the payload of type T sits under "data" and an access token
 * under "accessToken". Both are public fields and also have setters.
 */
package sg.solsavo.mapp.chat.model.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEnvelope<T> {

    @SerializedName("data")
    @Expose
    public T data;


    @SerializedName("accessToken")
    @Expose
    public String accessToken;

    public void setData(T data) {
        this.data = data;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
