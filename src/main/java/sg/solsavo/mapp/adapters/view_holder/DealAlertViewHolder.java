/*
 * Card for one deal notification with a status style and a drop-down action menu. bind stores the
 * alert in deal and fills the texts, pictures and style. The item click and menu selections read
 * deal at event time, so they report the alert bound last. The menu icon opens and shows
 * multiSpinner, and closing the spinner hides it again.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.utils.AppHelper;
import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class DealAlertViewHolder extends SimpleViewHolder<NotificationAlert> implements MultiSpinner.OnSpinnerEventsListener {

    RelativeLayout generalContainerRL;

    ImageView userIV;

    ImageView companyIV;

    TextView typeTV;

    TextView timeTV;

    TextView generatedName;

    TextView userTV;

    TextView qualityTV;

    TextView validityTV;

    ImageView indicationIV;

    View divider;

    ImageView menuIV;

    MultiSpinner multiSpinner;

    private final DealActionListener listener;

    private NotificationAlert deal;

    public DealAlertViewHolder(View itemView, OnDealClickListener listener, DealActionListener listener2) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Reads the deal field when clicked, so it sees whatever bind stored last.
        itemView.setOnClickListener(v -> listener.onDealClick(deal));
        this.listener = listener2;
        setupSpinner();
    }

    private void notifyListener(Integer operation) {
        SafeExecutor.runIfNonNull(listener, () -> listener.onDealAction(deal));
    }

    private String getValidityText() {
        // A missing validity date falls back to the not_specified string instead of formatting
        // null.
        return deal.getValidityDate() != null ? DateUtils.formatDateWithLabel(deal.getValidityDate(), deal.getValidityTimeZoneName())
                : AppHelper.getString(R.string.not_specified);
    }

    private String getValidityLabel() {
        // Group B types are labelled validity and all others reply_by; bindDeal joins the label
        // and the text with a colon.
        return AppHelper.getString(NotificationAlert.isTypeGroupB(deal.getTypeId()) ? R.string.validity : R.string.reply_by);
    }

    private void setupSpinner() {
        final ArrayAdapter adapter = new ArrayAdapter<>(multiSpinner.getContext(),
                R.layout.menu_item, multiSpinner.getResources().getStringArray(R.array.notifications_menu));
        adapter.setDropDownViewResource(R.layout.menu_item);
        multiSpinner.setAdapter(adapter);
        // skip(1L) drops the first value the selection stream emits, so only later selections
        // reach notifyListener; an error is only printed, and it ends the subscription.
        multiSpinner.selectionObservable().skip(1L)
                .subscribe(this::notifyListener, Throwable::printStackTrace);
        multiSpinner.setSpinnerEventsListener(this);
    }

    private void bindDeal() {
        ImageLoader.loadUserAndGroupPictures(deal.getUserPicture(), deal.getCompanyPicture(), userIV, companyIV);
        typeTV.setText(AppHelper.orNotSpecified(deal.getNotificationTypeDisplayName()));

        // Status 2 gets the red indicator with a gray company border. Status 1 gets the blue
        // indicator with a marked background and a primary-colored divider. Any other value gets
        // the plain style. Each style sets the same four views, so a recycled card keeps nothing
        // from its previous alert.
        if (deal.getStatus() == 2) {
            applyRedStyle();
        } else if (deal.getStatus() == 1) {
            applyBlueStyle();
        } else {
            applyDefaultStyle();
        }
        timeTV.setText(DateUtils.formatRelativeDate(deal.getCreatedDate()));
        generatedName.setText(AppHelper.orNotSpecified(deal.getDealName()));
        // Each part falls back separately, so a missing company still shows the user name, a comma
        // and the not-specified text.
        userTV.setText(String.format("%s, %s", AppHelper.orNotSpecified(deal.getCreatedByUserName()), AppHelper.orNotSpecified(deal.getCompanyName())));
        qualityTV.setText(AppHelper.orNotSpecified(deal.getFirstQualityName()));
        validityTV.setText(String.format("%s: %s", getValidityLabel(), getValidityText()));
    }

    private void applyRedStyle() {
        indicationIV.setImageResource(R.drawable.ic_indicator_red);
        generalContainerRL.setBackgroundResource(0);
        divider.setBackgroundResource(R.color.divider_color);
        companyIV.setBackgroundResource(R.drawable.circular_border_gray);
    }

    private void applyDefaultStyle() {
        generalContainerRL.setBackgroundResource(0);
        indicationIV.setImageResource(0);
        divider.setBackgroundResource(R.color.divider_color);
        companyIV.setBackgroundResource(R.drawable.circular_border);
    }

    private void applyBlueStyle() {
        indicationIV.setImageResource(R.drawable.ic_indicator_blue);
        generalContainerRL.setBackgroundResource(R.color.marked_background);
        divider.setBackgroundResource(R.color.colorPrimary);
        companyIV.setBackgroundResource(R.drawable.circular_border);
    }

    @Override
    public void onSpinnerOpened(MultiSpinner spinner) {

    }

    @Override
    public void onSpinnerClosed(MultiSpinner spinner) {
        // INVISIBLE hides the spinner but keeps its layout space until the next menu click.
        multiSpinner.setVisibility(View.INVISIBLE);
    }

    void onMenuClick() {
        // performClick opens the drop-down. The spinner is then shown with its selected view
        // hidden, so the last chosen entry's text does not appear.
        multiSpinner.performClick();
        multiSpinner.setVisibility(View.VISIBLE);
        if (multiSpinner.getSelectedView() != null) {
            multiSpinner.getSelectedView().setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(NotificationAlert item) {
        // deal must be set before bindDeal, which reads it throughout.
        this.deal = item;
        bindDeal();
        AppHelper.setTopMargin(getAdapterPosition(), itemView);
    }

    public interface OnDealClickListener {
        public void onDealClick(NotificationAlert deal);
    }

    public interface DealActionListener {
        public void onDealAction(NotificationAlert deal);
    }
}
