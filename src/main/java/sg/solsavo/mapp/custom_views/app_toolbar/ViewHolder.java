/*
 * Backs the toolbar: ButterKnife fills its view fields from the inflated layout, and the same
 * object serves as both the chainable ToolbarBuilder and the ToolbarViews accessor. Most setters
 * first check that their view is still bound and otherwise do nothing, so calls after release have
 * no effect; the title-caps and image setters use their views without that check. Images are
 * fetched with Glide, the user picture cropped to a circle. Padding setters turn a guideline
 * selector into pixels through getPaddingSize.
 */
package sg.solsavo.mapp.custom_views.app_toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import sg.solsavo.mapp.utils.image.CircleCropTransformation;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class ViewHolder implements ToolbarBuilder, ToolbarViews {

    /**
     * Package-private so the generated binding class can assign and clear these fields.
     */
    ImageView navigationIV;
    TextView titleTV;
    TextView subtitleTV;
    ImageView navigationMenuIV;
    TextView navigationMenuTV;
    ImageView userIV;
    ImageView userCompanyIV;

    RelativeLayout mainContainerRL;

    Unbinder unbinder;
    /**
     * Taken from the bound view and used to resolve guideline sizes.
     */
    Context context;

    public ViewHolder(View view)
    {
        // The returned Unbinder is what release later calls to null the fields.
        this.unbinder = ButterKnife.bind(this, view);
        this.context = view.getContext();
    }

    @Override
    public ToolbarBuilder setTitle(int title)
    {
        // Unlike setTitleText, this does not change the view's visibility.
        if (titleTV != null)
            titleTV.setText(title);

        return this;
    }

    @Override
    public ToolbarBuilder setTitleText(String title)
    {
        if(titleTV != null)
        {
            // Forces the title visible, so a hidden title reappears even when the text is null.
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }


        return this;
    }

    @Override
    public ToolbarBuilder setNavigationIcon(int navigationIconRes)
    {
        if(navigationIV != null)
            navigationIV.setImageResource(navigationIconRes);

        return this;
    }

    @Override
    public ToolbarBuilder setNavigationIconClickListener(View.OnClickListener listener)
    {
        if(navigationIV != null)
            navigationIV.setOnClickListener(listener);

        return this;
    }

    @Override
    public ToolbarBuilder setSubtitleRes(int subtitle)
    {
        if(subtitleTV != null)
        {
            // Both subtitle setters also show the view; nothing in this class hides it again.
            subtitleTV.setVisibility(View.VISIBLE);
            subtitleTV.setText(subtitle);
        }

        return this;
    }

    @Override
    public ToolbarBuilder setSubtitleText(String subtitle)
    {
        if(subtitleTV != null)
        {
            subtitleTV.setVisibility(View.VISIBLE);
            subtitleTV.setText(subtitle);
        }

        return this;
    }

    @Override
    public ToolbarBuilder setNavigationMenuIconClickListener(View.OnClickListener listener)
    {

        if(navigationMenuIV != null)
            navigationMenuIV.setOnClickListener(listener);

        return this;
    }

    @Override
    public ToolbarBuilder setNavigationMenuIcon(int iconRes)
    {
        if(navigationMenuIV != null)
        {
            // Setting an icon also reveals it; a click listener alone does not.
            navigationMenuIV.setVisibility(View.VISIBLE);
            navigationMenuIV.setImageResource(iconRes);
        }

        return this;
    }

    @Override
    public ToolbarBuilder setNavigationMenuText(int textRes)
    {
        if(navigationMenuTV != null)
        {
            navigationMenuTV.setVisibility(View.VISIBLE);
            navigationMenuTV.setText(textRes);
        }

        return this;
    }

    @Override
    public ToolbarBuilder setNavigationMenuClickListener(View.OnClickListener listener)
    {
        if(navigationMenuTV != null)
        {
            // Attaching a listener reveals the menu text even if no text was set.
            navigationMenuTV.setVisibility(View.VISIBLE);
            navigationMenuTV.setOnClickListener(listener);
        }

        return this;
    }

    @Override
    public ToolbarBuilder setNavigationMenuPadding(int guidelinePosition)
    {
        if(navigationMenuIV != null)
        {
            // Only the right padding changes; 0 gives the small guideline, 1 the large one, in
            // pixels.
            navigationMenuIV.setPadding(
                    navigationMenuIV.getPaddingLeft(),
                    navigationMenuIV.getPaddingTop(),
                    getPaddingSize(guidelinePosition),
                    navigationMenuIV.getPaddingBottom()
            );
        }

        return this;
    }

    @Override
    public ToolbarBuilder setUserImage(GlideUrl userImage)
    {
        // A null URL leaves the image view as it is, neither hidden nor cleared.
        if(userImage != null)
        {
            userIV.setVisibility(View.VISIBLE);
            final BitmapRequestBuilder<GlideUrl, Bitmap> requestBuilder = Glide.with(userIV.getContext()).load(userImage).asBitmap();
            requestBuilder.centerCrop();
            requestBuilder.transform(new CircleCropTransformation(userIV.getContext()));
            requestBuilder.into(userIV);
        }

        return this;
    }

    @Override
    public ToolbarBuilder setUserImageUrl(String userImageUrl)
    {
        if(userImageUrl != null)
        {
            userIV.setVisibility(View.VISIBLE);
            // Same circular load as setUserImage, but from a plain URL string instead of a
            // GlideUrl.
            final BitmapRequestBuilder<String, Bitmap> requestBuilder = Glide.with(userIV.getContext()).load(userImageUrl).asBitmap();
            requestBuilder.centerCrop();
            requestBuilder.transform(new CircleCropTransformation(userIV.getContext()));
            requestBuilder.into(userIV);
        }

        return this;
    }

    @Override
    public ToolbarBuilder setUserCompanyImage(GlideUrl companyImage)
    {
        if(companyImage != null)
        {
            userCompanyIV.setVisibility(View.VISIBLE);
            // The company logo goes into ImageLoader.roundedTarget rather than straight into the
            // view.
            Glide.with(userCompanyIV.getContext())
                    .load(companyImage)
                    .asBitmap()
                    .into(ImageLoader.roundedTarget(userCompanyIV));
        }

        return this;
    }

    public ToolbarBuilder setTitleAllCaps(boolean allCaps)
    {
        titleTV.setAllCaps(allCaps);
        return this;
    }

    @Override
    public ToolbarBuilder setNavigationPadding(int guidelinePosition)
    {
        if(navigationIV != null)
        {
            // Mirror of setNavigationMenuPadding for the left side: setNavigationPadding(1) sets
            // the left padding to large_guideline in pixels and keeps top, right and bottom.
            navigationIV.setPadding(
                    getPaddingSize(guidelinePosition),
                    navigationIV.getPaddingTop(),
                    navigationIV.getPaddingRight(),
                    navigationIV.getPaddingBottom()
            );
        }

        return this;
    }

    // 0 selects the small guideline, 1 the large one; any other value falls back to the small one from the app resources
    private int getPaddingSize(int guidelinePosition)
    {
        int guideline = R.dimen.small_guideline;

        Resources resources;

        switch (guidelinePosition)
        {
            case 0:
                resources = context.getResources();
                break;
            case 1:
                resources = context.getResources();
                guideline = R.dimen.large_guideline;
                break;
            default:
                resources = App.getInstance().getResources();
        }

        // getDimensionPixelSize rounds the dimension to whole pixels for the current density.
        return resources.getDimensionPixelSize(guideline);
    }

    /**
     * These getters return null after release, since unbinding clears the fields.
     */
    @Override
    public TextView getNavigationMenuText()
    {
        return navigationMenuTV;
    }

    @Override
    public ImageView getNavigationMenuIcon()
    {
        return navigationMenuIV;
    }

    @Override
    public ImageView getNavigationIcon()
    {
        return navigationIV;
    }

    @Override
    public TextView getSubtitleView()
    {
        return subtitleTV;
    }

    @Override
    public TextView getTitleView()
    {
        return titleTV;
    }

    public void release()
    {
        // Does nothing before a binding exists; a second release makes the generated binding throw
        // IllegalStateException.
        if(unbinder != null)
            unbinder.unbind();
    }
}
