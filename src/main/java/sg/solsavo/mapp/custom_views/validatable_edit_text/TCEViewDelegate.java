/*
 * Holds the views of one TCEditText layout, filled by ButterKnife from the given view, plus that
 * view as rootView for context and id lookups.
 */
package sg.solsavo.mapp.custom_views.validatable_edit_text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;

class TCEViewDelegate {
  EnglishOnlyEditText editText;
  ImageView drawableLeftImageView;
  ImageView drawableRightImageView;
  TextView errorTextView;
  View bottomLineView;

  View rootView;

  TCEViewDelegate(View view) {
    // Throws if any required view is missing, before rootView is set.
    ButterKnife.bind(this, view);
    rootView = view;
  }

  public EnglishOnlyEditText getEditText() {
    return editText;
  }


  public ImageView getDrawableLeftImageView() {
    return drawableLeftImageView;
  }

  public ImageView getDrawableRightImageView() {
    return drawableRightImageView;
  }
}
