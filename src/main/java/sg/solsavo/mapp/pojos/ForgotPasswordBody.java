/*
 * Wraps the email address posted in a forgot-password request as a one-field Gson body.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ForgotPasswordBody {

    public static ForgotPasswordBody create(String email) {
        ForgotPasswordBody body = new ForgotPasswordBody();
        body.setEmail(email);
        return body;
    }

    @Expose
    @SerializedName("email")
    private String email;
}
