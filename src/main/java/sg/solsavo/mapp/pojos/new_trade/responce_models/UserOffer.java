/*
 * Gson-mapped pairing of a User with an Integer status, given accessors by Lombok's @Data.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import sg.solsavo.mapp.pojos.User;

@Data
public class UserOffer {
    @Expose
    @SerializedName("user")
    public User user;
    @Expose
    @SerializedName("status")
    public Integer status;
}
