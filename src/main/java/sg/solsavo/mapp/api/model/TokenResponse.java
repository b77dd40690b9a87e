/*
 * Holds a token reply with access token, lifetime, token type and refresh token. toApiResponse
 * wraps the object itself as the data of a successful ApiResponse with an empty message and no
 * error, so a token reply has the same shape as other API results.
 */
package sg.solsavo.mapp.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @Expose
    @SerializedName("access_token")
    public String accessToken;
    @Expose
    @SerializedName("expires_in")
    public Long expiresIn;
    @Expose
    @SerializedName("token_type")
    public String tokenType;
    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;

    public ApiResponse<TokenResponse> toApiResponse() {
        ApiResponse<TokenResponse> returnapiResponse = new ApiResponse<>();
        returnapiResponse.setSuccess(true);
        returnapiResponse.setMessage("");
        returnapiResponse.setData(this);
        return returnapiResponse;
    }

}
