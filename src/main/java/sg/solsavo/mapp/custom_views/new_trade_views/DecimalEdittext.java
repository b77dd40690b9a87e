/*
 * Provides a numeric text field whose accepted characters, keyboard type and live formatting come
 * from five styled attributes or the setters: decimal point, sign, thousands separator, maximum
 * integer digits and maximum fraction digits. The constructors read the attributes first and then
 * build the inner NumberTextWatcher, whose two DecimalFormat objects take those settings when
 * created. On each edit the watcher strips stray leading separators and extra signs, truncates the
 * integer and fraction parts, reformats the number and shifts the cursor to match the change in
 * length.
 */
package sg.solsavo.mapp.custom_views.new_trade_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.Locale;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;
import sg.solsavo.mapp.utils.CrashReporter;

public class DecimalEdittext extends EnglishOnlyEditText {

    private int maxDecimal;
    private int maxNumbers;
    private boolean hasDecimal;
    private boolean hasSign;
    private boolean hasThousandSeparator;
    private NumberTextWatcher numberTextWatcher;

    public DecimalEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initialize();
    }

    public DecimalEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initialize();
    }


    /**
     * Attributes are read by their position in the DecimalEdittext styleable; without them the
     * field allows no decimal point, separator or sign, with up to 10 integer and 5 fraction
     * digits. recycle sits in finally so the TypedArray is returned even if a read throws.
     */
    private void readAttributes(AttributeSet attrs) {
        var theme = getContext().getTheme();
        var themeAttributes = theme.obtainStyledAttributes(attrs,
                R.styleable.DecimalEdittext, 0, 0);
        try {
            this.hasDecimal = themeAttributes.getBoolean(0, false);
            this.hasThousandSeparator = themeAttributes.getBoolean(2, false);
            this.hasSign = themeAttributes.getBoolean(1, false);
            this.maxNumbers = themeAttributes.getInt(4, 10);
            this.maxDecimal = themeAttributes.getInt(3, 5);

        } finally {
            themeAttributes.recycle();
        }
    }

    /**
     * Must run after readAttributes, since the key listener, input type and watcher formats all
     * read the fields it sets.
     */
    private void initialize(){
        setSingleLine(true);
        setKeyListener(DigitsKeyListener.getInstance(getAllowedDigits()));
        setRawInputType(getInputTypeInt());

        numberTextWatcher = new NumberTextWatcher(this);
        addTextChangedListener(numberTextWatcher);
        // Autofill is switched off only on API 26 and above, where this setter exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    /**
     * For example, with decimal and sign enabled the accepted characters are 1234567890.+-
     */
    private String getAllowedDigits(){
        var digits = new StringBuilder("1234567890");
        if(this.hasDecimal){
            digits.append(".");
        }

        if(this.hasThousandSeparator){
            digits.append(",");
        }

        if(this.hasSign){
            digits.append("+-");
        }

        return digits.toString();
    }

    private int getInputTypeInt(){
        var typeInt = InputType.TYPE_CLASS_NUMBER;
        if(this.hasDecimal){
            typeInt = typeInt | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        if(this.hasSign){
            typeInt = typeInt | InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        return typeInt;
    }

    /**
     * Null clears the field and a trailing .0 is removed, so 5.0 becomes 5; a bare 0 is skipped
     * unless forceShowZero is set, which leaves the current text untouched. Text that is set
     * passes through the watcher like typed input.
     */
    public void setTextIfValid(String value, boolean forceShowZero){
        if(value == null) {
            this.setText("");
            return;
        }

        if(value.endsWith(".0")) {
            value = value.replace(".0", "");
        }

        if(value.equals("0") && !forceShowZero) {
            return;
        }

        this.setText(value);
    }

    public void moveCursorToEnd(){
        setSelection(getText().length());
    }

    public void setHasDecimal(boolean hasDecimal) {
        this.hasDecimal = hasDecimal;
        setKeyListener(DigitsKeyListener.getInstance(getAllowedDigits()));
        setRawInputType(getInputTypeInt());
    }

    public void setHasSign(boolean hasSign) {
        this.hasSign = hasSign;
        setKeyListener(DigitsKeyListener.getInstance(getAllowedDigits()));
        setRawInputType(getInputTypeInt());
    }

    public void setHasThousandSeparator(boolean hasThousandSeparator) {
        this.hasThousandSeparator = hasThousandSeparator;
        // Applying a pattern also resets each format's maximum fraction digits to the pattern's
        // three, so a later setMaxDecimal call decides that limit.
        this.numberTextWatcher.decimalFormat.applyLocalizedPattern(this.hasThousandSeparator? "#,###.###" : "####.###");
        this.numberTextWatcher.integerFormat.applyLocalizedPattern(this.hasThousandSeparator? "#,###" : "####");
    }

    public void setMaxDecimal(int maxDecimal) {
        this.maxDecimal = maxDecimal;
        this.numberTextWatcher.decimalFormat.setMaximumFractionDigits(this.maxDecimal);
        this.numberTextWatcher.integerFormat.setMaximumFractionDigits(this.maxDecimal);
    }

    /**
     * The value is only stored here; the watcher reads it on the next edit.
     */
    public void setMaxNumbers(int maxNumbers) {
        this.maxNumbers = maxNumbers;
    }

    public void setNewText(String newText){
        setTextIfValid(newText, false);
    }

    /**
     * Turning off focus and long-click blocks typing and the paste menu, while setText from code
     * still works.
     */
    public void setReadOnly(boolean isReadOnly){
        setFocusable(!isReadOnly);
        setFocusableInTouchMode(!isReadOnly);
        setLongClickable(!isReadOnly);
    }

    /**
     * decimalTyped is set in onTextChanged and read in the afterTextChanged call that follows it
     * for the same edit.
     */
    private class NumberTextWatcher implements TextWatcher {

        private boolean decimalTyped;
        private DecimalFormat decimalFormat;
        private DecimalFormat integerFormat;
        private EditText editText;

        NumberTextWatcher(EditText editText) {
            decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
            decimalFormat.applyLocalizedPattern(hasThousandSeparator? "#,###.###" : "####.###");
            decimalFormat.setDecimalSeparatorAlwaysShown(true);
            decimalFormat.setMaximumFractionDigits(maxDecimal);

            integerFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
            integerFormat.applyLocalizedPattern(hasThousandSeparator? "#,###" : "####");
            integerFormat.setMaximumFractionDigits(maxDecimal);

            this.editText = editText;
            this.decimalTyped = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // With a sign enabled, replacing or deleting the single character right after the sign
            // empties the whole field.
            if(hasSign && start ==1 && count == 1){
                editText.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself so its own edits and setText do not call it again;
            // finally re-attaches it on every path, including the early return for empty input and
            // any exception.
            editText.removeTextChangedListener(this);
            removeLeadingDecimal(s);
            removeExtraSign(s);
            try {

                var inputLength = editText.getText().length();
                String sign = null;

                if (hasSign) {
                    // Any input without a leading minus gets a plus sign, so typing 5 shows +5.
                    sign = s.toString().startsWith("-") ? "-" : "+";
                }

                String editSNum = startsWithSign(s) ? s.toString().substring(1) : s.toString();
                // Grouping commas are stripped before parsing because the formats add them back;
                // with separators on, 1,2345 becomes 12345 and then 12,345.
                editSNum = editSNum.replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");

                if (editSNum.length() == 0) {
                    return;
                }

                boolean decimalEndsWithZero = false;
                String decimalTrailingZeros = "";

                if (this.decimalTyped) {
                    String numDecimal = "";
                    // split drops a trailing empty part, so 12. yields only 12, and the
                    // always-shown separator keeps the point after formatting.
                    String[] cleanString = editSNum.split("\\.");
                    editSNum = cleanString[0];
                    if (editSNum.length() > maxNumbers) {
                        editSNum = editSNum.substring(0, maxNumbers);
                    }
                    if (cleanString.length > 1) {
                        numDecimal = cleanString[1];
                        if (numDecimal.length() > maxDecimal) {
                            numDecimal = numDecimal.substring(0, maxDecimal);
                        }
                    }

                    // Formatting would drop trailing zeros in the fraction, so they are added back
                    // and "1.50" stays as typed.
                    decimalEndsWithZero = numDecimal.endsWith("0");
                    // Holds the zeros stripped from the end of the fraction: 1.500 gives 00, and
                    // 1.0 gives 0 because the whole fraction is zeros.
                    decimalTrailingZeros = numDecimal.substring(numDecimal.replaceAll("0+$", "").length());
                    editSNum = String.format("%s.%s", editSNum, numDecimal);

                } else {
                    if (editSNum.length() > maxNumbers) {
                        editSNum = editSNum.substring(0, maxNumbers);
                    }
                }

                var v = decimalFormat.parse(editSNum);
                int presetPosition = editText.getSelectionStart();

                var textFormat = this.decimalTyped ? decimalFormat : integerFormat;
                var formatted = textFormat.format(v);
                if(decimalEndsWithZero) {
                    formatted = String.format("%s%s", formatted, decimalTrailingZeros);
                }

                editText.setText(hasSign ? String.format("%s%s", sign, formatted) : formatted);
                // Moves the cursor by the change in length. With separators on, typing the fourth
                // digit of 1234 at position 4 yields 1,234 and the cursor moves to 5; a position
                // out of range falls back to one before the end.
                int expectedPosition = presetPosition + (editText.getText().length() - inputLength);

                if(expectedPosition > 0 && expectedPosition <= editText.getText().length()){
                    editText.setSelection(expectedPosition);
                }
                else {
                    editText.setSelection(editText.getText().length() - 1);
                }

            } catch (Exception ex) {
                // Any failure in parsing or formatting is reported here, and the text stays as it
                // was after the cleanup steps.
                CrashReporter.ignoreException(ex);
            } finally {
                editText.addTextChangedListener(this);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The check sees the raw text, before afterTextChanged removes leading separators.
            this.decimalTyped = s.toString().contains(
                    String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
        }

        /**
         * Deletes leading points or commas one at a time through recursion, so ..5 becomes 5.
         */
        private void removeLeadingDecimal(Editable source){
            if(source.length() == 0){
                return;
            }

            if(source.charAt(0) == '.' || source.charAt(0) == ','){
                if(source.charAt(0) == '.' || source.charAt(0) == ','){
                    source.delete(0, 1);
                }

                removeLeadingDecimal(source);
            }
        }

        /**
         * Acts only on text that starts with a minus: a minus, point or comma right after it is
         * deleted repeatedly, so --5 and -.5 both become -5.
         */
        private void removeExtraSign(Editable source){
            if(source.length() <= 1){
                return;
            }

            if(source.charAt(0) != '-'){
                return;
            }

            if(source.charAt(1) == '-' || source.charAt(1) == '.' || source.charAt(1) == ','){
                if(source.charAt(1) == '-' || source.charAt(1) == '.' || source.charAt(1) == ','){
                    source.delete(1, 2);
                }
                removeExtraSign(source);
            }
        }

        private boolean startsWithSign(Editable source){
            return source.toString().startsWith("+") || source.toString().startsWith("-");
        }

    }
}
