package sg.solsavo.mapp.custom_views.new_trade_views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that opens the date range picker of the basis section.
 */
class DatePickerClickListener extends DebouncingOnClickListener {
  final BasisSectionLayout_ViewBinding binding;

  final BasisSectionLayout layout;

  DatePickerClickListener(BasisSectionLayout_ViewBinding binding, BasisSectionLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public void doClick(View p0) {
    // The tapped view is not passed on; only the layout's handler runs.
    layout.onDatePickerClick();
  }
}
