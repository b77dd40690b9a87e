/*
 * Loads one received request by the id in the intent extras and shows its sender, offer details
 * and status. Approve, decline and block only ask the presenter, which calls showState with a
 * message. The action runs only if that dialog is confirmed and is reset on cancel or dismissal. A
 * successful approval reloads the request, so the new status shows and the answer buttons hide.
 * The chat and offer buttons also go through the presenter, which calls back onRequestSeen and
 * onRequestChanged to navigate. Every close refreshes the tabs.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.presenter.SingleReceivedRequestPresenter;
import app.tabs.TabRouter;
import trade.views.NewTradeNavigationView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.pojos.NotificationViewModel;
import sg.solsavo.mapp.pojos.OfferNotification;
import sg.solsavo.mapp.utils.image.ImageLoader;

/**
 * One received "ask to be invited" request (searches tab, push 23): who asked about which offer.
 * A pending request can be approved (the sender then receives the offer), declined, or declined
 * with the sender blocked, each after a confirmation; the sender can be chatted with and the offer
 * opened. The tabs refresh when the screen closes.
 */
public class SingleReceivedRequestActivity extends BaseApiActivity<NewTradeNavigationView, SingleReceivedRequestPresenter>
        implements NewTradeNavigationView {

    /**
     * Extra key for the request id; start writes it and onCreate reads it.
     */
    static final String KEY_REQUEST_ID = "sg.solsavo.mapp.mvp.activities.SingleReceivedRequestActivity_id";

    AppToolbar tb;
    View content;
    ImageView senderIV;
    ImageView senderCompanyIV;
    TextView senderTV;
    TextView typeTV;
    TextView dealTV;
    TextView qualityTV;
    TextView validityTV;
    TextView statusTV;
    Button approveBtn;
    Button declineBtn;
    Button blockBtn;
    Button chatBtn;
    Button offerBtn;

    /**
     * -1 when the extra is missing; it is still passed to the presenter.
     */
    private long requestId;
    private NotificationViewModel viewModel;

    public static void start(Context context, long requestId) {
        Intent intent = new Intent(context, SingleReceivedRequestActivity.class);
        intent.putExtra(KEY_REQUEST_ID, requestId);
        context.startActivity(intent);
    }

    @Override
    public SingleReceivedRequestPresenter createPresenter() {
        // The handler's success callback reloads this request. It reads presenter and requestId
        // when it fires, not when it is built.
        ApiRequest approval = getRequests().setOnSuccess(response -> presenter.loadReceivedRequest(requestId));
        return new SingleReceivedRequestPresenter(getLocalClient(), getErrorHandler(), approval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_single_received_request);
        tb = findViewById(R.id.single_received_request_tb);
        content = findViewById(R.id.single_received_request_content);
        senderIV = findViewById(R.id.single_received_request_sender_iv);
        senderCompanyIV = findViewById(R.id.single_received_request_sender_company_iv);
        senderTV = findViewById(R.id.single_received_request_sender_tv);
        typeTV = findViewById(R.id.single_received_request_type_tv);
        dealTV = findViewById(R.id.single_received_request_deal_tv);
        qualityTV = findViewById(R.id.single_received_request_quality_tv);
        validityTV = findViewById(R.id.single_received_request_validity_tv);
        statusTV = findViewById(R.id.single_received_request_status_tv);
        approveBtn = findViewById(R.id.single_received_request_approve_btn);
        declineBtn = findViewById(R.id.single_received_request_decline_btn);
        blockBtn = findViewById(R.id.single_received_request_block_btn);
        chatBtn = findViewById(R.id.single_received_request_chat_btn);
        offerBtn = findViewById(R.id.single_received_request_offer_btn);

        tb.getToolbarBuilder().setNavigationIconClickListener(view -> finish());
        approveBtn.setOnClickListener(view -> presenter.approveRequest());
        declineBtn.setOnClickListener(view -> presenter.declineRequest());
        blockBtn.setOnClickListener(view -> presenter.blockUser());
        // The chat button first marks the request seen; the chat itself opens in onRequestSeen.
        chatBtn.setOnClickListener(view -> presenter.markRequestSeen());
        // Opening the offer goes through the presenter, which answers in onRequestChanged.
        offerBtn.setOnClickListener(view -> presenter.notifyRequestChange());

        requestId = getIntent().getLongExtra(KEY_REQUEST_ID, -1L);
        presenter.loadReceivedRequest(requestId);
    }

    /**
     * Asks to confirm the action the presenter holds; only a confirmation sends it.
     */
    @Override
    public void showState(int messageId) {
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.runPendingAction())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> presenter.resetPendingAction())
                .setOnCancelListener(dialog -> presenter.resetPendingAction())
                .show();
    }

    @Override
    public void showViewModel(NotificationViewModel viewModel) {
        // Kept for onRequestSeen, which needs the offer id from its model.
        this.viewModel = viewModel;
        ImageLoader.loadUserAndGroupImages(viewModel.getSenderPicturePath(), viewModel.getSenderCompanyPicturePath(),
                senderIV, senderCompanyIV);
        senderTV.setText(viewModel.getSenderName());
        typeTV.setText(viewModel.getTypeName());
        dealTV.setText(viewModel.getDealName());
        qualityTV.setText(viewModel.getQualityName());
        validityTV.setText(viewModel.getValidityText());
        OfferNotification request = viewModel.getModel();
        // With no model, the status is empty.
        statusTV.setText(request == null ? "" : request.notificationStatusDisplayName);
        // Only a pending request can still be answered.
        int answers = viewModel.isPending() ? View.VISIBLE : View.GONE;
        approveBtn.setVisibility(answers);
        declineBtn.setVisibility(answers);
        blockBtn.setVisibility(answers);
    }

    @Override
    public void onDataLoaded() {
        // Shows the content once the presenter reports the data loaded.
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Chat with the sender about the offer.
     */
    @Override
    public void onRequestSeen(Long senderId) {
        OfferNotification request = viewModel == null ? null : viewModel.getModel();
        // Without a loaded request or its offer id, the chat button opens nothing.
        if (request != null && request.offerID != null) {
            ChatMessagesActivity.startForOffer(this, senderId, request.offerID);
        }
    }

    /**
     * Opens the offer the request is about.
     */
    @Override
    public void onRequestChanged(Long offerId, Integer typeId) {
        ReceivedSentOfferActivity.startFromNotification(this, typeId, offerId);
    }

    @Override
    public void finish() {
        // Runs on every close, including the toolbar's, so the tabs reflect any answer given here.
        TabRouter.refreshTabs();
        super.finish();
    }
}
