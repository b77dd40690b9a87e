package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on a user row of the picker: toggles the user's selection.
 */
class BaseUserSelectorClickListener extends DebouncingOnClickListener {
  /**
   * Kept with the holder so the listener keeps the binding it was made by.
   */
  final BaseUserSelectorViewHolder_ViewBinding binding;

  final BaseUserSelectorViewHolder holder;

  BaseUserSelectorClickListener(BaseUserSelectorViewHolder_ViewBinding binding, BaseUserSelectorViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  /**
   * The debouncing base class drops further clicks until this one is handled, so one tap toggles
   * once.
   */
  @Override
  public void doClick(View p0) {
    holder.onItemClick();
  }
}
