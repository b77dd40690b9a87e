package sg.solsavo.mapp.custom_views.app_multyrow_trigger_tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tabs laid out over as many rows as they need; the TabManager created with the view keeps the
 * items and the selection.
 */
public class MultiRowTriggerTab extends LinearLayout {

    private final TabManager tabManager;

    public MultiRowTriggerTab(Context context) {
        this(context, null);
    }

    public MultiRowTriggerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiRowTriggerTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, so each row of tabs the manager adds stacks under the previous one.
        setOrientation(VERTICAL);
        // One manager per view, created here and never replaced. It adds and removes the rows of
        // this layout.
        tabManager = new TabManager(this);
    }

    public TabManager getTabManager() {
        return tabManager;
    }
}
