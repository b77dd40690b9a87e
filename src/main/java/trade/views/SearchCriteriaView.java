package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.notification.NotificationItem;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchLookups;
import sg.solsavo.mapp.pojos.search.search_criteria.timing_range.TimingRange;

/**
 * View of the offer search: the choices for the criteria, and the offers found.
 */
public interface SearchCriteriaView extends BaseView {
    /**
     * The regions, commodities and quantity ranges a search can choose from.
     */
    void showLookups(SearchLookups lookups);

    void showTimingRanges(List<TimingRange> ranges);

    void showResults(List<NotificationItem> results);

    /**
     * The user ignored the result or asked to be invited; its row is drawn again.
     */
    void onResultChanged(NotificationItem result);
}
