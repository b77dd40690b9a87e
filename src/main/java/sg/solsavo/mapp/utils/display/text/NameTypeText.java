package sg.solsavo.mapp.utils.display.text;

import sg.solsavo.mapp.pojos.item_trade.ItemTradeFormatter;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

/**
 * A trade's name with its type, e.g. "Copper cathode, Firm offer"; a missing name is shown as not
 * specified and an unknown type leaves only the name.
 */
public class NameTypeText extends CachedTextHolder<NameTypeText.NameTypeTextArgs> {

    public NameTypeText(NameTypeTextArgs args) {
        super(args);
    }

    @Override
    protected String computeText() {
        // A missing name still gives text, so the result never holds only the type.
        String name = UiUtils.orNotSpecified(get().name);
        String type = ItemTradeFormatter.typeLabel(get().typeId);
        // Example: "Copper cathode" with an unknown type gives "Copper cathode" without a trailing
        // comma.
        return type.isEmpty() ? name : String.format("%s, %s", name, type);
    }

    public static class NameTypeTextArgs {
        /**
         * Changing these fields after getText() leaves the cached text; pass new args to
         * setAndRefresh().
         */
        public String name;
        public Integer typeId;

        public NameTypeTextArgs(String name, Integer typeId) {
            this.name = name;
            this.typeId = typeId;
        }
    }
}
