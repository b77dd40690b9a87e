package trade.views;

import android.net.Uri;

import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;

/**
 * View of one metal news item.
 */
public interface NewsDetailView extends BaseView {

    void showDetails(MetalNewsData news);

    void openLinkInTab(Uri uri);
}
