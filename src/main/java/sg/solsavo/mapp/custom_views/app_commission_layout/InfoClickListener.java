/*
 * Debounced click handler for the commission info icon that forwards each accepted click to
 * CommissionSectionLayout.onInfoClick, which shows the info dialog.
 */
package sg.solsavo.mapp.custom_views.app_commission_layout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InfoClickListener extends DebouncingOnClickListener {
  final CommissionSectionLayout_ViewBinding binding;

  final CommissionSectionLayout layout;

  InfoClickListener(CommissionSectionLayout_ViewBinding binding, CommissionSectionLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public void doClick(View p0) {
    layout.onInfoClick();
  }
}
