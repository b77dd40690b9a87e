package app.presenter;

import android.content.Intent;
import android.net.Uri;

import org.parceler.Parcels;

import trade.views.NewsDetailView;

import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;

/**
 * One news item, as NewsDetailsActivity.start put it into the intent; its link opens in a custom
 * tab. Makes no requests.
 */
public class MetalNewsDetailPresenter extends OfferBasePresenter<NewsDetailView> {

    /**
     * The same key the starter uses when putting the item into the intent.
     */
    static final String DETAILS_KEY = "DETAILS_KEY";

    private MetalNewsData news;

    public MetalNewsDetailPresenter(ErrorListener errorListener) {
        super(new ApiCallbackImpl(), errorListener);
    }

    @Override
    public String getPresenterName() {
        return "MetalNewsDetailPresenter";
    }

    /**
     * An intent without the item shows nothing.
     */
    public void loadNewsDetails(Intent intent) {
        // A later intent without the item clears the one loaded before, so openLink then does
        // nothing.
        news = intent == null || !intent.hasExtra(DETAILS_KEY)
                ? null
                : Parcels.unwrap(intent.getParcelableExtra(DETAILS_KEY));
        if (news != null) {
            runOnUiThread(view -> view.showDetails(news));
        }
    }

    /**
     * Does nothing while there is no item or it has no link.
     */
    public void openLink() {
        // A link of only whitespace counts as no link.
        if (news == null || news.getLink() == null || news.getLink().trim().isEmpty()) {
            return;
        }
        // Trimmed so surrounding spaces do not end up in the Uri.
        Uri uri = Uri.parse(news.getLink().trim());
        runOnUiThread(view -> view.openLinkInTab(uri));
    }
}
