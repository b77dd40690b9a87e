/*
 * Shows an offer's general terms without editing: whose terms apply and, when there is one, the
 * chosen template. setData fills both text views, and setChanged marks only the terms line.
 */
package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.pojos.data.GTCSectionData;

/**
 * Read-only general terms and conditions of an offer: whose terms apply and the chosen template.
 */
public class GTCSectionReadOnly extends SectionFrameLayout<GTCSectionData> {

  TextView termsTv;
  TextView templateTv;

  public GTCSectionReadOnly(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public GTCSectionReadOnly(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_gtc_read_only, this, false);
    termsTv = v.findViewById(R.id.layout_gtc_ro_terms_tv);
    templateTv = v.findViewById(R.id.layout_gtc_ro_template_tv);
    addView(v);
  }

  @Override
  protected void checkModelOk() {
    //not needed
  }

  @Override
  public void setData(GTCSectionData data) {
    super.setData(data);
    // Missing tab data leaves the terms line empty.
    termsTv.setText(data.getTabData() == null ? null : data.getTabData().getText());
    templateTv.setText(data.getTemplate() == null ? null : data.getTemplate().getLabel());
    // Without a template the template row is hidden, not left blank.
    templateTv.setVisibility(data.getTemplate() == null ? GONE : VISIBLE);
  }

  @Override
  public void setChanged(boolean changed) {
    super.setChanged(changed);
    // Only the terms line gets the changed background; the template row keeps its own.
    termsTv.setBackgroundResource(getSectionBackgroundChanged(changed));
  }
}
