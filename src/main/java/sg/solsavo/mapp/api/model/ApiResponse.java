/*
 * Generic envelope that Gson fills from an API reply: a typed data payload, a message, an ApiError
 * and a success flag, with accessors and setters generated by Lombok.
 */
package sg.solsavo.mapp.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Getter;

@Data
@Getter
public class ApiResponse<T> {

    @Expose
    @SerializedName("data")
    public T data;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("error")
    public ApiError error;
    @Expose
    @SerializedName("success")
    public boolean success;


}
