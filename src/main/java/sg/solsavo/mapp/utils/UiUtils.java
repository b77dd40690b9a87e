package sg.solsavo.mapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;

/**
 * Static helpers for resources, texts and small view chores. The resource lookups without a
 * Context use the application instance.
 */
public class UiUtils {

    /**
     * Debug log line; nothing is done with the message beyond writing it to logcat.
     */
    public static void ignore(String tag, String message) {
        if (message != null) {
            Log.d(tag, message);
        }
    }

    /**
     * Blocks the calling thread for the given number of milliseconds. An interrupt ends the wait
     * early and keeps the thread's interrupted flag set.
     */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    public static String getString2(int resId) {
        return getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return App.getInstance().getResources().getStringArray(resId);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.getInstance(), colorRes);
    }

    /**
     * Null when the id does not name a drawable.
     */
    public static Drawable getDrawable(int resId) {
        try {
            return ContextCompat.getDrawable(App.getInstance(), resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Colour resources of the swipe-to-refresh progress animation.
     */
    public static int[] getGradientColors() {
        return new int[]{R.color.colorPrimary, R.color.blue, R.color.colorAccent};
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Only the first row of a list gets a top margin of defaultDp; the other rows get none.
     */
    public static void setTopMarginWithDefault(int position, View itemView, int defaultDp) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = position == 0 ? dpToPx(defaultDp) : 0;
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Tints every compound drawable of the text view with the given colour resource.
     */
    public static void tintCompoundDrawables(TextView textView, int colorRes) {
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                DrawableCompat.setTint(drawable.mutate(), color);
            }
        }
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                DrawableCompat.setTint(drawable.mutate(), color);
            }
        }
    }

    /**
     * Background of an input section: the normal one when the input is valid, the error one
     * otherwise.
     */
    public static int getSectionBackground(boolean isValid) {
        return isValid ? R.drawable.section_background : R.drawable.section_background_error;
    }

    /**
     * Background of an input section that marks a value changed by the counterpart.
     */
    public static int getChangedSectionBackground(boolean isChanged) {
        return isChanged ? R.drawable.section_background_changed : R.drawable.section_background;
    }

    public static String getNotSpecified() {
        return getString(R.string.not_specified);
    }

    /**
     * The text, or the "not specified" text when it is null or blank.
     */
    public static String orNotSpecified(String text) {
        return text == null || text.trim().isEmpty() ? getNotSpecified() : text;
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String emptyIfNull(String text) {
        return orEmpty(text);
    }

    /**
     * A copy of the list without the entries equal to id.
     */
    public static List<Long> withoutId(List<Long> ids, long id) {
        List<Long> result = new ArrayList<>();
        for (Long value : ids) {
            if (value == null || value != id) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * The string resource as a text whose whole length runs onClick when tapped; the text view
     * showing it needs a LinkMovementMethod.
     */
    public static SpannableString clickableText(Activity activity, int textRes, Runnable onClick) {
        SpannableString text = new SpannableString(activity.getString(textRes));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Opens the system settings page of this app, where the user can grant a refused permission.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Ties a result list to the search field whose id is given: see bindSearchResultsToField.
     * Views in resultViews that are not RecyclerViews are skipped.
     */
    public static void bindSearchResults(Activity activity, RecyclerView.Adapter<?> adapter, int searchFieldId,
                                         View[] resultViews) {
        View field = activity.findViewById(searchFieldId);
        if (!(field instanceof EditText)) {
            return;
        }
        for (View view : resultViews) {
            if (view instanceof RecyclerView) {
                bindSearchResultsToField(activity, adapter, (EditText) field, (RecyclerView) view);
            }
        }
    }

    /**
     * A new search text shows the results from the first item, and dragging the results hides the
     * keyboard of the search field.
     */
    public static void bindSearchResultsToField(Activity activity, RecyclerView.Adapter<?> adapter, EditText field,
                                                RecyclerView results) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter.getItemCount() > 0) {
                    results.scrollToPosition(0);
                }
            }
        });
        results.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * Disposed state of a whole made of parts: true when every part that is a Disposable is
     * disposed. Null parts and parts that are not Disposables do not hold it back.
     */
    public static boolean allActive(Object... parts) {
        for (Object part : parts) {
            if (part instanceof Disposable && !((Disposable) part).isDisposed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Disposes every part that is a Disposable; the others are skipped.
     */
    public static void disposeAll(Object... parts) {
        for (Object part : parts) {
            if (part instanceof Disposable) {
                ((Disposable) part).dispose();
            }
        }
    }
}
