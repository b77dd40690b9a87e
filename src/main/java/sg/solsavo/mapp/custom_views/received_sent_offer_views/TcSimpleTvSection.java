/*
 * Shows one OptionItem's label in a single text view under an optional title. Each constructor
 * inflates the layout after the parent constructor returns, binds the two text views through
 * ButterKnife, then adds the layout as a child. The setters below rely on that binding having run.
 */
package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.pojos.OptionItem;

public class TcSimpleTvSection<T extends OptionItem> extends SectionFrameLayout<T> {

  TextView titleTv;
  TextView textView;

  public TcSimpleTvSection(@NonNull Context context, int titleRes, int hintRes) {
    super(context, titleRes, hintRes);
    init();
  }

  public TcSimpleTvSection(@NonNull Context context, @Nullable AttributeSet set) {
    super(context, set);
    init();
  }

  public TcSimpleTvSection(
          @NonNull Context context,
          @Nullable AttributeSet attributeSet,
          int defaultStyle
  ) {
    super(context, attributeSet, defaultStyle);
    init();
  }

  private void init() {
    // With attachToRoot false, inflate returns the layout root itself, which is then bound and
    // added by hand.
    View view = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_tc_simple_tv_section, this, false);
    ButterKnife.bind(this, view);
    addView(view);
  }

  @Override
  protected void checkModelOk() {
    //do nothing
  }

  @Override
  public void setChanged(boolean changed) {
    super.setChanged(changed);
    // The background comes from the parent's getSectionBackgroundChanged for the new flag and is
    // applied after the parent's setChanged runs.
    textView.setBackgroundResource(getSectionBackgroundChanged(changed));
  }

  @Override
  public void setData(T data) {
    super.setData(data);
    // A null item is still passed to the parent but leaves the shown text unchanged.
    if (data == null) return;
    textView.setText(data.getLabel());
  }

  @Override
  public void setSectionTitle(String title) {
    titleTv.setText(title);
    titleTv.setVisibility(VISIBLE);
  }

  @Override
  public void setSectionHint(String hint) {
    // The hint is written as real text, not as a hint, so a later setData with a non-null item
    // replaces it.
    textView.setText(hint);
  }

}
