/*
 * Holds a tab choice, a template option, three lists of Specification documents and one changed
 * flag. Lombok generates accessors for these fields, and the document lists start empty and are
 * also public.
 */
package sg.solsavo.mapp.pojos.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.templates.Specification;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

@Data
public class GTCSectionData {

    private TabItemData tabData;

    private DropDownOption template;

    public List<Specification> tempDocuments = new ArrayList<>();
    public List<Specification> ownerDocuments = new ArrayList<>();
    public List<Specification> opponentDocuments = new ArrayList<>();

    private boolean changed;

    /**
     * Builds a fresh one-item list on each call, naming GTC.pdf at the last GTC path from the
     * commodity tree, so the caller may change the list freely.
     */
    public static List<Specification> defaultDocuments() {
        final List<Specification> spList = new ArrayList<>();
        final Specification specification = new Specification();
        specification.setName("GTC.pdf");
        specification.setPath(CommodityCache.loadCommodityTree().getLastGTCPath());
        spList.add(specification);
        return spList;
    }

}
