/*
 * Records a user together with a conversation id and a timestamp string, parsed by Gson from JSON.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString over these public
 * fields.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RecentUser {
    @Expose
    @SerializedName("userId")
    public Integer userId;
    @Expose
    @SerializedName("conversationId")
    public String conversationId;
    @Expose
    @SerializedName("timeStamp")
    public String timeStamp;
    @Expose
    @SerializedName("user")
    public ChatMember user;

}
