package trade.views;

import java.util.List;

import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;

/**
 * View of the metal news list with its category tabs and search.
 */
public interface NewsListView extends BaseView {

    void showTabs(List<TabItemData> tabItems);

    void showNews(List<MetalNewsData> news);

    void showRefreshedNews(List<MetalNewsData> news);

    void showFilteredNews(List<MetalNewsData> news);

    void appendNews(List<MetalNewsData> news);

    void prependNews(List<MetalNewsData> news);

    void removeNews(List<MetalNewsData> news);

    void clearNews();

    void clearSearchText();

    void showResults();

    void showNoResults();

    void resetScrollListener();

    void openNewsDetails(MetalNewsData news);
}
