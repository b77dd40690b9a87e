/*
 * Holds the views of an offer search row; OfferSearchViewDelegate_ViewBinding fills them. The
 * fields are package-private, so the binding and the stylers in this package reach them directly.
 */
package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sg.solsavo.mapp.mvp.view_delegates.BaseViewDelegate;

public class OfferSearchViewDelegate extends BaseViewDelegate {

  View specOuterLayout;

  TextView approvedSpecTv;

  View wandTo;

  TextView wantToTv;

  View metal;

  TextView metalTv;

  TextView metalTitleTv;

  View tonnage;

  TextView tonnageTv;

  View timing;

  TextView timingTv;

  View region;

  TextView regionTv;

  View replyBy;

  TextView replyByTv;

  Button actionBtn1;

  Button actionBtn2;

  TextView status;

  ImageView unreadIv;

  public void showMetalWithTitle() {
    setViewsVisibility(View.VISIBLE, metal, metalTitleTv, metalTv);
  }

  public void showMetalValue() {
    setViewsVisibility(View.VISIBLE, metal, metalTv);
    // The title is hidden separately, so showMetalValue and showMetalWithTitle differ only in
    // metalTitleTv.
    metalTitleTv.setVisibility(View.GONE);
  }


}
