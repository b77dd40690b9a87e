/*
 * Shows one received invitation row and reports its row click, menu selection and chat button
 * through ItemAdapter listeners. The constructor binds the delegate and attaches every handler
 * once. Each handler reads the viewModel field when the event fires, passing
 * OfferNotification.create() as the default, so callbacks get whichever item was bound last. bind
 * swaps in the new item's view model, fills texts and images, updates the pending indicator and
 * adjusts the top margin by adapter position. The menu spinner is shown only while its dropdown is
 * open: the menu icon opens it and onSpinnerClosed hides it again.
 */
package sg.solsavo.mapp.adapters.view_holder.received_invitation_request;

import android.view.View;
import android.widget.ArrayAdapter;

import app.recycler.base.ItemAdapter;
import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;
import sg.solsavo.mapp.pojos.NotificationViewModel;
import sg.solsavo.mapp.pojos.OfferNotification;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.image.ImageLoader;

/**
 * Used for binding values to the subview of layout
 */

public class ReceivedInvitationViewHolder extends SimpleViewHolder<OfferNotification> implements MultiSpinner.OnSpinnerEventsListener {

    /**
     * Set only inside bind and null before the first bind; bindInvitationDetails and
     * updateStatusIndicator use it without a null check, so they run only after it is assigned.
     */
    private NotificationViewModel viewModel;
    // binds all sub views from layout
    private final ReceivedInvitationRequestViewDelegate viewDelegate = new ReceivedInvitationRequestViewDelegate();

    public ReceivedInvitationViewHolder(View itemView,
                                        ItemAdapter.OnItemClickListener<OfferNotification> rootClickListener,
                                        ItemAdapter.OnItemRangeListener<OfferNotification> menuItemListener,
                                        ItemAdapter.OnItemClickListener<OfferNotification> sendMessageListener) {
        super(itemView);
        viewDelegate.bindView(itemView);

        // The position passed is getAdapterPosition() at click time, not the position the row had
        // when it was bound.
        viewDelegate.rootRL.setOnClickListener(v -> SafeExecutor.runIfNonNull(rootClickListener, () -> {
            rootClickListener.onItemClick(
                    SafeExecutor.callOrDefault(viewModel, OfferNotification.create(), () -> (OfferNotification) viewModel.getModel()),
                    getAdapterPosition());
        }));

        // The menu entries come from the received_invitations_menu_items string array, and
        // menu_item is used both for the closed view and for each dropdown row.
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(itemView.getContext(), R.layout.menu_item,
                        itemView.getResources().getStringArray(R.array.received_invitations_menu_items));
        adapter.setDropDownViewResource(R.layout.menu_item);
        viewDelegate.menuSpinner.setAdapter(adapter);
        // Registers this holder so onSpinnerClosed can hide the spinner after each use.
        viewDelegate.menuSpinner.setSpinnerEventsListener(this);
        // skip(1L) skips the first emission, which is the spinner's initial selection, so
        // menuItemListener receives only selections the user makes.
        viewDelegate.menuSpinner.selectionChanges().skip(1L)
                .subscribe((range) -> SafeExecutor.runIfNonNull(menuItemListener, () -> {
            menuItemListener.onItemRange(
                    SafeExecutor.callOrDefault(viewModel, OfferNotification.create(), () -> (OfferNotification) viewModel.getModel()),
                            range,
                            getAdapterPosition());
        }));

        // Opens the dropdown and makes the spinner visible, then hides its selected item view so
        // only the list shows, not the last chosen entry.
        viewDelegate.menuIV.setOnClickListener(v -> {
            viewDelegate.menuSpinner.performClick();
            viewDelegate.menuSpinner.setVisibility(View.VISIBLE);
            if (viewDelegate.menuSpinner.getSelectedView() != null) {
                viewDelegate.menuSpinner.getSelectedView().setVisibility(View.GONE);
            }
        });

        viewDelegate.chatBtn.setOnClickListener(v -> SafeExecutor.runIfNonNull(sendMessageListener, () -> {
            sendMessageListener.onItemClick(
                    SafeExecutor.callOrDefault(
                            viewModel, OfferNotification.create(), () -> (OfferNotification) viewModel.getModel()
                    ),
                    getAdapterPosition());
        }));
    }

    /**
     * The indicator is shown only for a pending invitation and hidden otherwise, which also resets
     * it on a recycled row.
     */
    private void updateStatusIndicator() {
        viewDelegate.statusIndicator.setVisibility(viewModel.isPending() ? View.VISIBLE : View.GONE);
    }

    private void bindInvitationDetails() {
        ImageLoader.loadUserAndGroupImages(viewModel.getSenderPicturePath(),
                viewModel.getSenderCompanyPicturePath(),
                viewDelegate.userImageIV, viewDelegate.userCompanyIV);

        viewDelegate.userInfoTV.setText(viewModel.getSenderName());
        viewDelegate.dealInfoTV.setText(viewModel.getDealName());
        viewDelegate.qualityInfoTV.setText(viewModel.getQualityName());
        viewDelegate.validityTV.setText(viewModel.getValidityText());
        viewDelegate.dealTypeTV.setText(viewModel.getTypeName());
    }


    @Override
    public void onSpinnerOpened(MultiSpinner spinner) {

    }

    @Override
    public void onSpinnerClosed(MultiSpinner spinner) {
        // Returns the spinner to INVISIBLE, undoing the VISIBLE set by the menu icon click; the
        // null check is on the delegate's spinner, while the view hidden is the one passed in.
        SafeExecutor.runIfNonNull(viewDelegate.menuSpinner, () -> spinner.setVisibility(View.INVISIBLE));
    }

    @Override
    public void bind(OfferNotification offerNotification) {
        super.bind(offerNotification);
        // Only a present item replaces viewModel and refreshes texts and the indicator; the margin
        // below is set either way.
        Maybe.of(offerNotification)
                .ifPresent(item -> {
                    viewModel = item.getViewModel();
                    bindInvitationDetails();
                    updateStatusIndicator();
                });
        // The margin depends on the adapter position, with 10 passed as the default value.
        UiUtils.setTopMarginWithDefault(getAdapterPosition(), itemView, 10);
    }
}
