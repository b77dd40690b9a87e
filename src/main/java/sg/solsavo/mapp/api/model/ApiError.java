/*
 * Holds the error part of an API reply as Gson reads it: a message for display, an internal
 * message and a numeric code. Lombok generates the accessors and setters that ErrorResponse uses.
 */
package sg.solsavo.mapp.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Getter;

@Getter
@Data

public class ApiError {

    @Expose
    @SerializedName("displayMessage")
    public String displayMessage;
    @Expose
    @SerializedName("internalMessage")
    public String internalMessage;
    @Expose
    @SerializedName("errorCode")
    public int errorCode;

}
