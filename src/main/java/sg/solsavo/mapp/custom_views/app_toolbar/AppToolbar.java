/*
 * Compound toolbar view: it inflates app_toolbar into itself, wraps the children in a ViewHolder,
 * then applies XML attributes in a fixed order before recycling them. After construction callers
 * change the toolbar through that same ViewHolder, seen either as a ToolbarBuilder or as
 * ToolbarViews, and the holder's bindings are released when the view leaves the window.
 */
package sg.solsavo.mapp.custom_views.app_toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.FontCache;

public class AppToolbar extends RelativeLayout
{
    private ViewHolder viewHolder;
    private FontCache fonts;

    public AppToolbar(Context context)
    {
        this(context, null);
    }

    public AppToolbar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AppToolbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Created before the attributes are applied, since the menu text typeface comes from it.
        this.fonts = new FontCache(context);

        // Inflated with attachToRoot true, so the layout's root hangs directly under this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.app_toolbar, this, true);
        viewHolder = new ViewHolder(view);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppToolbar, 0, 0);

        // The try/finally recycles the array even when an apply step throws.
        try
        {
            applyNavigationIcon(styledAttributes);
            applyMenuIcon(styledAttributes);
            applyMenuText(styledAttributes);
            applyTitle(styledAttributes);
            applySubtitle(styledAttributes);
            applyNavigationPadding(styledAttributes);
            applyMenuPadding(styledAttributes);
        }
        finally
        {
            styledAttributes.recycle();
        }
    }

    private void applyMenuPadding(TypedArray styledAttributes)
    {
        // A missing value gives 0, which getPaddingSize turns into the small guideline.
        int menuPadding = styledAttributes.getInteger(0, 0);
        viewHolder.setNavigationMenuPadding(menuPadding);
    }

    private void applyNavigationIcon(TypedArray styledAttributes)
    {
        int navigationIcon = styledAttributes.getResourceId(3, 0);

        // A resource id of 0 means none was given, so the layout's own icon stays.
        if(navigationIcon != 0)
            viewHolder.setNavigationIcon(navigationIcon);
    }

    private void applyMenuIcon(TypedArray styledAttributes)
    {
        int menuIcon = styledAttributes.getResourceId(1, 0);

        if(menuIcon != 0)
            viewHolder.setNavigationMenuIcon(menuIcon);
    }

    private void applyMenuText(TypedArray styledAttributes)
    {
        int menu_text = styledAttributes.getResourceId(2, 0);

        if(menu_text != 0)
        {
            viewHolder.setNavigationMenuText(menu_text);
            // The typeface is set only when menu text comes from XML.
            viewHolder.getNavigationMenuText().setTypeface(fonts.getTypeface(FontCache.FontStyle.OpenSans_Semibold));
        }
    }

    private void applyNavigationPadding(TypedArray styledAttributes)
    {
        int navigationPadding = styledAttributes.getInteger(4, 0);
        viewHolder.setNavigationPadding(navigationPadding);
    }

    private void applySubtitle(TypedArray styledAttributes)
    {
        String subtitle = styledAttributes.getString(5);

        // A null or empty subtitle leaves the subtitle view untouched, unlike the title below.
        if(subtitle != null && !subtitle.isEmpty())
            viewHolder.setSubtitleText(subtitle);
    }

    private void applyTitle(TypedArray styledAttributes)
    {
        String title = styledAttributes.getString(6);
        // Applied even when null, which still makes the title view visible.
        viewHolder.setTitleText(title);

        // Titles are all caps unless XML sets this flag to false.
        boolean titleAllCaps = styledAttributes.getBoolean(7, true);
        viewHolder.setTitleAllCaps(titleAllCaps);
    }

    public ToolbarBuilder getToolbarBuilder()
    {
        return viewHolder;
    }

    public ToolbarViews getToolbarViews()
    {
        return viewHolder;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unbinding nulls the holder's view fields, so its null-guarded setters called later do
        // nothing.
        viewHolder.release();

        super.onDetachedFromWindow();
    }
}
