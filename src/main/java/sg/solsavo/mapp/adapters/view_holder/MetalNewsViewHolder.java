/*
 * Looks up its four text views once in the constructor and fills them on each bind. bind also
 * stores the item, so the click listener, set once per holder, reports what the row shows now; the
 * date text takes one of two forms, chosen by DateUtils.isToday.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.TextView;

import java.util.Date;

import app.recycler.base.ItemAdapter;
import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;
import sg.solsavo.mapp.utils.DateUtils;

/**
 * One news row: headline, publication time, summary and an "updated" mark; a tap on the row hands
 * the item bound last to the listener.
 */
public class MetalNewsViewHolder extends SimpleViewHolder<MetalNewsData> {

    TextView headlineTv;
    TextView dateTv;
    TextView summaryTv;
    TextView updatedTv;

    /**
     * Null until the first bind, so taps on an unbound row are ignored.
     */
    private MetalNewsData item;

    public MetalNewsViewHolder(View itemView, ItemAdapter.OnItemClickListener<MetalNewsData> listener) {
        super(itemView);
        headlineTv = itemView.findViewById(R.id.item_metal_news_headline_tv);
        dateTv = itemView.findViewById(R.id.item_metal_news_date_tv);
        summaryTv = itemView.findViewById(R.id.item_metal_news_summary_tv);
        updatedTv = itemView.findViewById(R.id.item_metal_news_updated_tv);

        itemView.setOnClickListener(v -> {
            if (listener != null && item != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed.
                listener.onItemClick(item, getAdapterPosition());
            }
        });
    }

    @Override
    public void bind(MetalNewsData news) {
        item = news;
        headlineTv.setText(news.getHeadline());
        summaryTv.setText(news.getStandFirst());
        dateTv.setText(formatDate(news.getDatePublished()));
        // Set both ways because holders are reused; a row bound after an updated item would
        // otherwise keep the mark.
        updatedTv.setVisibility(news.isUpdated() ? View.VISIBLE : View.GONE);
    }

    /**
     * Today's news shows the time only, older news the date and time.
     */
    private static String formatDate(Date date) {
        if (date == null) {
            // Empty text, so a reused row does not keep an earlier date.
            return "";
        }
        if (DateUtils.isToday(date)) {
            return DateUtils.formatClock(date, false);
        }
        return DateUtils.formatDate(date, false) + " " + DateUtils.formatClock(date, false);
    }
}
