/*
 * Holds one page of chooser results read from JSON by Gson: the items of element type M and a
 * total count sent with them.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ChooserResponseModel<M> {

    @SerializedName("totalCount")
    @Expose
    public int totalCount;
    @SerializedName("list")
    @Expose
    public List<M> list = new ArrayList<>();

}
