/*
 * Reads an error reply with error and error_description fields and turns it into a failed
 * ApiResponse. The description becomes the display message and the error becomes the internal
 * message, while errorCode stays 0.
 */
package sg.solsavo.mapp.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @Expose
    @SerializedName("error")
    public String error;
    @Expose
    @SerializedName("error_description")
    public String errorDescription;

    public ApiResponse toApiResponse() {
        ApiResponse returnapiResponse = new ApiResponse<>();
        ApiError apiError = new ApiError();
        apiError.setDisplayMessage(errorDescription);
        apiError.setInternalMessage(error);
        returnapiResponse.setSuccess(false);
        returnapiResponse.setError(apiError);
        return returnapiResponse;
    }

}
