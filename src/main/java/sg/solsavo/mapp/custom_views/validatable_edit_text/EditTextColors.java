/*
 * Mutable holder of the bottom-line and hint color resource ids last applied, shared by the style
 * controller and its validation delegate.
 */
package sg.solsavo.mapp.custom_views.validatable_edit_text;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter @EqualsAndHashCode public class EditTextColors {
  int bottomLineColor;
  int hintColor;

  public EditTextColors() {
  }

  @Override public String toString() {
    return "Config(bottomLineColor=" + getBottomLineColor() + ", hintColor=" + getHintColor() + ")";
  }

}
