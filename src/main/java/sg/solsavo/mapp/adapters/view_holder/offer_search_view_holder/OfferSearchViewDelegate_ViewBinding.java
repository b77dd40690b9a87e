/*
 * Connects OfferSearchViewDelegate's nineteen view fields to views found by id in the source view,
 * and clears them on unbind. Each lookup goes through ButterKnife's Utils, which throws an
 * IllegalStateException naming the field when an id is absent. A layout missing any of these views
 * therefore fails here rather than at first use. unbind may run only once: it clears target first,
 * then nulls every field.
 */
package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class OfferSearchViewDelegate_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is detected.
   */
  private OfferSearchViewDelegate target;

  public OfferSearchViewDelegate_ViewBinding(OfferSearchViewDelegate target, View source) {
    this.target = target;

    target.specOuterLayout = Utils.findRequiredView(source, R.id.layout_osr_specs_layout_outer, "field 'specOuterLayout'");
    // findRequiredViewAsType also casts the found view and throws when its class does not match,
    // such as a non-TextView under this id.
    target.approvedSpecTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_approved, "field 'approvedSpecTv'", TextView.class);
    // Container views are bound as plain View, while each value view inside them is typed so that
    // text can be set on it.
    target.wandTo = Utils.findRequiredView(source, R.id.layout_osr_specs_want_to, "field 'wandTo'");
    target.wantToTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_want_to_value, "field 'wantToTv'", TextView.class);
    target.metal = Utils.findRequiredView(source, R.id.layout_osr_specs_metal, "field 'metal'");
    target.metalTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_metal_value, "field 'metalTv'", TextView.class);
    target.metalTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_metal_title_tv, "field 'metalTitleTv'", TextView.class);
    target.tonnage = Utils.findRequiredView(source, R.id.layout_osr_specs_tonnage, "field 'tonnage'");
    target.tonnageTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_tonnage_value, "field 'tonnageTv'", TextView.class);
    target.timing = Utils.findRequiredView(source, R.id.layout_osr_specs_timing, "field 'timing'");
    target.timingTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_timing_value, "field 'timingTv'", TextView.class);
    target.region = Utils.findRequiredView(source, R.id.layout_osr_specs_region, "field 'region'");
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_region_value, "field 'regionTv'", TextView.class);
    target.replyBy = Utils.findRequiredView(source, R.id.layout_osr_specs_reply_by, "field 'replyBy'");
    target.replyByTv = Utils.findRequiredViewAsType(source, R.id.layout_osr_specs_reply_by_value, "field 'replyByTv'", TextView.class);
    // These two buttons are the ones the stylers relabel and tag with an OfferSearchAction.
    target.actionBtn1 = Utils.findRequiredViewAsType(source, R.id.layout_osr_action_btn_1, "field 'actionBtn1'", Button.class);
    target.actionBtn2 = Utils.findRequiredViewAsType(source, R.id.layout_osr_action_btn_2, "field 'actionBtn2'", Button.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.layout_osr_status, "field 'status'", TextView.class);
    target.unreadIv = Utils.findRequiredViewAsType(source, R.id.layout_osr_unread_iv, "field 'unreadIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfferSearchViewDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call fails at the check above even though
    // the fields are already null.
    this.target = null;

    target.specOuterLayout = null;
    target.approvedSpecTv = null;
    target.wandTo = null;
    target.wantToTv = null;
    target.metal = null;
    target.metalTv = null;
    target.metalTitleTv = null;
    target.tonnage = null;
    target.tonnageTv = null;
    target.timing = null;
    target.timingTv = null;
    target.region = null;
    target.regionTv = null;
    target.replyBy = null;
    target.replyByTv = null;
    target.actionBtn1 = null;
    target.actionBtn2 = null;
    target.status = null;
    target.unreadIv = null;
  }
}
