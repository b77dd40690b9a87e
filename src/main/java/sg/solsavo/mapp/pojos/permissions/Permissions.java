/*
 * Gson model of the user's permission levels. Each @Expose field maps to the JSON key named in its
 * @SerializedName, and a key missing from the response leaves that int at its default 0.
 */
package sg.solsavo.mapp.pojos.permissions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's permission levels as the server sends them; 0 means none.
 */
public class Permissions implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    static final long serialVersionUID = -1L;

    @SerializedName("administratorPermission")
    @Expose
    public int administratorPermission;

    @SerializedName("buyCreditsPermission")
    @Expose
    public int buyCreditsPermission;

    @SerializedName("chatPermission")
    @Expose
    public int chatPermission;

    @SerializedName("viewTradePermission")
    @Expose
    public int viewTradePermission;

    @SerializedName("createTradePermission")
    @Expose
    public int createTradePermission;
}
