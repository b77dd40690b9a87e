/*
 * A trader-picking view that adds nothing to BaseUserSelector except naming TraderSelectorActivity
 * as its handler activity, and each constructor passes its arguments unchanged to the matching
 * base constructor.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.trader_selector;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base.BaseUserSelector;

public class TraderSelector extends BaseUserSelector {


    public TraderSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TraderSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TraderSelector(Context context, int selectableItemsRes, int maxSelectedItems) {
        super(context, selectableItemsRes, maxSelectedItems);
    }

    /**
     * The base selector gets from here the Activity class it works with.
     */
    @Override
    protected Class<? extends Activity> getHandlerActivityClass() {
        return TraderSelectorActivity.class;
    }

}
