/*
 * Shows the buyer or seller of an offer without editing: user name, company name and both
 * pictures. The views are filled by ButterKnife in init, setData writes the names and hands the
 * pictures to ImageLoader, and setChanged colours the whole content. A chat listener given through
 * setHasChatBtn makes the chat button visible and receives its taps.
 */
package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.pojos.data.BuyerSellerSectionData;
import sg.solsavo.mapp.utils.image.ImageLoader;

/**
 * Read-only buyer or seller of an offer: user and company with their pictures, and a chat button
 * shown only once a chat listener is given.
 */
public class TcBuyerSellerSection extends SectionFrameLayout<BuyerSellerSectionData> {

  /**
   * These fields are package-private because ButterKnife.bind in init assigns them from the
   * inflated layout.
   */
  View contentRoot;
  TextView titleTv;
  ImageView userIv;
  ImageView companyIv;
  TextView userNameTv;
  TextView companyTv;
  View chatBtn;

  private OnClickListener chatListener;

  public TcBuyerSellerSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TcBuyerSellerSection(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_seller_buyer_section, this, false);
    // Binds against the inflated view before it is added, so the fields are ready as soon as the
    // constructor returns.
    ButterKnife.bind(this, view);
    addView(view);
  }

  @Override
  protected void checkModelOk() {
    //not needed
  }

  @Override
  public void setData(BuyerSellerSectionData data) {
    super.setData(data);
    userNameTv.setText(data.getUserFullName());
    companyTv.setText(data.getCompanyName());
    // Both pictures are loaded in one call, into the user and company image views.
    ImageLoader.loadUserAndGroupPictures(data.getUserPic(), data.getCompanyPic(), userIv, companyIv);
  }

  @Override
  public void setChanged(boolean changed) {
    super.setChanged(changed);
    // Colours the whole content, not just one row.
    contentRoot.setBackgroundResource(getSectionBackgroundChanged(changed));
  }

  @Override
  public void setSectionTitle(String title) {
    titleTv.setText(title);
    titleTv.setVisibility(VISIBLE);
  }

  public void setHasChatBtn(OnClickListener listener) {
    // A null listener still shows the button, but its taps then do nothing.
    chatListener = listener;
    chatBtn.setVisibility(VISIBLE);
  }

  void onChatBtnClick() {
    // Taps that arrive before a listener is set are ignored; the listener receives chatBtn as the
    // clicked view.
    if (chatListener != null) {
      chatListener.onClick(chatBtn);
    }
  }
}
