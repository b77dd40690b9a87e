/*
 * Looks up every view of the received/sent offer screen in a source view and assigns it to a field
 * of the activity. It also gives each of the four action buttons its own click listener object,
 * built from this binding and the activity. The constructor does all the binding at once, and
 * unbind later reverses it by nulling the activity's fields and detaching the listeners. The
 * target field doubles as the bound/unbound state, so the constructor must run before unbind, and
 * unbind works only once.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionSectionLayout;
import sg.solsavo.mapp.custom_views.app_dynamic_linear_layout.DynamicLinearLayout;
import sg.solsavo.mapp.custom_views.app_expandable_quality.ExpandableQualityLinearLayout;
import sg.solsavo.mapp.custom_views.app_quantity_section.QuantitySection;
import sg.solsavo.mapp.custom_views.app_reply_by_section.ReplyBySection;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.PaymentSectionLayout;
import sg.solsavo.mapp.custom_views.new_trade_views.QPeriodSectionLayout;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.BasisSectionReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.GTCSectionReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.PriceSectionViewReadOnly;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.TcBuyerSellerSection;
import sg.solsavo.mapp.custom_views.received_sent_offer_views.TcSimpleTvSection;

/**
 * One instance serves one activity and one source view; it stays bound from construction until
 * unbind is called.
 */
