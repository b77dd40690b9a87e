package sg.solsavo.mapp.mvp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the profile header's edit icon to the fragment's onEditClicked.
 */
class HamburgerEditClickListener extends DebouncingOnClickListener {
  final TabHamburgerFragment_ViewBinding binding;
  final TabHamburgerFragment target;

  HamburgerEditClickListener(TabHamburgerFragment_ViewBinding binding, TabHamburgerFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onEditClicked();
  }
}
