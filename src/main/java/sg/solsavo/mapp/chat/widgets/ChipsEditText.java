/*
 * Keeps an ordered list of chips and renders each one as "label, " text under its own span,
 * followed by whatever the user types as a search query. renderChips rebuilds the whole text from
 * the list. TokenWatcher reacts to edits: typing after the last chip reports the current token to
 * the SearchListener, while a deletion first restores and selects the last chip, and the next
 * deletion removes it. Taps are mapped to text offsets, and a tap inside a chip span selects that
 * chip. selectedChip is the state shared by touch handling and the watcher.
 */
package sg.solsavo.mapp.chat.widgets;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChipsEditText extends AppCompatEditText {
  /**
   * Source of truth for the chips; the visible text is derived from it. removeChip swaps in a new
   * list, so a list returned earlier by getTokensList stops tracking later changes.
   */
  protected List<Chip> chips;
  MultiAutoCompleteTextView.Tokenizer tokenizer;
  protected SpannableString placeholderText;
  private int minimalFilterLength = 1;
  private SearchListener searchListener;
  /**
   * Set by a tap on a chip or by the first deletion after the last chip; the next shrink of the
   * text removes it. Only resetSelection clears it.
   */
  private Chip selectedChip;

  public ChipsEditText(Context context) {
    super(context);
    initialize();
  }

  public ChipsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public ChipsEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize();
  }

  private float clampHorizontal(float x) {
    x = Math.max(0, x - getTotalPaddingLeft());
    x = Math.min(getWidth() - getTotalPaddingRight() - 1, x) + (float) getScrollX();
    return x;
  }

  /**
   * Uses the platform lookup from API 14 and the manual line and offset lookup below that, then
   * backs the offset off over free spaces toward the nearest character or chip.
   */
  private int getOffsetAt(float x, float y) {
    int offset;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      offset = getOffsetForPosition(x, y);
    } else {
      offset = getLineOffsetAt(x, y);
    }
    offset = backOffToTokenBoundary(offset);
    return offset;
  }

  private int getOffsetOnLine(int line, float x) {
    x = clampHorizontal(x);
    return getLayout().getOffsetForHorizontal(line, x);
  }

  private static int indexIfNotSpace(Editable context, int i) {
    if (context.charAt(i) != ' ') {
      return i;
    } else {
      return -1;
    }
  }

  /**
   * Uses a half-open [start, end) test, so an offset just past a chip's trailing space does not
   * belong to that chip. Returns null when no span matches, including for offset -1.
   */
  private Chip getChipAt(int cursorOffsetToQuery) {
    Editable text = getText();
    Chip[] chips = text.getSpans(0, getText().length(), Chip.class);

    for (int i = 0; i < chips.length; ++i) {
      Chip chip = chips[i];
      int spanStart = getChipStart(chip);
      int spanEnd = getChipEnd(chip);
      if (cursorOffsetToQuery >= spanStart && cursorOffsetToQuery < spanEnd) {
        return chip;
      }
    }

    return null;
  }

  private int getLineAt(float y) {
    int padding = getTotalPaddingTop();
    y = Math.max(0.0F, y - (float)padding);
    y = Math.min((float)(getHeight() - getTotalPaddingBottom() - 1), y) + (float)getScrollY();
    return getLayout().getLineForVertical((int)y);
  }

  private int getLineOffsetAt(float x, float y) {
    Layout layout = getLayout();
    if (layout == null) {
      return -1;
    } else {
      int line = this.getLineAt(y);
      return this.getOffsetOnLine(line, x);
    }
  }

  /**
   * max is the length without trailing spaces, and an offset at or past it is returned unchanged.
   * Otherwise walks left while the position is a space that no chip covers, stopping on a
   * non-space, on a chip, or at -1.
   */
  private int backOffToTokenBoundary(int caretPosition) {
    Editable text = getText();
    int max = text.length();

    for(int l = max - 1; l >= 0; --l) {
      if (text.charAt(l) != ' ') {
        break;
      }
      --max;
    }

    if (caretPosition >= max) {
      return caretPosition;
    } else {
      text = getText();

      for(; caretPosition >= 0; --caretPosition) {
        if (indexIfNotSpace(text, caretPosition) != -1) {
          break;
        }

        Chip chip = getChipAt(caretPosition);
        if (chip != null) {
          break;
        }
      }

      return caretPosition;
    }
  }

  private int getChipEnd(Chip chip) {
    return getText().getSpanEnd(chip);
  }

  private int getChipStart(Chip chip) {
    return getText().getSpanStart(chip);
  }

  private Chip selectChip(Chip chip) {
    setSelection(getChipStart(chip), getChipEnd(chip));
    return chip;
  }

  private void resetSelection() {
    setSelection(getText().length());
    selectedChip = null;
  }

  public void addChip(Chip chip) {
    chips.add(chip);
    renderChips();
  }

  public boolean containsChip(Chip chip) {
    for (Iterator iterator = chips.iterator(); iterator.hasNext(); ) {
      Chip token = (Chip) iterator.next();
      if (token.getId() == chip.getId()) {
        return true;
      }
    }

    return false;
  }

  /**
   * For "Ann, Bo" with the caret at 7, the comma tokenizer starts the token at 5, so "Bo" is
   * reported. Does nothing without a listener.
   */
  void updateSearch() {
    if (searchListener == null) {
      return;
    }
    if (isSearchActive()) {
      CharSequence content = getText();
      int end = getSelectionEnd();
      int start = tokenizer.findTokenStart(content, end);
      searchListener.onSearchTextChanged(content.subSequence(start, end).toString());
    } else {
      searchListener.onSearchCleared();
    }
  }

  /**
   * Keeps every chip whose id differs, so all chips sharing the given id are dropped. It then
   * re-renders and moves the caret to the end.
   */
  public void removeChip(Chip chip) {
    List<Chip> removedChips = new ArrayList<Chip>();

    Iterator iterator = chips.iterator();
    while (iterator.hasNext()) {
      Chip token = (Chip) iterator.next();
      if (token.getId() != chip.getId()) {
        removedChips.add(token);
      }
    }

    chips = removedChips;
    renderChips();
    resetSelection();
  }

  private class TokenWatcher implements TextWatcher {
    private boolean lengthShrank;
    private int previousLength;

    private TokenWatcher() {
    }

    public void afterTextChanged(Editable text) {
      if (lengthShrank = previousLength > text.length()) {
        if (selectedChip != null) {
          removeChip(selectedChip);
          ChipsEditText.this.setSelection(ChipsEditText.this.getText().length());
          return;
        }

        // For "Ann, Bo, " a backspace leaves "Ann, Bo,". The token after the comma is empty, so no
        // search is active; renderChips restores the text, whose setText re-enters this watcher as
        // a growth, and "Bo, " becomes selected.
        if(!isSearchActive() && !chips.isEmpty()){
          renderChips();
          Chip last = chips.get(chips.size() - 1);
          ChipsEditText.this.selectChip(last);
          selectedChip = last;
          return;
        }
      }

      updateSearch();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      previousLength = s.length();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
  }

  /**
   * True when at least minimalFilterLength characters lie between the comma tokenizer's token
   * start and the caret. False when there is no caret or no tokenizer.
   */
  public boolean isSearchActive() {
    Editable content = getText();
    int end = getSelectionEnd();
    if (end >= 0 && tokenizer != null) {
      int start = tokenizer.findTokenStart(content, end);
      return end - start >= getMinimalFilterLength();
    } else {
      return false;
    }
  }

  protected void initialize() {
    chips = new ArrayList<Chip>();
    placeholderText = new SpannableString("");
    tokenizer = new MultiAutoCompleteTextView.CommaTokenizer();
    addTextChangedListener(new TokenWatcher());
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  public void renderChips() {
    SpannableStringBuilder text = new SpannableStringBuilder();
    Iterator iterator = chips.iterator();

    while (iterator.hasNext()) {
      Chip chip = (Chip) iterator.next();
      String span = chip.getLabel() + ", ";
      text.append(span);
      // Exclusive at both ends, so text typed at either edge of a chip is not absorbed
      // into its span.
      text.setSpan(chip, text.length() - span.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    setText(text);
    if (getText().length() > 0) {
      setSelection(getText().length());
    }
  }

  public int getMinimalFilterLength() {
    return minimalFilterLength;
  }

  public List<Chip> getTokensList() {
    return chips;
  }

  /**
   * The superclass handles the touch first. On release, a tap inside a chip selects its whole
   * span; any other release moves the caret to the end and clears selectedChip.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = super.onTouchEvent(event);
    boolean chipTapped = false;
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP) {
      int offset = getOffsetAt(event.getX(), event.getY());
      Chip query = getChipAt(offset);
      if (query != null) {
        selectChip(query);
        selectedChip = query;
        handled = true;
        chipTapped = true;
      }
    }
    if (action == MotionEvent.ACTION_UP && !chipTapped) {
      resetSelection();
    }
    return handled;
  }

  public void setMinimalFilterLength(int minimalFilterLength) {
    this.minimalFilterLength = minimalFilterLength;
  }

  public void setSearchListener(SearchListener searchListener) {
    this.searchListener = searchListener;
  }

  public interface Chip {
    long getId();

    String getLabel();
  }

  public interface SearchListener {
    void onSearchCleared();

    void onSearchTextChanged(String text);
  }
}
