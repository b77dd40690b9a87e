/*
 * Chainable styling calls; each returns the styler for further calls.
 */
package sg.solsavo.mapp.custom_views.validatable_edit_text;

public interface EditTextStyler {
  EditTextStyler setEditable(boolean state);

  EditTextStyler setHintRes(int id);

  EditTextStyler setLeftIcon(int res);
}
