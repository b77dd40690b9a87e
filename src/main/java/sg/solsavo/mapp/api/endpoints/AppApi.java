package sg.solsavo.mapp.api.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.model.AuthRequest;
import sg.solsavo.mapp.pojos.FeatureFlags;
import sg.solsavo.mapp.pojos.ForgotPasswordBody;

import app.update.api.UpdateInfo;

/**
 * Public endpoints of the mobile API (no bearer token), resolved against PublicClient's base URL.
 * Each path is the method name.
 */
public interface AppApi {

    @GET("getConfigurations")
    Call<ApiResponse<FeatureFlags>> getConfigurations();

    @POST("deleteToken")
    Call<ApiResponse<Object>> deleteToken(@Body AuthRequest request);

    /**
     * The newest and the oldest still supported version of the app; asked on every start.
     */
    @GET("getUpdateInfo")
    Call<ApiResponse<UpdateInfo>> getUpdateInfo();

    /**
     * Asks the server to send a password reset mail to the given address.
     */
    @POST("forgotPassword")
    Call<ApiResponse<Object>> forgotPassword(@Body ForgotPasswordBody body);

}
