/*
 * A user-picking view that adds nothing to BaseUserSelector except naming UserSelectorActivity as
 * its handler activity, and each constructor passes its arguments unchanged to the matching base
 * constructor.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.user_selector;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base.BaseUserSelector;

public class UserSelector extends BaseUserSelector {

    public UserSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserSelector(Context context, int selectableItemsRes, int maxSelectedItems) {
        super(context, selectableItemsRes, maxSelectedItems);
    }

    /**
     * The base selector gets from here the Activity class it works with.
     */
    @Override
    protected Class<? extends Activity> getHandlerActivityClass() {
        return UserSelectorActivity.class;
    }

}
