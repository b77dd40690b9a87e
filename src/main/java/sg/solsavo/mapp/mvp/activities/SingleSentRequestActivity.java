/*
 * Loads one sent request by the id in the start intent and shows its details. onCreate finds every
 * view by id, wires the toolbar, delete and offer buttons, then asks the presenter. The presenter
 * answers through showNotification, which stores the item for the buttons, and through
 * onNotificationDeleted. The delete button sends the stored item's itemId; the offer button opens
 * the offer screen as if from an approval push.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.presenter.SingleSentRequestPresenter;
import app.tabs.TabRouter;
import trade.views.PagedItemView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.pojos.notification.NotificationItem;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * One sent "ask to be invited" request (push 24): the offer asked about and the answer. The
 * request can be deleted; once approved, its offer opens from here.
 */
public class SingleSentRequestActivity extends BaseApiActivity<PagedItemView, SingleSentRequestPresenter>
        implements PagedItemView {

    /**
     * Holds the request id; start and onCreate both use -1 when it is absent.
     */
    static final String KEY_REQUEST_ID = "sg.solsavo.mapp.mvp.activities.SingleSentRequestActivity_id";

    /**
     * Row status of an approved request (OfferSearchViewHolder's numbering).
     */
    private static final int STATUS_APPROVED = 3;
    /**
     * Push type of an approved request; the offer opens as from that push.
     */
    private static final int APPROVED_TYPE = 25;

    AppToolbar tb;
    View content;
    TextView dealTV;
    TextView ownerTV;
    TextView wantToTV;
    TextView qualityTV;
    TextView tonnageTV;
    TextView timingTV;
    TextView validityTV;
    TextView statusTV;
    Button deleteBtn;
    Button offerBtn;

    private NotificationItem request;

    public static void start(Context context, Long requestId) {
        Intent intent = new Intent(context, SingleSentRequestActivity.class);
        // A null id is sent as -1, the same default onCreate reads, so both cases load id -1.
        intent.putExtra(KEY_REQUEST_ID, requestId == null ? -1L : requestId);
        context.startActivity(intent);
    }

    @Override
    public SingleSentRequestPresenter createPresenter() {
        return new SingleSentRequestPresenter(getLocalClient(), getErrorHandler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_single_sent_request);
        // Views are looked up right after setLayout, which must have inflated them.
        tb = findViewById(R.id.single_sent_request_tb);
        content = findViewById(R.id.single_sent_request_content);
        dealTV = findViewById(R.id.single_sent_request_deal_tv);
        ownerTV = findViewById(R.id.single_sent_request_owner_tv);
        wantToTV = findViewById(R.id.single_sent_request_want_to_tv);
        qualityTV = findViewById(R.id.single_sent_request_quality_tv);
        tonnageTV = findViewById(R.id.single_sent_request_tonnage_tv);
        timingTV = findViewById(R.id.single_sent_request_timing_tv);
        validityTV = findViewById(R.id.single_sent_request_validity_tv);
        statusTV = findViewById(R.id.single_sent_request_status_tv);
        deleteBtn = findViewById(R.id.single_sent_request_delete_btn);
        offerBtn = findViewById(R.id.single_sent_request_offer_btn);

        tb.getToolbarBuilder().setNavigationIconClickListener(view -> finish());
        deleteBtn.setOnClickListener(view -> {
            // Does nothing until showNotification has stored a non-null item.
            if (request != null) presenter.deleteNotification(request.itemId);
        });
        offerBtn.setOnClickListener(view -> {
            // Both a loaded item and its offerId are needed; the button is visible only for
            // approved requests.
            if (request != null && request.offerId != null) {
                ReceivedSentOfferActivity.startFromNotification(this, APPROVED_TYPE, request.offerId);
            }
        });
        presenter.loadSentRequest(getIntent().getLongExtra(KEY_REQUEST_ID, -1L));
    }

    @Override
    public void showNotification(NotificationItem notification) {
        // Stored before the null check, so a null answer leaves both buttons doing nothing.
        request = notification;
        if (notification == null) return;
        // Example: status 3 shows the deal name, owner line and offer button; any other status
        // passes null to orNotSpecified for the deal and hides the owner line and the button.
        boolean approved = notification.status == STATUS_APPROVED;
        // The offer's name and owner are only known once the request is approved.
        dealTV.setText(UiUtils.orNotSpecified(approved ? notification.dealName : null));
        ownerTV.setVisibility(approved ? View.VISIBLE : View.GONE);
        // The owner text is filled even while hidden; both names fall back through orNotSpecified.
        ownerTV.setText(String.format("%s, %s", UiUtils.orNotSpecified(notification.userName),
                UiUtils.orNotSpecified(notification.companyName)));
        wantToTV.setText(UiUtils.orNotSpecified(notification.negotiationTypeDisplayName));
        qualityTV.setText(notification.getQualityName());
        tonnageTV.setText(UiUtils.orNotSpecified(notification.tonnageRange));
        timingTV.setText(UiUtils.orNotSpecified(notification.timing));
        validityTV.setText(NotificationItem.formatValidity(notification));
        statusTV.setText(UiUtils.orNotSpecified(notification.statusDisplayName));
        offerBtn.setVisibility(approved ? View.VISIBLE : View.GONE);
        // Content is shown only after every field is filled; a null item returns before this.
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationDeleted() {
        TabRouter.refreshTabs();
        finish();
    }
}
