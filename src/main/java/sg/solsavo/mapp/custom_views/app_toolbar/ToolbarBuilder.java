/*
 * Chained setter contract for the toolbar: each call returns the builder so several changes can be
 * written as one expression.
 */
package sg.solsavo.mapp.custom_views.app_toolbar;

import android.view.View;

import com.bumptech.glide.load.model.GlideUrl;

public interface ToolbarBuilder
{
    ToolbarBuilder setTitle(int title);

    ToolbarBuilder setTitleText(String title);

    ToolbarBuilder setNavigationIcon(int navigationIconRes);

    ToolbarBuilder setNavigationMenuIcon(int iconRes);

    ToolbarBuilder setNavigationMenuText(int textRes);

    ToolbarBuilder setNavigationIconClickListener(View.OnClickListener listener);

    ToolbarBuilder setSubtitleRes(int subtitle);

    ToolbarBuilder setSubtitleText(String subtitle);

    ToolbarBuilder setNavigationMenuIconClickListener(View.OnClickListener listener);

    ToolbarBuilder setNavigationMenuClickListener(View.OnClickListener listener);

    /**
     * The argument selects a guideline size rather than giving pixels; ViewHolder maps 1 to the
     * large guideline and other values to the small one.
     */
    ToolbarBuilder setNavigationMenuPadding(int guidelinePosition);

    ToolbarBuilder setUserImage(GlideUrl userImage);

    ToolbarBuilder setUserImageUrl(String userImageUrl);

    ToolbarBuilder setUserCompanyImage(GlideUrl companyImage);

    ToolbarBuilder setNavigationPadding(int guidelinePosition);
}
