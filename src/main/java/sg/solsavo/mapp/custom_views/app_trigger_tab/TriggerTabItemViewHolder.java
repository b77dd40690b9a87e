/*
 * Wraps one inflated tab view. ButterKnife binds the two text views in the constructor; bind
 * stores the tab's data and index and styles both text views; updateSelection swaps backgrounds
 * and the selected state. A click goes first to the TabClickListener, which is the manager in
 * practice, and then to the item's own click listener.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;

public class TriggerTabItemViewHolder implements View.OnClickListener {

    TextView triggerTabTV;
    TextView badgeTV;
    Drawable selectedBackground;
    Drawable unselectedBackground;
    private TabItemData data;
    private TabClickListener listener;

    private View itemView;
    private int position;

    TriggerTabItemViewHolder(final View itemView, final TabClickListener listener){
        this.itemView = itemView;
        this.listener = listener;
        ButterKnife.bind(this,itemView);
        itemView.setOnClickListener(this);
    }

    private void applyStyle(TextView targetTV, Typeface typeface, int textColor, float textSize){
        // badgeTV also receives the title here; setBadgeCount later replaces its text.
        targetTV.setText(data.getText());
        targetTV.setTypeface(typeface);
        targetTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 0 means no color, so the layout's color stays. Otherwise the int is a resource id
        // resolved to a ColorStateList, which can follow the selected state set in
        // updateSelection.
        if (textColor != 0) {
            targetTV.setTextColor(ContextCompat.getColorStateList(targetTV.getContext(),textColor));
        }
    }

    private void setTextRightMargin(final int marginInDps){
        try {
            // If the params are not MarginLayoutParams, the cast throws, the exception goes to
            // CrashReporter.ignoreException, and the margin stays as it was.
            ViewGroup.MarginLayoutParams params = ViewGroup.MarginLayoutParams.class.cast(triggerTabTV.getLayoutParams());
            params.rightMargin = UiUtils.dpToPx(marginInDps);
        }catch (Exception e){
            CrashReporter.ignoreException(e);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setSelectedBackground(final Drawable drawable){
        this.selectedBackground = drawable;
    }

    public void bind(final TabItemData data, final int position, Typeface typeface, int textColor, float textSize) {
        this.position = position;
        this.data = data;

        applyStyle(triggerTabTV, typeface, textColor, textSize);
        applyStyle(badgeTV, typeface, textColor, textSize);
    }

    public void updateSelection(boolean isSelected) {
        // A null drawable removes the background, as happens when TabConfig has none for this
        // position.
        this.itemView.setBackground(isSelected ? selectedBackground : unselectedBackground);
        this.triggerTabTV.setSelected(isSelected);
        this.badgeTV.setSelected(isSelected);
    }

    @Override
    public void onClick(View view) {
        // The manager is told first. The item's own listener below runs even when the manager
        // ignores the click, for example on the already selected tab.
        if ( listener !=null){
            listener.onTabClick(data,position);
        }
        if ( this.data != null && this.data.getClickListener() != null ){
            this.data.getClickListener().onClick(view);
        }
    }

    public TabItemData getData() {
        return data;
    }

    public void setBadgeCount(final int badgeCount) {
        SafeExecutor.runIfAllNonNull(() -> {
            // Examples: 0 or less hides the badge and sets a 10 dp text margin; 5 shows (5) with a
            // 4 dp margin; 150 shows the max_notifications string in parentheses instead of the
            // number.
            if (badgeCount <= 0) {
                this.badgeTV.setVisibility(View.GONE);
                setTextRightMargin(10);
            } else {
                this.badgeTV.setVisibility(View.VISIBLE);
                setTextRightMargin(4);
                this.badgeTV.setText(String.format("(%s)", badgeCount > 99 ? triggerTabTV.getContext().getString(R.string.max_notifications) : String.valueOf(badgeCount)));
            }
        }, badgeTV, triggerTabTV);
    }

    public void setUnselectedBackground(final Drawable drawable) {
        this.unselectedBackground = drawable;
    }

    View getItemView(){
        return itemView;
    }
}
