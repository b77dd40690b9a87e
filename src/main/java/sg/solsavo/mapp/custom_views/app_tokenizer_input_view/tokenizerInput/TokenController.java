package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedList;

import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.RowLayout;
import sg.solsavo.mapp.utils.ToastHelper;
import sg.solsavo.mapp.utils.InputUtils;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * Runs a token input: chips in a RowLayout, followed by a trailing EditText as the last child.
 * initialize must run before any builder or token call, since config and the views are set there.
 */
public abstract class TokenController<H extends TokenItem>
    implements TokenContainer, TokenBuilder, EditTextProvider {

    TextView labelTextView;

    RowLayout rowLayout;

    EditText editText;

    TextView errorTextView;

    View bottomLine;

    ScrollView scrollView;

    RelativeLayout rowLayoutContainer;

    LinearLayout scrollViewFirstChild;

    TokenizerConfig config;

    ListenerDispatcher callback;

    ViewGroup container;

    Context context;

    /**
     * Unused by the methods here.
     */
    private final int defaultMode = 1;

    Unbinder unbinder;

    GestureDetector gestureDetector;

    private PublishSubject<String> textSubject;

    LinkedList<H> tokens = new LinkedList<>();

    /**
     * Gets the view holders of all current tokens
     *
     * @return LinkedList<H> list of token view holders
     */
    @Override
    public LinkedList<H> getTokens() {
        return tokens;
    }

    public TokenController( final Context context) {
        this.context = context;
    }

    /**
     * Creates a new view holder used to hold a {@code TokenItem}.
     *
     * @param inflater  the {@link LayoutInflater} to inflate the layout
     * @param container the parent view that will contain the {@code TokenItem}
     * @return a new {@code ViewHolder} instance
     */
    protected abstract H createViewHolder(final LayoutInflater inflater, final ViewGroup container);

    /**
     * Removes the start margin of the row container and the start padding of the input.
     *
     * @return the Token Builder
     */
    @Override
    public TokenBuilder build() {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowLayoutContainer.getLayoutParams();
        params.setMarginStart(0);
        rowLayoutContainer.setLayoutParams(params);

        editText.setPadding(0, editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());

        return this;
    }

    /**
     * Sets the label from a string resource.
     *
     * @param labelRes the string resource of the label
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withLabel(int labelRes) {
        withLabel(UiUtils.getString(labelRes));
        return this;
    }

    /**
     * Sets the hint of the controller.
     *
     * @param hint the hint to display
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withHint(String hint) {
        config.setHint(hint);
        return this;
    }

    /**
     * Sets the {@code TokenAddListener}.
     *
     * @param listener the listener to set
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withAddListener(TokenAddListener listener) {
        config.setTokenItem(listener);
        return this;
    }

    /**
     * Sets the {@link TokenInsertListener}.
     *
     * @param listener the {@code TokenInsertListener}
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withInsertListener(TokenInsertListener listener) {
        config.setInsertListener(listener);
        return this;
    }

    /**
     * Sets a separator to use to create the token that will be sent to the controller in the
     * onTokenAdded callback.
     *
     * @param separator the separator character to use
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withSeparator(char separator) {
        config.setSeparator(separator);
        return this;
    }

    /**
     * Sets the maximum number of tokens this controller should contain.
     *
     * @param maxTokens the maximum number of tokens to allow
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withMaxTokens(int maxTokens) {
        config.setMaxTokens(maxTokens);
        return this;
    }

    /**
     * Sets the clear flag; when enabled, the text watcher is set up.
     *
     * @param clearEnabled the clear flag
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withClearEnabled(boolean clearEnabled) {
        config.setClearEnabled(clearEnabled);
        if (clearEnabled) {
            setupTextWatcher();
        }
        return this;
    }

    /**
     * Sets the {@code TokenClickListener}.
     *
     * @param listener the {@code TokenClickListener}.
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withClickListener(TokenClickListener listener) {
        config.setClickListener(listener);
        return this;
    }

    /**
     * Sets the read-only flag.
     *
     * @param readOnly the read-only flag
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withReadOnly(boolean readOnly) {
        config.setReadOnly(readOnly);
        return this;
    }

    /**
     * Adds multiple tokens to the view
     *
     * @param tokens the tokens to add
     * @return the Token Builder
     */
    @Override
    public TokenBuilder withTokens(Token... tokens) {
        if (tokens != null) {
            for (Token token : tokens) {
                addToken(token);
            }
        }
        return this;
    }

    /**
     * Removes a token view from the row layout and drops its view holder.
     *
     * @param view the token view
     */
    @Override
    public void removeTokenView(View view) {
        if (view == null) {
            return;
        }
        // Hidden first, so a layout pass running before removal skips it.
        view.setVisibility(View.GONE);
        rowLayout.removeView(view);
        removeTokenFor(view);
        updateHint();
        callback.onDismiss();
    }

    /**
     * Adds the token unless it is rejected as a duplicate or the token limit is reached.
     *
     * @param token the token to add
     */
    @Override
    public void addToken(Token token) {
        if (config.isReadOnly()) {
            clearSelection();
        }

        if (canAddToken(token)) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against the container for layout params, without being attached to it.
            final H viewHolder = createViewHolder(inflater, container);
            bindViewHolder(viewHolder, token, callback);
            tokens.add(viewHolder);
            // Inserted before the EditText, so it stays the last child.
            rowLayout.addView(viewHolder.getView(), getInsertIndex());
            // The text is cleared whether or not the token is accepted.
            editText.setText("");
            // Not handed to the insert listener: pickers drop the user of the token it gets.
            updateHint();
            scrollToBottom();
        } else {
            editText.setText("");
        }
    }

    /**
     * Binds the token to {@code TokenItem}
     *
     * @param viewHolder the {@code H} view holder to bind with
     * @param token the token to bind
     * @param callback the {@code ListenerDispatcher}
     */
    protected abstract void bindViewHolder(H viewHolder, final Token token, ListenerDispatcher callback);

    /**
     * Gets the {@code EditText} view that the {@code TokenContainer} provides.
     *
     * @return the {@code EditText}
     */
    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * Removes the token view from the container.
     *
     * @param token the token to remove
     */
    @Override
    public void removeToken(Token token) {
        // Only the first matching token is removed.
        for (H viewHolder : tokens) {
            if (viewHolder.getToken().equals(token)) {
                removeTokenView(viewHolder.getView());
                break;
            }
        }
    }

    /**
     * Gets an array of token strings.
     *
     * @return the string array of tokens
     */
    @Override
    public String[] getTokenStrings() {
        final String[] values = new String[tokens.size()];
        for (int i = 0; i < tokens.size(); i++) {
            values[i] = tokens.get(i).getToken().getDisplayText();
        }
        return values;
    }

    /**
     * Clears the last token from the view.
     */
    @Override
    public void clear() {
        // The last token sits just before the EditText, which is the last child.
        if (hasTokens()) {
            final View token = rowLayout.getChildAt(getLastTokenIndex());
            if (token != null) {
                removeTokenView(token);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Internal Methods
    ///////////////////////////////////////////////////////////////////////////

    void initialize(View rootView) {

        // The binding sets the view fields, which the setup calls below use, so it has to come
        // first.
        container = (ViewGroup) rootView;
        unbinder = ButterKnife.bind(this, container);

        config = new TokenizerConfig();
        callback = new ListenerDispatcher(config);
        textSubject = PublishSubject.create();

        gestureDetector = new GestureDetector(rootView.getContext(), new TapGestureListener(this));

        setupScrollTouch();
        setupKeyListener();
        setupEditorActions();

    }

    private void removeTokenFor(View tokenView) {
        final int index = getIndexOfViewHolderFor(tokenView);
        if (index != -1) {
            tokens.remove(index);
        }
    }

    private boolean canAddToken(Token token) {
        // Duplicates are refused only when clear is enabled; the limit is checked in every case.
        boolean canAdd = (!config.isClearEnabled() || !containsToken(token));
        // Uses equality, not >=, so a maximum already passed never blocks further adds.
        if (tokens.size() == config.getMaxTokens()) {
            notifyLimitReached();
            canAdd = false;
        }
        return canAdd;
    }

    private void updateHint() {
        editText.setHint(hasTokens() ? "" : config.getHint());
    }

    private int getIndexOfViewHolderFor(View tokenView) {
        int index = -1;
        for (int i = 0; i < tokens.size(); i++) {
            // The last match wins; views are not expected to repeat.
            if (tokens.get(i).getView().equals(tokenView)) {
                index = i;
            }
        }
        return index;
    }

    private void notifyLimitReached() {
        callback.onLimitReached();
        if (config.getLimitMessage() != null) {
            ToastHelper.getInstance().show(config.getLimitMessage(), Toast.LENGTH_LONG);
        }
    }

    public boolean hasTokens() {
        return tokens.size() > 0;
    }


    private void setupEditorActions() {
        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The trimmed text goes to the add callback, which decides whether a token is
                // made; empty text is passed too.
                final String token = editText.getText()
                    .toString()
                    .trim();
                callback.onTokenAdded(token, this);
                return true;
            }
            return false;
        });
    }

    private void setupKeyListener() {
        editText.setOnKeyListener((view, keyCode, event) -> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL: // Backspace key code
                    // Backspace on an empty field removes the last token, or in read-only mode
                    // acts as a click on the selected one.
                    if (event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.getText()
                        .toString()
                        .isEmpty() && hasTokens()) {
                        if (config.isReadOnly()) {
                            for (H tokenViewHolder : tokens) {
                                if (tokenViewHolder.getToken().isSelected()) {
                                    callback.onTokenClicked(tokenViewHolder.getToken(), tokenViewHolder.getView(),
                                        this);
                                    return true;
                                }
                            }
                        }
                        callback.onTokenRemoved(tokens.getLast()
                            .getToken());
                        return true;
                    }
                // Falls through from the DEL case when its condition fails; either way it returns
                // false.
                default:
                    break;
            }
            return false;

        });
    }

    private void setupScrollTouch() {
        scrollView.setOnTouchListener((view, motionEvent) -> {

            // Only a single tap on the scroll area focuses the field and shows the keyboard; other
            // gestures go on to the scroll view.
            if (gestureDetector.onTouchEvent(motionEvent)) {
                editText.setSelection(editText.getText()
                    .length());
                editText.requestFocusFromTouch();
                InputUtils.showKeyboard(editText);
                return true;
            }

            return false;
        });
    }

    private void setupTextWatcher() {
        RxTextView.beforeTextChangeEvents(editText)
            .doOnNext(value -> {
                if (hasTokens()) {
                    // Reacts to empty text while a token is selected: the selected token is
                    // reported as clicked, and the text is reset.
                    if (value.after() == 0) {
                        for (H tokenViewHolder : tokens) {
                            if (tokenViewHolder.getToken().isSelected()) {
                                callback.onTokenClicked(tokenViewHolder.getToken(), tokenViewHolder.getView(),
                                    this);

                                editText.setText(value.text());
                                editText.setSelection(value.text()
                                    .length());
                                break;
                            }
                        }
                    } else {
                        clearSelection();
                    }
                }
            })
            .subscribe();

        // Any touch on the rows clears the selection; returning false lets the touch continue.
        rowLayout.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                clearSelection();
            }
            return false;
        });
    }

    private void scrollToBottom() {
        // Delayed so that the scroll runs after the new chip is laid out; the null check covers
        // views unbound in the meantime.
        container.postDelayed(() -> {
            if (scrollView != null) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 50);
    }

    private boolean clearSelection() {
        for (H tokenViewHolder : tokens) {
            if (tokenViewHolder.isSelected()) {
                tokenViewHolder.setSelected(false);
                return true;
            }
        }
        return false;
    }

    public boolean containsToken(Token token) {
        if (tokens.size() > 0) {
            for (H viewHolder : tokens) {
                if (viewHolder.getToken().equals(token)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String processInput(String token) {
        // At the limit, typed text is dropped and the limit is reported.
        if (!token.isEmpty() && tokens.size() == config.getMaxTokens()) {
            this.editText.setText("");
            notifyLimitReached();
            token = "";
        }
        // Text is forwarded only while the subject has subscribers.
        if (textSubject.hasObservers()) {
            textSubject.onNext(token);
        }

        // A token is made only when the text ends with the separator.
        if (endsWithDelimiter(token)) {
            final String tokenText = trimDelimiter(token);
            editText.setSelection(editText.getText()
                .length());
            addTextToken(tokenText.trim());
            token = "";
        }
        scrollToBottom();
        return token;
    }

    public boolean endsWithDelimiter(String token) {
        // Needs at least two characters, so a separator on its own does not make an empty token.
        return token.length() > 1 && (token.charAt(token.length() - 1) == config.getSeparator());
    }

    public String trimDelimiter(String token) {
        return token.substring(0, token.length() - 1);
    }

    public void addTextToken(String valueVal) {
        callback.onTokenAdded(valueVal, this);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Getter
    ///////////////////////////////////////////////////////////////////////////

    public TextView getErrorTextView() {
        return errorTextView;
    }

    /**
     * Index of the last token view
     *
     * @return the index
     */
    public int getLastTokenIndex() {
        // One less than the insert index: the EditText is the last child.
        return (rowLayout.getChildCount() - 1) - 1;
    }

    /**
     * To insert a view into the row layout at the end of the tokens, but before the editText view
     *
     * @return the index
     */
    public int getInsertIndex() {
        // Child count less one, which is the position just before the EditText.
        return rowLayout.getChildCount() - 1;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    @Override
    public TokenBuilder withLabel(String label) {
        this.config.setLabel(label);
        labelTextView.setText(label);

        return this;
    }

    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void focusEditText(){
        editText.requestFocus();
    }

    public PublishSubject<String> getTextSubject() {
        return textSubject;
    }
}
