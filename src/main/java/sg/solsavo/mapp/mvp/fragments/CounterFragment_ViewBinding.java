/*
 * Binds the views of a counter-offer layout into a CounterFragment's fields, wires its reply
 * button, and releases them all again in unbind(). The constructor looks up each view by id in the
 * given root and casts it to the field's type. It also keeps the button view so its click listener
 * can be removed later. unbind() must run once, after the constructor; it nulls every bound field
 * and the listener so the layout can be released while the fragment object lives on.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionSectionLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DynamicLinearLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.PriceSectionView;
import sg.solsavo.mapp.custom_views.app_gtc_section.GtcSectionLayout;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantitySection;
import sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySection;
import sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled.TriggerTabLabeled;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.BasisSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.PaymentSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.QPeriodSectionLayout;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.PriceSectionViewReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.TcBuyerSellerSection;

public class CounterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind; null marks bindings that are already cleared.
   */
  private CounterFragment target;

  /**
   * Held apart from target.actionBtn because unbind() nulls that field before it detaches the
   * click listener.
   */
  private View actionBtnView;

  public CounterFragment_ViewBinding(final CounterFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once with an error
    // naming the field, so the layout must contain every id used here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_counter_sv, "field 'scrollView'", ScrollView.class);
    target.introductionFreeInput = Utils.findRequiredViewAsType(source, R.id.fragment_counter_introduction, "field 'introductionFreeInput'", FreeTextInputLayout.class);
    target.offerTypeTab = Utils.findRequiredViewAsType(source, R.id.fragment_counter_offer_type_tb, "field 'offerTypeTab'", TriggerTabLabeled.class);
    target.counterCompanySection = Utils.findRequiredViewAsType(source, R.id.fragment_counter_counter_section, "field 'counterCompanySection'", TcBuyerSellerSection.class);
    target.companySpinner = Utils.findRequiredViewAsType(source, R.id.fragment_counter_company_spinner, "field 'companySpinner'", TcSimpleSpinner.class);
    target.qualityItemViewLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counter_quality_dll, "field 'qualityItemViewLayout'", DynamicLinearLayout.class);
    target.qualityItemViewLayoutDeleted = Utils.findRequiredViewAsType(source, R.id.fragment_counter_deleted_quality_dll, "field 'qualityItemViewLayoutDeleted'", DynamicLinearLayout.class);
    target.quantitySection = Utils.findRequiredViewAsType(source, R.id.fragment_counter_quantity, "field 'quantitySection'", QuantitySection.class);
    target.deliveryItemViewLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counter_delivery_dll, "field 'deliveryItemViewLayout'", DynamicLinearLayout.class);
    target.deliveryItemViewLayoutDeleted = Utils.findRequiredViewAsType(source, R.id.fragment_counter_delivery_deleted_dll, "field 'deliveryItemViewLayoutDeleted'", DynamicLinearLayout.class);
    target.basisSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counter_basis_section, "field 'basisSectionLayout'", BasisSectionLayout.class);
    target.priceSectionView = Utils.findRequiredViewAsType(source, R.id.fragment_counter_price_section, "field 'priceSectionView'", PriceSectionView.class);
    target.priceSectionViewDeleted = Utils.findRequiredViewAsType(source, R.id.fragment_counter_price_deleted_dll, "field 'priceSectionViewDeleted'", PriceSectionViewReadOnly.class);
    target.qPeriodSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counter_qp_section, "field 'qPeriodSectionLayout'", QPeriodSectionLayout.class);
    target.paymentSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counter_payment_section, "field 'paymentSectionLayout'", PaymentSectionLayout.class);
    target.otherConditionsFreeInput = Utils.findRequiredViewAsType(source, R.id.fragment_counter_other_conditions, "field 'otherConditionsFreeInput'", FreeTextInputLayout.class);
    target.gtcSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counter_general_terms_section, "field 'gtcSectionLayout'", GtcSectionLayout.class);
    target.commissionSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counter_commission, "field 'commissionSectionLayout'", CommissionSectionLayout.class);
    target.replyBySection = Utils.findRequiredViewAsType(source, R.id.fragment_counter_reply_by_section, "field 'replyBySection'", ReplyBySection.class);
    // The button is looked up as a plain View first, so the same reference can both be cast into
    // actionBtn and later have its listener cleared.
    View view = Utils.findRequiredView(source, R.id.fragment_counter_reply_btn, "field 'actionBtn' and method 'onReplyClick'");
    target.actionBtn = Utils.castView(view, R.id.fragment_counter_reply_btn, "field 'actionBtn'", Button.class);
    actionBtnView = view;
    // Clicks go to target.onReplyClick() through a debouncing listener, so rapid repeat taps do
    // not fire the reply twice. The listener captures target, which stays reachable from the
    // button until the listener is cleared in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    CounterFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing, so callers must unbind each
    // binding exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the binding no longer refers to the fragment; the local copy is
    // used for the nulling below.
    this.target = null;

    target.scrollView = null;
    target.introductionFreeInput = null;
    target.offerTypeTab = null;
    target.counterCompanySection = null;
    target.companySpinner = null;
    target.qualityItemViewLayout = null;
    target.qualityItemViewLayoutDeleted = null;
    target.quantitySection = null;
    target.deliveryItemViewLayout = null;
    target.deliveryItemViewLayoutDeleted = null;
    target.basisSectionLayout = null;
    target.priceSectionView = null;
    target.priceSectionViewDeleted = null;
    target.qPeriodSectionLayout = null;
    target.paymentSectionLayout = null;
    target.otherConditionsFreeInput = null;
    target.gtcSectionLayout = null;
    target.commissionSectionLayout = null;
    target.replyBySection = null;
    target.actionBtn = null;

    // Removing the listener drops the fragment reference captured by the button's listener, which
    // would otherwise keep the fragment reachable from the view tree.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
  }
}
