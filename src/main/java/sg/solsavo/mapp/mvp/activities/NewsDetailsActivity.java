/*
 * Shows one news item as the view for MetalNewsDetailPresenter. start() parcels the item into the
 * intent, and onCreate hands that whole intent to the presenter. showDetails fills the headline,
 * date and standfirst and reveals the read-more button. A tap on that button goes to the
 * presenter's openLink, and openLinkInTab opens a given URI in a custom tab.
 */
package sg.solsavo.mapp.mvp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;

import org.parceler.Parcels;

import app.presenter.MetalNewsDetailPresenter;
import trade.views.NewsDetailView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;
import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.ViewUtils;

public class NewsDetailsActivity extends BaseActivity<NewsDetailView, MetalNewsDetailPresenter> implements NewsDetailView {

    ScrollView sv;
    AppToolbar tb;
    Button readMoreBtn;
    TextView headingTv;
    TextView dateTv;
    TextView contentTv;

    public static void start(final Context context, MetalNewsData mnd) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("DETAILS_KEY", Parcels.wrap(mnd));
        context.startActivity(intent);
    }

    /**
     * Items published today show only the clock time. Older ones show the formatted date and the
     * clock time on two lines joined by a newline.
     */
    private String formatDate(final MetalNewsData metalNewsData) {
        Date date = metalNewsData.getDatePublished();
        String formattedDate;

        if (DateUtils.isToday(date)) {
            formattedDate = DateUtils.formatClock(date, false);
        } else {
            formattedDate = String.format("%s\n%s", DateUtils.formatDate(date, false),
                    DateUtils.formatClock(date, false)
            );
        }
        return formattedDate;
    }

    @Override
    public void openLinkInTab(final Uri uri) {
        ViewUtils.openCustomTab(this, uri);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showDetails(final MetalNewsData metalNewsData) {
        headingTv.setText(metalNewsData.getHeadline());
        dateTv.setText(formatDate(metalNewsData));
        contentTv.setText(metalNewsData.getStandFirst());

        readMoreBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_news_details);

        final ToolbarBuilder builder = tb.getToolbarBuilder();
        builder.setNavigationIconClickListener(v -> finish());

        // The whole intent goes to the presenter, including the DETAILS_KEY extra that start()
        // stores.
        presenter.loadNewsDetails(getIntent());
        // The listener is attached after loading starts; a tap only asks the presenter to open the
        // link.
        readMoreBtn.setOnClickListener((v) -> presenter.openLink());

    }

    @Override
    public MetalNewsDetailPresenter createPresenter() {
        return new MetalNewsDetailPresenter(new ApiErrorHandler(this));
    }
}
