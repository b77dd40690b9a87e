/*
 * Binds one trade to a list row whose layout and fields depend on an integer mode. Modes 0 and 3
 * show a compact layout with creator info, modes 1 and 2 show the trader with seller and buyer
 * info, and mode 4 (drafts) hides the trader and adds a drop-down action menu. The header layout
 * is set once in the constructor, while bind fills the fields. Click handlers read the formatter
 * that bind stores from a non-null trade. Menu picks pass through a PublishSubject before reaching
 * the action listener.
 */
package sg.solsavo.mapp.adapters.view_holder.trade_view_holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import app.adapters.list.TradeAdapter;
import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;
import sg.solsavo.mapp.pojos.item_trade.ItemTradeFormatter;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class TradeDetailsViewHolder extends SimpleViewHolder<ItemTrade> implements MultiSpinner.OnSpinnerEventsListener, AdapterView.OnItemSelectedListener {

    private final TraderViewDelegate delegate;

    private TradeAdapter.SelectListener clickListener;
    private TradeAdapter.ActionListener actionListener;

    private ItemTrade trade;
    private ItemTradeFormatter formatter;

    private int mode;

    private PublishSubject<Integer> selectionSubject;

    public TradeDetailsViewHolder(View view, final TradeAdapter.SelectListener clickListener, TradeAdapter.ActionListener actionListener, int mode) {
        super(view);

        delegate = TraderViewDelegate.create(view);

        delegate.generalContainerRL.setOnClickListener(view1 -> onContainerClick());

        this.clickListener = clickListener;
        this.actionListener = actionListener;
        this.mode = mode;

        selectionSubject = PublishSubject.create();
        // The first position the spinner reports is dropped, so only later picks hide the menu and
        // notify the action listener; stream errors are only printed.
        selectionSubject.skip(1L).subscribe((Consumer<Integer>) index -> hideSpinnerAndNotify(index.intValue()), (Consumer<Throwable>) Throwable::printStackTrace);

        delegate.spinner.setOnItemSelectedListener(this);

        delegate.menuIV.setOnClickListener(v -> onMenuClick());

        // Must run after mode is assigned, because the layout choice and the drafts menu both
        // depend on it.
        setupHeader();
    }

    /**
     * The same menu_item layout serves the closed view and the drop-down rows; this holder is
     * registered for open and dismiss events so it can hide the spinner again.
     */
    private void setupSpinner(int array) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(delegate.spinner.getContext(),
                R.layout.menu_item, UiUtils.getStringArray(array));

        spinnerArrayAdapter.setDropDownViewResource(R.layout.menu_item);
        delegate.spinner.setAdapter(spinnerArrayAdapter);
        delegate.spinner.setSpinnerEventsListener(this);
    }

    /**
     * Without permission nothing is loaded, and the image views keep whatever they last showed;
     * updateUserVisibility hides that area instead.
     */
    private void loadAvatars(String userImage, String companyImage) {
        if (canViewOthers()) {
            ImageLoader.loadUserAndGroupImages(
                    userImage, companyImage, delegate.userIV, delegate.companyIV);
        }
    }

    private void updateUserVisibility() {
        // GONE removes the user image and text from the layout, so they take no space.
        int visibility = canViewOthers() ? View.VISIBLE : View.GONE;

        delegate.userImageContainerRL.setVisibility(visibility);
        delegate.userInfoTV.setVisibility(visibility);
    }

    private void hideSpinnerAndNotify(int item) {
        delegate.spinner.setVisibility(View.INVISIBLE);
        notifyAction(item);
    }

    private void setupHeader() {
        updateUserVisibility();
        switch (mode) {
            case 0:
            case 3:
                delegate.showCompactLayout();
                break;
            case 1:
            case 2:
                delegate.showTraderVisible();
                break;
            case 4:
                // drafts
                delegate.showTraderHidden();

                setupDraftsMenu();
                break;
            default:
                break;
        }
    }

    private void setupDraftsMenu() {
        setupSpinner(R.array.drafts_menu);
    }

    /**
     * The position is the index into the drafts_menu string array, passed with the trade
     * unchanged.
     */
    private void notifyAction(int position) {
        if (null != actionListener) {
            actionListener.onItemAction(formatter.getItem(), position);
        }
    }

    private void bindOfferInfo() {
        delegate.typeInfoTV.setText(formatter.getTypeLabel());
        delegate.qualityInfoTV.setText(formatter.getQualityText());
        delegate.quantityInfoTV.setText(formatter.getQuantityText());
        delegate.basisInfoTV.setText(formatter.getBasesText());
        delegate.offerToTitleTV.setText(formatter.getRecipientPrefix());
        delegate.offerToInfoTV.setText(formatter.getMemberText());
        delegate.createdInfoTV.setText(formatter.getDateText());
    }

    private void bindCounterInfo() {
        // Modes 1 and 2 pair the seller's picture with the seller company's picture.
        loadAvatars(trade.getSellerPicture(), trade.getSellerCompanyPicture());
        delegate.userInfoTV.setText(formatter.getSellerText());
        delegate.traderInfoTV.setText(formatter.getBuyerText());
        delegate.dealInfoTV.setText(formatter.getNameTypeText());
        bindTermsInfo();
    }

    private void bindOtherInfo() {
        // Modes 0 and 3 pair the creator's picture with the seller company's picture.
        loadAvatars(trade.getCreatedByPicture(), trade.getSellerCompanyPicture());
        delegate.userInfoTV.setText(formatter.getCreatedByText());
        delegate.dealInfoTV.setText(formatter.getNameTypeText());
        bindTermsInfo();
    }

    private void bindTermsInfo() {
        delegate.qualityInfoTV.setText(formatter.getQualityText());
        delegate.quantityInfoTV.setText(formatter.getQuantityText());
        delegate.basisInfoTV.setText(formatter.getBasesText());

        delegate.validityTV.setText(formatter.getValidityText());
    }

    private boolean canViewOthers() {
        // The permission is read from the cached user on each call, so it reflects the user at the
        // time of binding.
        return UserCache.getUser().canViewOthersOffers();
    }

    private void onContainerClick() {
        if (null != clickListener) {
            clickListener.onItemSelected(formatter.getItem(), mode);
        }
    }

    private void bindByMode() {
        // Mode groups match setupHeader, so each layout gets the fields it shows; other modes bind
        // nothing.
        switch (mode) {
            case 0:
            case 3:
                bindOtherInfo();
                break;
            case 1:
            case 2:
                bindCounterInfo();
                break;
            case 4:
                bindOfferInfo();
                break;
            default:
                break;
        }
    }

    private void onMenuClick() {
        // The drop-down is opened first and the spinner then made visible. Hiding the selected
        // view keeps the closed spinner's label from showing behind the list.
        delegate.spinner.performClick();
        delegate.spinner.setVisibility(View.VISIBLE);
        if (delegate.spinner.getSelectedView() != null) {
            delegate.spinner.getSelectedView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onSpinnerOpened(MultiSpinner spinner) {
        // do nothing
    }

    @Override
    public void onSpinnerDismissed(MultiSpinner spinner) {
        // INVISIBLE hides the spinner but keeps its space, so the row layout does not shift.
        spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bind(ItemTrade trade) {
        this.trade = trade;

        // With a null trade, the previous formatter and the previous view contents stay as they
        // were.
        if (null != this.trade) {
            this.formatter = trade.getFormatter();
            bindByMode();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        selectionSubject.onNext(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }
}
