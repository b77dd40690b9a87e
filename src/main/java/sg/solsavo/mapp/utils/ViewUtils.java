/*
 * Assorted view helpers. They find an activity's content root, set the visibility of up to three
 * views, and open a URL in a Custom Tab with the primary color. They also style a
 * SwipeRefreshLayout and turn on uniform auto-size text.
 */
package sg.solsavo.mapp.utils;

import android.app.Activity;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.solsavo.mapp.R;

public class ViewUtils {

    public static View getContentView(Activity activity) {
        // The first child of the content frame is the root of the layout the activity set as its
        // content.
        return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static void setVisibilityAll(int visibility, View view1, View view2, View view3) {
        // Null views are skipped, so callers can pass fewer than three.
        if (view1 != null) view1.setVisibility(visibility);
        if (view2 != null) view2.setVisibility(visibility);
        if (view3 != null) view3.setVisibility(visibility);
    }

    public static void openCustomTab(AppCompatActivity activity, Uri url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The toolbar color must be set on the builder before build, since the built intent
        // carries it.
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        CustomTabsIntent intent = builder.build();
        intent.launchUrl(activity, url);
    }

    public static void applyRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        // The spinner colors come from UiUtils.getGradientColors, and its background comes from
        // colorPrimaryHighlighted.
        swipeRefreshLayout.setColorSchemeResources(UiUtils.getGradientColors());
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(swipeRefreshLayout.getContext(), R.color.colorPrimaryHighlighted));
    }

    public static void setAutoSizeText(TextView... textViews) {
        for(TextView textView : textViews) {
            // Text shrinks to fit, between 2 sp and 14 sp in 1 sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 2, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }
}
