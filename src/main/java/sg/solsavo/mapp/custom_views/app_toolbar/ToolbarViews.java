/*
 * Read access to the toolbar's child views, for callers that need to style or inspect them
 * directly.
 */
package sg.solsavo.mapp.custom_views.app_toolbar;

import android.widget.ImageView;
import android.widget.TextView;

public interface ToolbarViews
{
    ImageView getNavigationIcon();

    TextView getSubtitleView();

    TextView getTitleView();

    ImageView getNavigationMenuIcon();

    TextView getNavigationMenuText();
}