public class ReceivedSentOfferActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks that the bindings are already
   * cleared, which unbind checks before doing anything.
   */
  private ReceivedSentOfferActivity target;

  /**
   * These keep the raw button views apart from the activity's fields, so unbind can still remove
   * the click listeners after it has nulled target.actionBtn1 to actionBtn4.
   */
  private View actionBtn3View;
  private View actionBtn4View;
  private View actionBtn1View;
  private View actionBtn2View;

  /**
   * Every lookup goes through ButterKnife's required-view helpers, which throw
   * IllegalStateException if an id is missing from source or the view has the wrong type. The
   * quoted description is only used to word that error message.
   */
  public ReceivedSentOfferActivity_ViewBinding(ReceivedSentOfferActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.activity_rso_tb, "field 'tb'", AppToolbar.class);
    // progress, companyDivider, btnSection1 and btnSection2 are bound as plain View without a type
    // cast, so any view class in the layout is accepted for them.
    target.progress = Utils.findRequiredView(source, R.id.activity_rso_progress, "field 'progress'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_rso_sv, "field 'scrollView'", ScrollView.class);
    target.introductionFreeInput = Utils.findRequiredViewAsType(source, R.id.activity_rso_introduction, "field 'introductionFreeInput'", FreeTextInputLayout.class);
    target.typeOfOfferSts = Utils.findRequiredViewAsType(source, R.id.activity_rso_type_of_offer, "field 'typeOfOfferSts'", TcSimpleTvSection.class);
    target.creatorCompanySection = Utils.findRequiredViewAsType(source, R.id.activity_rso_creator_company, "field 'creatorCompanySection'", TcBuyerSellerSection.class);
    target.companyDivider = Utils.findRequiredView(source, R.id.activity_rso_company_divider, "field 'companyDivider'");
    target.counterCompanySection = Utils.findRequiredViewAsType(source, R.id.activity_rso_counter_company, "field 'counterCompanySection'", TcBuyerSellerSection.class);
    target.expandableQualityLL = Utils.findRequiredViewAsType(source, R.id.activity_rso_qualities, "field 'expandableQualityLL'", ExpandableQualityLinearLayout.class);
    target.qualitySpace = Utils.findRequiredViewAsType(source, R.id.activity_rso_qualities_space, "field 'qualitySpace'", Space.class);
    target.qualityFreeText = Utils.findRequiredViewAsType(source, R.id.activity_rso_qualities_free_text, "field 'qualityFreeText'", FreeTextInputLayout.class);
    target.qualityDeletedTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_rso_qualities_deleted_title, "field 'qualityDeletedTitleTv'", TextView.class);
    target.expandableQualityLLDeleted = Utils.findRequiredViewAsType(source, R.id.activity_rso_qualities_deleted, "field 'expandableQualityLLDeleted'", ExpandableQualityLinearLayout.class);
    target.quantitySection = Utils.findRequiredViewAsType(source, R.id.activity_rso_quantity, "field 'quantitySection'", QuantitySection.class);
    target.deliveryItemViewLayout = Utils.findRequiredViewAsType(source, R.id.activity_rso_delivery_dll, "field 'deliveryItemViewLayout'", DynamicLinearLayout.class);
    target.deliveryItemViewLayoutDeleted = Utils.findRequiredViewAsType(source, R.id.activity_rso_deleted_delivery_dll, "field 'deliveryItemViewLayoutDeleted'", DynamicLinearLayout.class);
    target.basisSection = Utils.findRequiredViewAsType(source, R.id.activity_rso_basis, "field 'basisSection'", BasisSectionReadOnly.class);
    target.priceSectionView = Utils.findRequiredViewAsType(source, R.id.activity_rso_price_dll, "field 'priceSectionView'", PriceSectionViewReadOnly.class);
    target.priceSectionViewDeleted = Utils.findRequiredViewAsType(source, R.id.activity_rso_price_deleted_dll, "field 'priceSectionViewDeleted'", PriceSectionViewReadOnly.class);
    target.qPeriodSectionLayout = Utils.findRequiredViewAsType(source, R.id.activity_rso_qp, "field 'qPeriodSectionLayout'", QPeriodSectionLayout.class);
    target.paymentSectionLayout = Utils.findRequiredViewAsType(source, R.id.activity_rso_payment, "field 'paymentSectionLayout'", PaymentSectionLayout.class);
    target.otherConditionsFreeText = Utils.findRequiredViewAsType(source, R.id.activity_rso_other_conditions, "field 'otherConditionsFreeText'", FreeTextInputLayout.class);
    target.gtcSectionReadOnly = Utils.findRequiredViewAsType(source, R.id.activity_rso_gtc, "field 'gtcSectionReadOnly'", GTCSectionReadOnly.class);
    target.commissionSectionLayout = Utils.findRequiredViewAsType(source, R.id.activity_rso_commission, "field 'commissionSectionLayout'", CommissionSectionLayout.class);
    target.replyBySection = Utils.findRequiredViewAsType(source, R.id.activity_rso_reply_by, "field 'replyBySection'", ReplyBySection.class);
    target.btnSection1 = Utils.findRequiredView(source, R.id.activity_rso_action_btn_section_1, "field 'btnSection1'");
    target.btnSection2 = Utils.findRequiredView(source, R.id.activity_rso_action_btn_section_2, "field 'btnSection2'");
    // A single local is reused for all four buttons; each value is copied into its own
    // actionBtnNView field before the next lookup overwrites it.
    View view;
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.activity_rso_action_btn_1, "field 'actionBtn1' and method 'onActionBtn1Click'");
    // castView checks the same view against Button and stores it typed on the activity, while the
    // untyped reference is kept in actionBtn1View.
    target.actionBtn1 = Utils.castView(view, R.id.activity_rso_action_btn_1, "field 'actionBtn1'", Button.class);
    actionBtn1View = view;
    // Each listener gets both this binding and the activity, so a click can be routed to the
    // activity's handler for that button.
    view.setOnClickListener(new ReceivedSentOfferFirstActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_rso_action_btn_2, "field 'actionBtn2' and method 'onActionBtn2Click'");
    target.actionBtn2 = Utils.castView(view, R.id.activity_rso_action_btn_2, "field 'actionBtn2'", Button.class);
    actionBtn2View = view;
    view.setOnClickListener(new ReceivedSentOfferSecondActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_rso_action_btn_3, "field 'actionBtn3' and method 'onActionBtn3Click'");
    target.actionBtn3 = Utils.castView(view, R.id.activity_rso_action_btn_3, "field 'actionBtn3'", Button.class);
    actionBtn3View = view;
    view.setOnClickListener(new ReceivedSentOfferThirdActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_rso_action_btn_4, "field 'actionBtn4' and method 'onActionBtn4Click'");
    target.actionBtn4 = Utils.castView(view, R.id.activity_rso_action_btn_4, "field 'actionBtn4'", Button.class);
    actionBtn4View = view;
    view.setOnClickListener(new ActionBtn4ClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The activity is copied to a local first because the field is nulled right away, yet the
    // activity's fields still have to be cleared below.
    ReceivedSentOfferActivity target = this.target;
    // A second call to unbind ends here with an exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so none of them can
    // be used after unbind.
    target.tb = null;
    target.progress = null;
    target.scrollView = null;
    target.introductionFreeInput = null;
    target.typeOfOfferSts = null;
    target.creatorCompanySection = null;
    target.companyDivider = null;
    target.counterCompanySection = null;
    target.expandableQualityLL = null;
    target.qualitySpace = null;
    target.qualityFreeText = null;
    target.qualityDeletedTitleTv = null;
    target.expandableQualityLLDeleted = null;
    target.quantitySection = null;
    target.deliveryItemViewLayout = null;
    target.deliveryItemViewLayoutDeleted = null;
    target.basisSection = null;
    target.priceSectionView = null;
    target.priceSectionViewDeleted = null;
    target.qPeriodSectionLayout = null;
    target.paymentSectionLayout = null;
    target.otherConditionsFreeText = null;
    target.gtcSectionReadOnly = null;
    target.commissionSectionLayout = null;
    target.replyBySection = null;
    target.btnSection1 = null;
    target.btnSection2 = null;
    target.actionBtn1 = null;
    target.actionBtn2 = null;
    target.actionBtn3 = null;
    target.actionBtn4 = null;

    // Listeners are removed through the saved views, because the activity's button fields were
    // already set to null above.
    actionBtn1View.setOnClickListener(null);
    actionBtn1View = null;
    actionBtn2View.setOnClickListener(null);
    actionBtn2View = null;
    actionBtn3View.setOnClickListener(null);
    actionBtn3View = null;
    actionBtn4View.setOnClickListener(null);
    actionBtn4View = null;
  }
}
