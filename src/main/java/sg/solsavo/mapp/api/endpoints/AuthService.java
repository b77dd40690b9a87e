/*
 * Declares the token endpoint: a form-encoded POST of the given fields to connect/token, relative
 * to the auth base URL.
 */
package sg.solsavo.mapp.api.endpoints;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.model.TokenResponse;

public interface AuthService {

    /**
     * Each 200 or 400 reply arrives here already rewritten into ApiResponse JSON by AuthClient's
     * interceptor.
     */
    @FormUrlEncoded
    @POST("connect/token")
    Call<ApiResponse<TokenResponse>> requestToken(@FieldMap Map<String, String> data);

}
