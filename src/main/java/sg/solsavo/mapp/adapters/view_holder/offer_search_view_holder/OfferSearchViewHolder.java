/*
 * Renders a NotificationItem into one offer search row and forwards the row's clicks to an
 * OfferSearchActionListener. The constructor binds the view delegate once, and every later bind
 * reuses it, so each bind resets the visibility of the views it relies on. bind picks the spec
 * layout for status 3 and the search layout otherwise, then sets the unread marker and validity
 * text. It then lets OfferSearchStyle restyle the action area by status, and last replaces the
 * click handlers so they capture the item just bound.
 */
package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

import android.view.View;

import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.notification.NotificationItem;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.SafeExecutor;

public class OfferSearchViewHolder extends SimpleViewHolder<NotificationItem>{

    /**
     * Created and bound once per holder; every bind writes into the same views, so state from a
     * previous item stays until overwritten.
     */
    private OfferSearchViewDelegate viewDelegate;
    /**
     * Each click handler wraps its call in SafeExecutor.runIfNonNull with this listener.
     */
    private OfferSearchActionListener listener;
    /**
     * Called directly by dispatchAction with no null check, so a null value makes bind throw a
     * NullPointerException.
     */
    private OfferSearchStyle callbacks;

    public OfferSearchViewHolder(View itemView, OfferSearchActionListener listener, OfferSearchStyle callbacks) {
        super(itemView);
        this.listener =  listener;
        this.callbacks = callbacks;
        viewDelegate = new OfferSearchViewDelegate();
        viewDelegate.bindView(itemView);
    }

    /**
     * Maps each status 1 to 7 to one style method; any other value, such as 0 or 8, goes to
     * hideStatus. Status 1 shows the invite choices instead of a status look.
     */
    private void dispatchAction(NotificationItem notification) {
        switch (notification.status) {
            case 1: callbacks.showInviteChoices(viewDelegate); break;
            case 2: callbacks.applyPending(viewDelegate); break;
            case 3: callbacks.applyApproved(viewDelegate); break;
            case 4: callbacks.applyDeclined(viewDelegate); break;
            case 5: callbacks.applyCanceled(viewDelegate); break;
            case 6: callbacks.applyDeleted(viewDelegate); break;
            case 7: callbacks.applyIgnored(viewDelegate); break;
            default: callbacks.hideStatus(viewDelegate);
        }
    }

    /**
     * Handlers are replaced on every bind, so a recycled holder reports the item it currently
     * shows, not an earlier one.
     */
    private void bindClicks(NotificationItem notification) {
        viewDelegate.actionBtn1.setOnClickListener(v ->
                SafeExecutor.runIfNonNull(listener, () -> {
                    // The action is read from the button's tag at click time; a tag that is not an
                    // OfferSearchAction makes the cast throw ClassCastException.
                    listener.onAction(notification, (OfferSearchAction) v.getTag());
                }));

        viewDelegate.actionBtn2.setOnClickListener(v ->
                SafeExecutor.runIfNonNull(listener, () -> {
                    listener.onAction(notification, (OfferSearchAction) v.getTag());
                }));

        viewDelegate.specOuterLayout.setOnClickListener(v ->
                SafeExecutor.runIfNonNull(listener, () -> {
                    listener.onAction(notification, OfferSearchAction.OPEN_DETAILS);
                }));

        // Runs after setOnClickListener because setting a listener makes an Android view clickable
        // again; for status 3 the layout stays clickable and opens details.
        if(!(notification.status == 3)) {
            viewDelegate.specOuterLayout.setClickable(false);
        }

    }


    /**
     * Example: userName "Ann", companyName "Acme", dealName "Copper" gives "Ann, Acme" on one line
     * and "Copper" on the next.
     */
    private String formatSpecText(NotificationItem notification) {
        return String.format("%s, %s\n%s", notification.userName, notification.companyName, notification.dealName);
    }

    /**
     * Used for status 3: shows the quality in the value style plus the combined spec line, and
     * hides the want-to, tonnage, timing and region rows.
     */
    private void showSpecDetails(NotificationItem notification) {
        viewDelegate.showMetalValue();
        viewDelegate.metalTv.setText(notification.getQualityName());
        viewDelegate.approvedSpecTv.setVisibility(View.VISIBLE);
        viewDelegate.approvedSpecTv.setText(formatSpecText(notification));
        viewDelegate.wandTo.setVisibility(View.GONE);
        viewDelegate.tonnage.setVisibility(View.GONE);
        viewDelegate.timing.setVisibility(View.GONE);
        viewDelegate.region.setVisibility(View.GONE);
    }

    /**
     * Makes visible again every row that showSpecDetails hides, which a recycled holder needs
     * after showing a status 3 item.
     */
    private void showSearchDetails(NotificationItem notification) {
        viewDelegate.showMetalWithTitle();
        viewDelegate.approvedSpecTv.setVisibility(View.GONE);
        viewDelegate.wandTo.setVisibility(View.VISIBLE);
        viewDelegate.metal.setVisibility(View.VISIBLE);
        viewDelegate.tonnage.setVisibility(View.VISIBLE);
        viewDelegate.timing.setVisibility(View.VISIBLE);
        viewDelegate.region.setVisibility(View.VISIBLE);

        String negotiationTypeName = notification.negotiationTypeDisplayName;
        // With no display name, selfNegotiationTypeId 2 gives the buy label and any other id gives
        // the sell label.
        if (negotiationTypeName == null || negotiationTypeName.isEmpty()) {
            negotiationTypeName = notification.selfNegotiationTypeId
                    == 2 ? ResourceUtils.getString(R.string.search_type_buy) : ResourceUtils.getString(R.string.search_type_sell);
        }

        viewDelegate.wantToTv.setText(negotiationTypeName);
        viewDelegate.metalTv.setText(notification.getQualityName());
        viewDelegate.tonnageTv.setText(notification.tonnageRange);
        viewDelegate.timingTv.setText(notification.timing);
        viewDelegate.regionTv.setText(notification.regionName);
    }

    @Override
    public void bind(NotificationItem notification) {
        if (notification.status == 3) {
            showSpecDetails(notification);
        } else {
            showSearchDetails(notification);
        }

        // notificationStatus is boxed, so the null check comes before the comparison to avoid an
        // unboxing NullPointerException; only the value 1 shows the marker.
        viewDelegate.unreadIv.setVisibility(
                notification.notificationStatus != null && notification.notificationStatus == 1
                        ? View.VISIBLE : View.GONE
        );

        final String validityTextCopy = NotificationItem.formatValidity(notification);
        viewDelegate.replyByTv.setText(validityTextCopy);

        dispatchAction(notification);
        bindClicks(notification);
    }
}
