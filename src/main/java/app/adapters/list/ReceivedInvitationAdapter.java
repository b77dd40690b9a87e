/*
 * Adapter for OfferNotification invitation rows that stores its three listeners as final fields
 * and passes them to every ReceivedInvitationViewHolder. Accept and details are item click
 * listeners, while decline is an item range listener, so declines arrive through a different
 * callback type. The lists start empty, and rows use the received invitation layout with the
 * loader footer.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.base.ItemAdapter;
import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.received_invitation_request.ReceivedInvitationViewHolder;
import sg.solsavo.mapp.pojos.OfferNotification;

public class ReceivedInvitationAdapter extends FilterableFooterAdapter<OfferNotification, ReceivedInvitationViewHolder> {

    private final ItemAdapter.OnItemRangeListener<OfferNotification> declineListener;
    private final ItemAdapter.OnItemClickListener<OfferNotification> acceptListener;
    private final ItemAdapter.OnItemClickListener<OfferNotification> detailsListener;

    /**
     * The parameters come in the order accept, decline, details, and the holder receives them in
     * that same order. Accept and details share a type, so passing them in swapped order still
     * compiles and silently swaps their roles.
     */
    public ReceivedInvitationAdapter(
            ItemAdapter.OnItemClickListener<OfferNotification> acceptListener,
            ItemAdapter.OnItemRangeListener<OfferNotification> declineListener,
            ItemAdapter.OnItemClickListener<OfferNotification> detailsListener) {
        super();
        this.acceptListener = acceptListener;
        this.declineListener = declineListener;
        this.detailsListener = detailsListener;
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
    }

    @Override
    protected ReceivedInvitationViewHolder createItemViewHolder(View view) {
        return new ReceivedInvitationViewHolder(view, acceptListener, declineListener, detailsListener);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_received_invitation_request;
    }
}
