/*
 * Rebuilds its children from a list of ExpandableQualityItemData each time setData is called, one
 * row per item from the item_expandable_quality layout. Each row shows the item's title, and its
 * details text is shown or hidden to match the item's expanded flag. A tap on the title flips that
 * flag and the row's visibility together, and because the flag lives in the item, rebuilding from
 * the same items keeps open rows open. dim fades the whole list at once.
 */
package sg.solsavo.mapp.custom_views.app_expandable_quality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sg.solsavo.mapp.R;

/**
 * Read-only list of an offer's qualities: one header per quality, tapped to show or hide its
 * specification and other information.
 */
public class ExpandableQualityLinearLayout extends LinearLayout {

    /**
     * Alpha that dim applies; no method here sets the alpha back.
     */
    private static final float DIMMED_ALPHA = 0.4f;

    public ExpandableQualityLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableQualityLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableQualityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, so each row sits under the one before.
        setOrientation(VERTICAL);
    }

    /**
     * Shows the list faded, as for qualities the counterpart deleted.
     */
    public void dim() {
        setAlpha(DIMMED_ALPHA);
    }

    public void setData(List<ExpandableQualityItemData> items) {
        // Clearing first makes each call a replacement, never an append; a null list leaves the
        // view empty.
        removeAllViews();
        if (items == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ExpandableQualityItemData item : items) {
            // The parent is passed for its layout params, but attachment is left to addView after
            // the row is filled.
            View row = inflater.inflate(R.layout.item_expandable_quality, this, false);
            TextView title = row.findViewById(R.id.item_expandable_quality_title_tv);
            TextView details = row.findViewById(R.id.item_expandable_quality_details_tv);
            title.setText(item.getTitle());
            details.setText(item.getDetails());
            // Visibility is read from the item, so an item already expanded starts open.
            details.setVisibility(item.isExpanded() ? VISIBLE : GONE);
            // Qualities without details have nothing to expand.
            if (!item.getDetails().isEmpty()) {
                title.setOnClickListener(v -> {
                    // The lambda holds this row's own details view, so a tap only ever opens or
                    // closes its own row.
                    item.setExpanded(!item.isExpanded());
                    details.setVisibility(item.isExpanded() ? VISIBLE : GONE);
                });
            }
            addView(row);
        }
    }
}
