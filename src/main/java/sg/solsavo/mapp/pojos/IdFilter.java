/*
 * Gson request body that wraps at most one ID in the "IDs" list; it is built only through create.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Collections;
import java.util.List;

public class IdFilter {

    @Expose
    @SerializedName("IDs")
    List<Long> ids;

    private IdFilter(Long id) {
        // A null ID leaves ids null, so the list never holds a null element.
        if (id != null) {
            this.ids = Collections.singletonList(id);
        }
    }

    public static IdFilter create(Long id) {
        return new IdFilter(id);
    }
}
