/*
 * Tests the text field's validation rules and input filtering inside a Robolectric activity.
 * Before each test, setUp gives the test a new activity and an empty layout, and the field helper
 * adds each field to that layout before setting its text. Rules are attached through
 * FieldValidatorBuilder or ValidatorGroup. Each check is read twice: as the boolean the validation
 * call returns, and as the message the error helper finds showing.
 */
package sg.solsavo.mapp.custom_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.validatable_edit_text.TCEditText;
import sg.solsavo.mapp.custom_views.validation.FieldValidator.FieldValidatorBuilder;
import sg.solsavo.mapp.custom_views.validation.ValidatorGroup;

/**
 * Rules of the validatable edit text as the login form sets them up: required, pattern rules,
 * group checks, checks on focus loss, and the input filtering its attributes switch on.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidatableEditTextTest {

    /**
     * Rebuilt by setUp before every test, so no field or rule carries over from one test to the
     * next.
     */
    private Activity activity;
    private LinearLayout form;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        form = new LinearLayout(activity);
        activity.setContentView(form);
    }

    /**
     * Adds the field to the form before setting its text, so it sits in the activity's view tree
     * when later tests focus or validate it.
     */
    private TCEditText field(String text) {
        TCEditText field = new TCEditText(activity);
        form.addView(field);
        field.setText(text);
        return field;
    }

    /**
     * Looks up the message view inside the field and returns an empty string unless it is visible,
     * so text left in a hidden view counts as no error.
     */
    private static String error(TCEditText field) {
        TextView error = field.findViewById(R.id.custom_edit_text_error_tv);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    @Test
    public void requiredFieldWithPatternShowsTheRuleThatFails() {
        TCEditText email = field("");
        FieldValidatorBuilder.of(email).setRequired(true)
                .addConditionRes(Patterns.EMAIL_ADDRESS.pattern(), R.string.login_invalid_email).build();

        // With empty text the required rule fails before the pattern is tried, so its message is
        // the one shown.
        assertFalse(email.validate(true));
        assertEquals(activity.getString(R.string.required_field), error(email));

        // This value has an @ but no dot in the domain, so the required rule passes and the e-mail
        // pattern fails.
        email.setText("anna.tan@northwind");
        assertFalse(email.validate(true));
        assertEquals(activity.getString(R.string.login_invalid_email), error(email));

        email.setText("anna.tan@northwind.example");
        assertTrue(email.validate(true));
        assertEquals("", error(email));

        // The submit-time check shows nothing.
        email.setText("anna");
        assertFalse(email.isValid());
        assertEquals("", error(email));
    }

    @Test
    public void firstFailingConditionGivesTheMessageAndRequireTextReplacesEarlierRules() {
        TCEditText code = field("12");
        FieldValidatorBuilder.of(code)
                .addTextCondition("\\d+", "digits only")
                .addTextCondition(".{4,}", "four or more")
                .build();
        // Conditions run in the order they were added. "12" matches \d+ but has only two
        // characters, so the length message shows. "ab" fails the first condition and stops there.
        assertFalse(code.validate(true));
        assertEquals("four or more", error(code));
        code.setText("ab");
        assertFalse(code.validate(true));
        assertEquals("digits only", error(code));
        code.setText("1234");
        assertTrue(code.validate(true));

        TCEditText name = field("1234");
        FieldValidatorBuilder.of(name)
                .addTextCondition("\\d+", "digits only")
                .requireText("[a-z]+", "letters only")
                .build();
        // The requireText call replaced the digits rule. "1234" would pass that rule but fails
        // [a-z]+, and "abc" passes without any digits.
        assertFalse(name.validate(true));
        assertEquals("letters only", error(name));
        name.setText("abc");
        assertTrue(name.validate(true));
    }

    @Test
    public void groupChecksEveryFieldOrStopsAtTheFirstInvalidOne() {
        TCEditText email = field("");
        TCEditText password = field("");
        // Each field starts empty and has only the required rule, so both are invalid.
        FieldValidatorBuilder.of(email).setRequired(true).build();
        FieldValidatorBuilder.of(password).setRequired(true).build();
        ValidatorGroup group = ValidatorGroup.ValidatorGroupBuilder.create(null)
                .addValidators(email, password).build();

        // With the second flag false the group stops at the first invalid field, so the password's
        // message stays hidden. The next call passes true, which goes on and shows it.
        assertFalse(group.validateAll(true, false));
        assertEquals(activity.getString(R.string.required_field), error(email));
        assertEquals("", error(password));

        assertFalse(group.validateAll(true, true));
        assertEquals(activity.getString(R.string.required_field), error(password));

        email.setText("anna.tan@northwind.example");
        password.setText("Northwind#1");
        assertTrue(group.validateAll(true, true));
    }

    @Test
    public void leavingTheFieldShowsItsError() {
        TCEditText email = field("");
        FieldValidatorBuilder.of(email).setRequired(true).build();
        // Focus is taken first so that clearing it is a real focus loss. No message shows while
        // the field is focused.
        assertTrue(email.getEditText().requestFocus());
        assertEquals("", error(email));

        email.getEditText().clearFocus();
        // Pending main-thread work is run before the message is read, which lets the focus-loss
        // check finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.required_field), error(email));
    }

    @Test
    public void inputKeepsEnglishCharactersAndDropsSpacesWhereDisabled() {
        // Built from an attribute set: tcHint becomes the inner hint, and tcWhitespaceEnabled set
        // to false makes the field drop spaces.
        TCEditText email = new TCEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tcHint, "Email")
                .addAttribute(R.attr.tcWhitespaceEnabled, "false").build());
        form.addView(email);
        assertEquals("Email", email.getEditText().getHint().toString());

        // The escaped non-English characters are removed wherever they appear. The space is
        // removed only because whitespace is disabled on this field.
        email.setText("anna tan@\u4e2d\u6587northwind.example");
        assertEquals("annatan@northwind.example", email.getText());

        // A field built without attributes keeps its space but still drops the escaped character.
        TCEditText name = field("Anna Tan\u4e2d");
        assertEquals("Anna Tan", name.getText());
    }
}
