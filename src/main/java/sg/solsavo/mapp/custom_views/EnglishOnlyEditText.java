/*
 * An edit text that drops characters outside a fixed allowed set and can also strip every space.
 * EnglishInputFilter stays appended to whatever filters are set, and only clearFilters removes it.
 * SpaceRemovingWatcher is attached only while spaces are disabled. When the soft keyboard hides,
 * the field gives up focus.
 */
package sg.solsavo.mapp.custom_views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sg.solsavo.mapp.R;

public class EnglishOnlyEditText extends AppCompatEditText implements KeyboardVisibilityEventListener {

  private InputFilter englishFilter;
  private boolean spaceEnabled = true;
  private TextWatcher spaceRemover = new SpaceRemovingWatcher();

  public EnglishOnlyEditText(Context context) {
    super(context);
    initialize(context, null, 0);
  }

  public EnglishOnlyEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs, 0);
  }

  public EnglishOnlyEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize(context, attrs, defStyle);
  }

  /**
   * Deletes every run of characters outside the allowed class: printable ASCII from space to
   * tilde, newline, and the listed escaped characters. isEnglishText tests the same class.
   */
  private String stripUnsupportedChars(String input) {
    return input.replaceAll("^$|[^ -~*{|}~\u20ac\u201a\u0192\u201e\u2026\u2020\u2021\u02c6\u2030\u0160\u2039\u0152\u2122\u0161\u0153\u017e\u0178\u00a9\u00a5\u00a3\u00a2\u00a8\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b7\u00b8\u00b9\u00ba\u20ac\u2019\u00b2\u2013\u00aa\u02b6\u02b7\u02b6\u02ac\u221a\u03c0\u00f7\u00d7\u00b6\u2206\\n]+", "");
  }

  private void initialize(Context context, AttributeSet attrs, int defStyle) {
    englishFilter = new EnglishInputFilter();
    applyStyledAttributes(context, attrs, defStyle);
    // Routes the current filters through the override below so the English filter gets appended. A
    // setFilters call made before englishFilter is assigned, such as one from the superclass
    // constructor, skips the append.
    setFilters(getFilters());
    // The posted runnable casts the context, so the view must be created with an Activity context.
    post(() -> KeyboardVisibilityEvent.setEventListener((Activity) getContext(), this));
  }

  /**
   * The empty string matches the ^$ branch, so deletions pass the filter unchanged.
   */
  private boolean isEnglishText(CharSequence source) {
    return source.toString().matches("^$|[ -~*{|}~\u20ac\u201a\u0192\u201e\u2026\u2020\u2021\u02c6\u2030\u0160\u2039\u0152\u2122\u0161\u0153\u017e\u0178\u00a9\u00a5\u00a3\u00a2\u00a8\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b7\u00b8\u00b9\u00ba\u20ac\u2019\u00b2\u2013\u00aa\u02b6\u02b7\u02b6\u02ac\u221a\u03c0\u00f7\u00d7\u00b6\u2206\\n]+");
  }

  private void applyStyledAttributes(Context context, AttributeSet attrs, int defStyle) {
    if (attrs != null) {
      TypedArray styledAttributes =
          context.obtainStyledAttributes(attrs, R.styleable.EnglishOnlyEditText, defStyle, 0);

      try {
        setSpaceEnabled(styledAttributes.getBoolean(0, true));
      } finally {
        styledAttributes.recycle();
      }
    }
  }

  public void clearFilters() {
    // Calls the superclass directly, so the English filter is removed along with the rest.
    super.setFilters(new InputFilter[0]);
  }

  @Override
  public void onVisibilityChanged(boolean visibility) {
    if (!visibility) {
      clearFocus();
    }
  }

  @Override
  public void setFilters(InputFilter[] filters) {
    List<InputFilter> filtersList = new ArrayList<InputFilter>(Arrays.asList(filters));
    // contains relies on EnglishInputFilter.equals treating every instance as equal, so repeated
    // calls never stack the filter.
    if (englishFilter != null && !filtersList.contains(englishFilter)) {
      filtersList.add(englishFilter);
    }
    super.setFilters(filtersList.toArray(filters));
  }

  public void setSpaceEnabled(boolean spaceEnabled) {
    // Adds or removes the watcher only when the setting actually flips, so it is never attached
    // twice.
    if (!spaceEnabled && this.spaceEnabled) {
      addTextChangedListener(spaceRemover);
    } else if (spaceEnabled && !this.spaceEnabled) {
      removeTextChangedListener(spaceRemover);
    }
    this.spaceEnabled = spaceEnabled;
  }

  private class EnglishInputFilter implements InputFilter {
    public boolean equals(Object other) {
      return other instanceof EnglishInputFilter ? true : super.equals(other);
    }

    @Override
    public CharSequence filter(
        CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Tests the whole source rather than start to end. Returning null keeps the input as typed;
      // otherwise the stripped string replaces it.
      return !isEnglishText(source) ? stripUnsupportedChars(source.toString()) : null;
    }
  }

  private class SpaceRemovingWatcher implements TextWatcher {
    private SpaceRemovingWatcher() {}

    public void afterTextChanged(Editable editable) {
      String withoutSpaces = editable.toString().replaceAll(" ", "");
      if (!editable.toString().equals(withoutSpaces)) {
        // setText runs this watcher again; the second pass finds no spaces and stops.
        setText(withoutSpaces);
        setSelection(withoutSpaces.length());
      }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}
  }
}
