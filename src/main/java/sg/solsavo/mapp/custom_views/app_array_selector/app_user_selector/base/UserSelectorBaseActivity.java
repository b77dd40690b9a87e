/*
 * Abstract activity where the user picks several users: typing into a tokenizer input drives a
 * presenter search, and each chosen user appears as a token. The presenter's selected list holds
 * the selection, and the token listeners, adapter selection flags and presenter calls here keep
 * tokens, list rows and that list in step. Intent extras supply the ids, the token limit and any
 * earlier selection. On destroy, the selection is written into the data model and posted on the
 * RxBus. Subclasses supply the title, the adapter and the token refresh.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import app.adapters.list.BaseUserSelectorAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.custom_views.array_selector.user.UserArrayData;
import sg.solsavo.mapp.custom_views.array_selector.user.UserSelectorView;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenBuilder;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.Token;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenizerInput;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenItem;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenInsertListener;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input.UserTokenController;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input.UserTokenItem;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input.UserTokenViewHolder;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.UiUtils;

public abstract class UserSelectorBaseActivity<P extends UserSelectorPresenter>
        extends BaseApiActivity<UserSelectorView, P>
        implements UserSelectorView, UserTokenViewHolder.TokenClickListener {

    AppToolbar tb;
    protected TokenizerInput ti;
    RecyclerView rv;
    TextView noResultsTv;

    /**
     * Read from intent extras in onCreate, where a missing extra yields -1 rather than null, so
     * both hold a value once onCreate has run.
     */
    Long sellerCompanyId;
    Long qualityTemplateId;

    private UserTokenController tc;
    /**
     * Replaced by the model passed under ARRAY_DATA_MODEL_KEY when present; its valid flag records
     * whether the screen was left through onCancel.
     */
    private UserArrayData dataModel = new UserArrayData();

    private EndlessRecyclerScrollListener loadMoreListener;

    // Fields
    private ApiCallback requestCallback;
    /**
     * Package-visible so UserLoadMoreListener can create and reuse it for page loads.
     */
    ApiCallback usersCallback;

    BaseUserSelectorAdapter adapter;

    /**
     * Set by a token click so the text change that click causes does not start a search; cleared
     * by the debounced handler or after 400 ms.
     */
    boolean ignoreNextChange;

    /**
     * Defaults to 20 when the intent has no ArraySelector.MaxTokenCount extra.
     */
    protected int maxTokenCount;
    private String maxTokenError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_user_selector);

        sellerCompanyId = getIntent().getLongExtra("UserSelectorActivity.SellerCompanyId", -1);
        qualityTemplateId = getIntent().getLongExtra("UserSelectorActivity.QualityTemplateId", -1);
        maxTokenCount = getIntent().getIntExtra("ArraySelector.MaxTokenCount", 20);
        maxTokenError = getIntent().getStringExtra("ArraySelector.MaxTokenError");

        tc = new UserTokenController(this, this);
        ti.setTokenController(tc);

        // Precondition: the launching intent carries extras, since getExtras() is called here
        // without a null check.
        if(getIntent().getExtras().containsKey("ARRAY_DATA_MODEL_KEY")) {
            dataModel = ((UserArrayData) getIntent().getExtras().getSerializable("ARRAY_DATA_MODEL_KEY"));
        }

        if (dataModel != null) {
            // Marked invalid up front; only onCancel sets it back to true, so leaving through the
            // back arrow posts a model that is still invalid.
            dataModel.setValid(false);
        }

        requestCallback = new ApiCallbackImpl();

        // The adapter must exist before setupTokenizer, whose click listener and search binding
        // use it.
        adapter = createAdapter();
        rv.setAdapter(adapter);

        setupLoadMore();
        setupTokenizer();

        ToolbarBuilder tbb = tb.getToolbarBuilder();

        // The menu icon acts as confirm: it stays hidden until a token change shows it, and
        // pressing it marks the model valid before finishing.
        tbb.setNavigationMenuIconClickListener(this::onCancel);

        tbb.setNavigationIconClickListener(v -> {
            UIUtil.hideKeyboard(this);
            finish();
        });

        tbb.setTitle(getTitleRes());
        tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.GONE);

        tc.focusEditText();
    }

    protected abstract int getTitleRes();

    protected abstract BaseUserSelectorAdapter createAdapter();

    protected abstract void refreshTokens();

    // Helper Methods
    private UserTokenItem[] buildTokens() {
        // Turns the incoming users into tokens and also adds each one to the presenter's selected
        // list, so preselected users count as selected; returns null when there is no model or no
        // user list.
        if (dataModel != null && dataModel.getUsers() != null) {
            UserTokenItem[] tokens = new UserTokenItem[dataModel.getUsers().size()];
            for (int i = 0; i < dataModel.getUsers().size(); i++) {
                tokens[i] = UserTokenItem.of(dataModel.getUsers().get(i));
                presenter.addSubscription(tokens[i]);
            }
            return tokens;
        }
        return null;
    }

    private void setupLoadMore() {
        // setUsers calls this after every first-page result, and this guard stops each search from
        // adding another scroll listener to the list.
        if (loadMoreListener != null) {
            return;
        }

        loadMoreListener = new UserLoadMoreListener(this, (LinearLayoutManager) rv.getLayoutManager());
        rv.addOnScrollListener(loadMoreListener);
    }

    private void setupTokenizer() {
        TokenBuilder builder = ti.getTokenBuilder();

        builder.withAddListener((text, container) -> {
            // A typed token is added only if the input's validation passes, and only then is the
            // confirm icon shown.
            if (ti.validateNow()) {
                container.addToken(Token.ofString(text));
                tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.VISIBLE);
            }
        });

        builder.withInsertListener((TokenInsertListener) (o, container) -> {
            // Picking an inserted item empties the container and drops that user from the
            // presenter's selection before the subclass refreshes the tokens.
            container.clear();
            tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.VISIBLE);
            presenter.removeSelected((UserTokenItem) o);
            refreshTokens();
        });

        builder.withClickListener((o, v, container) -> {
            // skip the search triggered by the text change that follows a token click
            ignoreNextChange = true;
            container.removeTokenView(v);

            tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.VISIBLE);

            UserTokenItem rtti = (UserTokenItem) o;
            presenter.removeSelected(rtti);
            adapter.setUserSelected(rtti.getValue(), false);
            // Clears the flag after 400 ms even when no text change arrives to consume it, so a
            // later search is not skipped.
            App.getInstance().getMainHandler().postDelayed(() -> ignoreNextChange = false, 400);

            refreshTokens();
        });

        builder.build();
        builder.withClearEnabled(true);
        builder.withLabel(maxTokenError);
        builder.withMaxTokens(maxTokenCount);

        builder.withTokens(buildTokens());

        ti.getEditTextProvider().getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // The search waits for 200 ms without further typing, so typing "abc" quickly gives one
        // search for "abc" rather than three; each search goes through presenter.search and
        // restarts at page 1.
        RxTextView.textChanges(ti.getEditTextProvider().getEditText())
                .doOnEach(event -> {
                    String str = ti.getPreCheckModifier().apply(event.getValue().toString());
                })
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(charSequence -> {
                    if (ignoreNextChange) {
                        ignoreNextChange = false;
                        return;
                    }

                    presenter.search(
                            sellerCompanyId,
                            qualityTemplateId,
                            charSequence.toString(),
                            requestCallback
                    );
                })
                .subscribe();

        UiUtils.bindSearchResultsToField(this, adapter, ti.getEditTextProvider().getEditText(), rv);
    }

    // Listeners
    private void onCancel(View v) {
        dataModel.setValid(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs on each exit, including the back arrow and onCancel, so subscribers receive the
        // current selection together with the valid flag set by that exit.
        dataModel.setUsers(presenter.getSelectedUsers());
        RxBus.getInstance().post(dataModel);
        super.onDestroy();
    }

    @Override
    public void removeUserAt(int user) {
        noResultsTv.setVisibility(View.GONE);
    }

    @Override
    public void onTokenClick(UserTokenViewHolder holder) {
        // Only one token stays selected: all tokens are deselected, then the clicked one is
        // toggled from its earlier state, so clicking an already selected token leaves none
        // selected.
        boolean isSelected = holder.isSelected();
        for (TokenItem tokenItem : ti.getTokenContainer().getTokens()) {
            tokenItem.setSelected(false);
        }

        holder.setSelected(!isSelected);

        if (holder.isSelected() && !KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            UIUtil.showKeyboard(this, ti.getEditTextProvider().getEditText());
        }
    }

    // MVP Impl
    @Override
    public void addUser(User user) {
        tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.VISIBLE);

        ti.getTokenContainer().addToken(UserTokenItem.of(user));
    }

    @Override
    public void removeUser(User user) {
        tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.VISIBLE);

        ti.getTokenContainer().removeToken(UserTokenItem.of(user));
    }

    @Override
    public void clearUsers() {
        // Resets the endless-scroll page counter when a new search starts, so paging begins again
        // from the first page.
        if (loadMoreListener != null) {
            loadMoreListener.reset();
        }
    }

    @Override
    public void setUsers(List<User> users) {
        adapter.replaceItems(users);
        // The no-results text embeds the current query: searching "ann" with no hits shows
        // no_search_results formatted with "ann".
        noResultsTv.setVisibility(users.size() == 0 ? View.VISIBLE : View.GONE);
        noResultsTv.setText(String.format(ResourceUtils.getString(R.string.no_search_results), ti.getEditTextProvider().getEditText().getText().toString()));

        // Runs after every first page, but does nothing once the listener exists, because of the
        // guard in setupLoadMore.
        setupLoadMore();
    }

    @Override
    public void showEmptyState() {
        adapter.clearItems();
    }

    @Override
    public void showUsers(List<User> users) {
        // Later pages are appended here, whereas setUsers replaces the whole list for page 1.
        adapter.appendItems(users);
    }
}
