/*
 * Forwards a click on the save-draft view to the fragment's onSaveDraftClick, through
 * ButterKnife's DebouncingOnClickListener, which drops clicks that arrive too close together.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveDraftClickListener extends DebouncingOnClickListener {
  final NewTradeBaseFragment_ViewBinding binding;

  final NewTradeBaseFragment fragment;

  SaveDraftClickListener(NewTradeBaseFragment_ViewBinding binding, NewTradeBaseFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSaveDraftClick();
  }
}
