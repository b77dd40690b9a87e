/*
 * Selectable commodity option parsed from JSON by Gson, holding a nested list of child
 * commodities, with its label and value drawn from name and id.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import trade.views.ChangeChecker;
import lombok.Getter;
import lombok.Setter;
import sg.solsavo.mapp.pojos.OptionItem;
import sg.solsavo.mapp.utils.ChangeDetector;

@Getter
@Setter
public class Commodity extends OptionItem implements ChangeChecker<Commodity> {
    /**
     * One shared instance with null id, name and parentID and an empty child list.
     */
    public static final Commodity EMPTY = new Commodity();
    @SerializedName("id")
    @Expose
    Long id;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("items")
    @Expose
    List<Commodity> items = new ArrayList<>();
    @SerializedName("parentID")
    @Expose
    Long parentID;

    public boolean hasChild() {
        // A null list and an empty list both count as having no children.
        return items != null && items.size() > 0;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public Long getValue() {
        return id;
    }

    @Override
    public boolean isChanged(Commodity mainTradeInput) {
        // Only the id takes part, so changes to name, items or parentID are not seen.
        return ChangeDetector.objectsDiffer(this.id, mainTradeInput.id);
    }
}
