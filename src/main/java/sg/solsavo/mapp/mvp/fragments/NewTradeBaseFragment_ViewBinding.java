package sg.solsavo.mapp.mvp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.user_selector.UserSelector;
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

/**
 * Binds the views and the create / save-draft click handlers of a NewTradeBaseFragment (also for
 * SellTradeFragment and BuyTradeFragment, which ButterKnife finds through their superclass) to the
 * given view tree, and undoes this in unbind(). One instance serves one bind/unbind cycle.
 */
public class NewTradeBaseFragment_ViewBinding implements Unbinder {
  private NewTradeBaseFragment target;

  private View createBtnView;

  private View saveDraftBtnView;

  /**
   * Each lookup below throws if its id is missing from source or the view has another type, so a
   * layout change fails at bind time and not later.
   */
  public NewTradeBaseFragment_ViewBinding(final NewTradeBaseFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_sv, "field 'scrollView'", ScrollView.class);
    target.templateChooser = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_template_chooser, "field 'templateChooser'", TcSimpleChooserView.class);
    target.introductionFreeInput = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_introduction, "field 'introductionFreeInput'", FreeTextInputLayout.class);
    target.offerTypeTab = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_offer_type_tb, "field 'offerTypeTab'", TriggerTabLabeled.class);
    target.companySpinner = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_company_spinner, "field 'companySpinner'", TcSimpleSpinner.class);
    target.qualityItemViewLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_quality_dll, "field 'qualityItemViewLayout'", DynamicLinearLayout.class);
    target.quantitySection = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_quantity, "field 'quantitySection'", QuantitySection.class);
    target.deliveryItemViewLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_delivery_dll, "field 'deliveryItemViewLayout'", DynamicLinearLayout.class);
    target.basisSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_basis_section, "field 'basisSectionLayout'", BasisSectionLayout.class);
    target.priceSectionView = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_price_section, "field 'priceSectionView'", PriceSectionView.class);
    target.qPeriodSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_qp_section, "field 'qPeriodSectionLayout'", QPeriodSectionLayout.class);
    target.paymentSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_payment_section, "field 'paymentSectionLayout'", PaymentSectionLayout.class);
    target.otherConditionsFreeInput = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_other_conditions, "field 'otherConditionsFreeInput'", FreeTextInputLayout.class);
    target.gtcSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_general_terms_section, "field 'gtcSectionLayout'", GtcSectionLayout.class);
    target.commissionSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_commission, "field 'commissionSectionLayout'", CommissionSectionLayout.class);
    target.replyBySection = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_reply_by_section, "field 'replyBySection'", ReplyBySection.class);
    target.userSelector = Utils.findRequiredViewAsType(source, R.id.fragment_new_trade_recipients, "field 'userSelector'", UserSelector.class);
    view = Utils.findRequiredView(source, R.id.fragment_new_trade_create_btn, "field 'createBtn' and method 'onCreateClick'");
    target.createBtn = Utils.castView(view, R.id.fragment_new_trade_create_btn, "field 'createBtn'", Button.class);
    createBtnView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // sends the offer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_new_trade_save_draft_btn, "field 'saveDraftBtn' and method 'onSaveDraftClick'");
    target.saveDraftBtn = view;
    saveDraftBtnView = view;
    view.setOnClickListener(new SaveDraftClickListener(this, target));
  }

  /**
   * Calling this a second time throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    NewTradeBaseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scrollView = null;
    target.templateChooser = null;
    target.introductionFreeInput = null;
    target.offerTypeTab = null;
    target.companySpinner = null;
    target.qualityItemViewLayout = null;
    target.quantitySection = null;
    target.deliveryItemViewLayout = null;
    target.basisSectionLayout = null;
    target.priceSectionView = null;
    target.qPeriodSectionLayout = null;
    target.paymentSectionLayout = null;
    target.otherConditionsFreeInput = null;
    target.gtcSectionLayout = null;
    target.commissionSectionLayout = null;
    target.replyBySection = null;
    target.userSelector = null;
    target.createBtn = null;
    target.saveDraftBtn = null;

    // Removing the listeners stops them, which hold the fragment, from being kept alive by the
    // buttons.
    createBtnView.setOnClickListener(null);
    createBtnView = null;
    saveDraftBtnView.setOnClickListener(null);
    saveDraftBtnView = null;
  }
}
