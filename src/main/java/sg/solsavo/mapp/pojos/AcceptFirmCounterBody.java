/*
 * Holds the two counter-offer options sent as a JSON body when a firm counter is accepted. Each
 * field is marked @Expose and keyed for Gson by @SerializedName, and the static factory fills both
 * fields in one call.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class AcceptFirmCounterBody {


    /**
     * Passes both values through unchanged, so a null argument leaves that JSON field null rather
     * than defaulted.
     */
    public static AcceptFirmCounterBody create(Integer declineOtherFirmCounters, Integer separateSelfFirmCounters) {
        AcceptFirmCounterBody body = new AcceptFirmCounterBody();
        body.setDeclineOtherFirmCounters(declineOtherFirmCounters);
        body.setSeparateSelfFirmCounters(separateSelfFirmCounters);
        return body;
    }

    @Expose
    @SerializedName("declineOtherFirmCounters")
    Integer declineOtherFirmCounters;

    /**
     * A boxed Integer, like the field above, so it can stay null when no value is given.
     */
    @Expose
    @SerializedName("separateSelfFirmCounters")
    Integer separateSelfFirmCounters;

    public Integer getDeclineOtherFirmCounters() {
        return declineOtherFirmCounters;
    }

    public void setDeclineOtherFirmCounters(Integer declineOtherFirmCounters) {
        this.declineOtherFirmCounters = declineOtherFirmCounters;
    }

    public Integer getSeparateSelfFirmCounters() {
        return separateSelfFirmCounters;
    }

    public void setSeparateSelfFirmCounters(Integer separateSelfFirmCounters) {
        this.separateSelfFirmCounters = separateSelfFirmCounters;
    }
}
