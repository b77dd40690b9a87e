/*
 * Invitation entry whose four fields Gson both reads and writes; from builds one with only the
 * email set, leaving id, code and offerID null.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class InviteMember {

    @Expose
    @SerializedName("id")
    public Long    id;

    @Expose
    @SerializedName("email")
    public String  email;

    @Expose
    @SerializedName("code")
    public String  code;

    @Expose
    @SerializedName("offerID")
    public Long offerID;

    public static InviteMember from(String email) {
        InviteMember member = new InviteMember();
        member.setEmail(email);

        return member;
    }
}
