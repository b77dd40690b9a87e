package sg.solsavo.mapp.pojos.trade.headers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.pojos.User;

/**
 * Head of a trade (the offer or request a list of replies belongs to).
 */
public abstract class TradeHeader {

    @Expose
    @SerializedName("creator")
    public User creator;
}
