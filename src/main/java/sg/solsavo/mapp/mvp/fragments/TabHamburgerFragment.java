/*
 * Shows the menu tab: a profile header filled from the cached user and a list of menu items in a
 * TabHamburgerLayout whose clicks go to the main activity. The presenter delivers items through
 * loadMenuItems, which may run before or after the views exist, so onViewCreated pushes the stored
 * list again. The MenuView callbacks open the matching screens, and the new-trade item offers its
 * sub-items in a list dialog. Edits made on the profile screen come back through onActivityResult
 * and update the header in place.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.presenter.TabHamburgerPresenter;
import trade.views.MenuView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.dialog_view_holders.DialogMenuItemViewHolder;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.custom_views.TabHamburgerLayout;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.ListDialogBuilder;
import sg.solsavo.mapp.custom_views.dialog.list.DialogViewHolder;
import sg.solsavo.mapp.mvp.activities.DraftsActivity;
import sg.solsavo.mapp.mvp.activities.EditProfileActivity;
import sg.solsavo.mapp.mvp.activities.MetalNewsActivity;
import sg.solsavo.mapp.mvp.activities.NewTradeActivity;
import sg.solsavo.mapp.mvp.activities.SearchActivity;
import sg.solsavo.mapp.mvp.activities.TcSimpleChooserActivity;
import sg.solsavo.mapp.mvp.activities.TradesActivity;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.pojos.PrivacyItem;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class TabHamburgerFragment extends TabBaseFragment<MenuView, TabHamburgerPresenter>
        implements MenuView, TabHamburgerLayout.ItemClickListener {

    /**
     * These views are assigned by TabHamburgerFragment_ViewBinding; they are null before binding
     * and after unbind.
     */
    TabHamburgerLayout hamburgerLayout;

    ImageView headerHamburgerTabPicIv;

    TextView headerHamburgerTabName;

    TextView headerHamburgerTabPosition;

    /**
     * Reads the user from UserCache each time it is called. The title goes through
     * UiUtils.orEmpty, while the full name is set as is.
     */
    private void populateHeader() {
        User user = UserCache.getUser();
        headerHamburgerTabName.setText(user.getFullName());
        headerHamburgerTabPosition.setText(UiUtils.orEmpty(user.getTitle()));
        ImageLoader.loadPicture(user.getPicture(), headerHamburgerTabPicIv);
    }

    // ------ MVP Presenter creation ------ //

    @Override
    public TabHamburgerPresenter createPresenter() {
        return new TabHamburgerPresenter();
    }

    /**
     * The extras and menu item id are packed into the arguments by the inherited withMenuItemId.
     */
    public static TabHamburgerFragment newInstance(Bundle extras, String menuItemId) {
        TabHamburgerFragment f = new TabHamburgerFragment();
        f.setArguments(withMenuItemId(extras, menuItemId));
        return f;
    }

    @Override
    public void loadMenuItems(List<MenuItem> items) {
        super.loadMenuItems(items);
        // The layout may not be bound yet, or may already be unbound, so it is only updated when
        // present; onViewCreated applies the stored list later.
        if (hamburgerLayout != null) hamburgerLayout.setItems(menuItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_hamburger, inflater, container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback runs with the returned profile data. The new picture path is loaded first;
        // when the picture was removed, the placeholder is set after that load call. Only the
        // title text changes here, not the name.
        EditProfileActivity.handleResult(requestCode, resultCode, data, profData -> {
            ImageLoader.loadImage(profData.picturePath, headerHamburgerTabPicIv);
            if (profData.isProfilePicRemoved)
                headerHamburgerTabPicIv.setImageResource(R.drawable.ic_placeholder_user);
            headerHamburgerTabPosition.setText(profData.titleText);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are bound by now, so items that loadMenuItems stored earlier are shown even
        // though it skipped the null layout.
        hamburgerLayout.setItems(menuItems);
        hamburgerLayout.setOnItemClickListener(this);

        populateHeader();
    }

    @Override
    public void onItemClicked(MenuItem item) {
        // Every item click is passed to the main activity view unchanged.
        mainActivityView.openMenuItem(item);
    }

    /**
     * Keeps only supported sub-items. With exactly one, the listener runs at once with position 0
     * and no dialog appears. Otherwise a cancellable list dialog is built, including when the
     * filtered list is empty.
     */
    void showSubItemsDialog(MenuItem item, DialogViewHolder.ItemClickListener<MenuItem> listener) {
        List<MenuItem> itemList = MenuItem.getSupportedItems(item.getItems());
        //If only one sub-item, no need to show dialog, just call onclick
        if (itemList.size() == 1) {
            listener.onItemClick(itemList.get(0), 0);
            return;
        }

        ListDialogBuilder dialogBuilder = AppDialog.listBuilder();
        dialogBuilder.setItemLayoutRes(R.layout.dialog_item_menu_item);
        dialogBuilder.setCanceledOnTouchOutside(true);
        dialogBuilder.setListCancelable(true);
        dialogBuilder.setItemList(itemList);
        // The dialog title is the parent item's name in upper case, using the default locale.
        dialogBuilder.setListTitle(item.getName().toUpperCase());
        // Each row holder gets the total row count and the same listener as the one-item shortcut.
        dialogBuilder.setViewHolderFactory(view -> new DialogMenuItemViewHolder(
                view, itemList.size(), listener
        ));
        dialogBuilder.build(getActivity());
    }

    //Menu Items actions
    @Override
    public void onNewTradeSelected(MenuItem item) {
        showNewTradeOptions(item);
    }

    @Override
    public void onQualityTemplatesSelected(MenuItem item) {
        TcSimpleChooserActivity.launch(getActivity(),
                TcSimpleChooserActivity.AdditionalData.create(getString(R.string.quality_templates)),
                ApiAction.GET_ALL_QUALITY_TEMPLATES,
                PrivacyItem.class);
    }

    @Override
    public void onDraftsSelected(MenuItem item) {
        DraftsActivity.start(getActivity());
    }

    @Override
    public void onMetalNewsSelected(MenuItem item) {
        openMetalNews(item);
    }

    @Override
    public void onTradesSelected(MenuItem item) {
        // Guests go to the trades screen with explicit arguments from the activity; other users
        // use the context-only overload.
        if (UserCache.getUser().isGuest()) TradesActivity.startTrades(getActivity(), 0, 1);
        else TradesActivity.startTrades(getContext());
    }

    @Override
    public void onSearchSelected(MenuItem item) {
        SearchActivity.start(getContext());
    }

    @Override
    public void onHelpDeskSelected(MenuItem item) {
        mainActivityView.openHelpDesk();
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        // Items without a dedicated callback are left to the presenter.
        presenter.onMenuItemSelected(item);
    }

    void openMetalNews(MenuItem item) {
        MetalNewsActivity.start(getContext(), MetalNewsActivity.getNewsTitle(item));
    }

    void showNewTradeOptions(MenuItem item) {
        // Dispatches on the chosen sub-item's key: "new_trade_buy" starts NewTradeActivity with 2
        // and "new_trade_sell" with 1; any other key does nothing. For example, picking sell from
        // a two-item dialog calls NewTradeActivity.start(context, 1).
        showSubItemsDialog(item, (i, pos) -> {
            switch (i.getKey()) {
                case "new_trade_buy":
                    NewTradeActivity.start(getContext(), 2);
                    break;
                case "new_trade_sell":
                    NewTradeActivity.start(getContext(), 1);
                    break;
            }
        });
    }

    /**
     * The fragment itself is passed to start, and results reaching onActivityResult are handed to
     * EditProfileActivity.handleResult.
     */
    public void onEditClicked() {
        EditProfileActivity.start(this);
    }

}
