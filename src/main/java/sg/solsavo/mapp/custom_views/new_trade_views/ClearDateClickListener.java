package sg.solsavo.mapp.custom_views.new_trade_views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that clears the date range of the basis section.
 */
class ClearDateClickListener extends DebouncingOnClickListener {
  final BasisSectionLayout_ViewBinding binding;

  final BasisSectionLayout layout;

  ClearDateClickListener(BasisSectionLayout_ViewBinding binding, BasisSectionLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public void doClick(View p0) {
    // The tapped view is ignored; the layout's handler takes no arguments.
    layout.onClearBtnClick();
  }
}
