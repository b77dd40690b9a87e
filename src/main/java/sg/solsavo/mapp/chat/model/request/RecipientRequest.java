/*
 * Gson body carrying one recipient id. The constructor unboxes its Long argument, so passing null
 * throws a NullPointerException.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipientRequest {

    @SerializedName("recipientId")
    @Expose
    private long recipientId;

    public RecipientRequest(Long recipientId) {
        this.recipientId = recipientId;
    }
}
