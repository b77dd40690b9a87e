/*
 * Validates one field's text and shows or clears its error message. Building a validator
 * subscribes at once to the field's text changes and installs a focus listener. Typing clears the
 * error straight away and, after a debounce, runs the required check and then the conditions,
 * reporting the result to optional callbacks; losing focus runs both checks with errors shown. The
 * builder arranges either one condition with one message, set by requireText, or an ordered list
 * of condition and message pairs. dispose ends only the text subscription; the focus listener
 * stays installed.
 */
package sg.solsavo.mapp.custom_views.validation;

import androidx.core.util.Pair;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.AppHelper;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.RegexUtils;

/**
 * Validates the text of a {@link ValidatedField} against a required flag
 * and one or more conditions, on focus loss and on debounced text changes.
 *
 * @apiNote remember to dispose observables to avoid memory leaks
 */
public
class FieldValidator {

    private ValidatedField field;

    /**
     * Set by requireText and checked instead of the list when non-null; the builder never leaves
     * both this and the list populated.
     */
    private BooleanSupplier condition;

    private String message;

    private Consumer<Boolean> validityCallback;

    private Consumer<Throwable> errorCallback;

    /**
     * Installed after construction by ValidatorGroup through setValidationCallback; it receives
     * the field id with each debounced result.
     */
    private BiConsumer<Integer, Boolean> validationCallback;

    private Consumer<Boolean> focusCallback;

    private int debounceMillis;

    private Action completeAction;

    /**
     * When false, text changes are dropped before skip and debounce; the focus-loss checks still
     * run.
     */
    private boolean enabled;

    /**
     * Ordered pairs; the first failing pair supplies the error message.
     */
    private List<Pair<BooleanSupplier, String>> conditions;

    private boolean required;

    /**
     * Applied to each changed text before validation; null leaves the text as it is.
     */
    private Function<String, String> messageMapper;

    /**
     * One-shot flag that the next clearError call consumes.
     */
    private boolean suppressNextValidation;

    private Disposable subscription;

    private FieldValidator(ValidatedField field,
                           BooleanSupplier condition,
                           List<Pair<BooleanSupplier, String>> conditions,
                           String messageRs,
                           int debounceMillis,
                           Consumer<Boolean> focusCallback,
                           Action completeAction,
                           Consumer<Boolean> validityCallback,
                           Consumer<Throwable> errorCallback,
                           Function<String, String> messageMapper,
                           boolean required) {
        this.field = field;
        this.condition = condition;
        this.message = messageRs;
        this.debounceMillis = debounceMillis;
        this.focusCallback = focusCallback;
        this.completeAction = completeAction;
        this.validityCallback = validityCallback;
        this.errorCallback = errorCallback;
        this.messageMapper = messageMapper;
        this.required = required;
        this.enabled = true;
        this.conditions = conditions;

        // The text subscription starts here, so a validator is live as soon as the builder returns
        // it.
        setupTextObserver();
        setupFocusListener();
    }

    /*<editor-fold defaultstate="collapsed" desc="SETUP">*/

    private void setupFocusListener() {
        // Runs on every focus loss whatever the enabled flag, and always shows errors.
        field.setOnFocusChangeListenerVl((v, focused) -> {
            if (!focused) {
                // Both checks run even when the first fails. For an empty required field with a
                // regex rule, checkRequired sets the required message and checkConditions returns
                // false on the empty text without replacing it.
                checkRequired(field.getTextVl());
                checkConditions(field.getTextVl());
            }
            notifyFocusChanged(focused);
        });
    }

    private void setupTextObserver() {

        // textChanges emits the current text on subscription, and skip(1) drops that emission so
        // building the validator neither validates nor clears errors. The enabled filter comes
        // first, so only emissions that pass it count toward the skip.
        subscription =
                RxTextView.textChanges(field.getTextViewVl())
                        .filter(text -> enabled)
                        .skip(1L)
                        .map(text -> messageMapper != null ? messageMapper.apply(text.toString()) : text)
                        .map(text -> {
                            // Clears on every change, before the debounce, so a stale error
                            // disappears as soon as the user types.
                            clearError();
                            return text;
                        })
                        .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(text -> field.validate())
                        .subscribe(text -> {
                                    // Conditions built from a regex read the field's current text,
                                    // not this mapped text, which only feeds the empty checks.
                                    boolean isValid = validate(text.toString());
                                    notifyValidity(isValid);
                                    notifyValidationResult(isValid);
                                }
                                , e -> notifyError(e)
                                , () -> runCompleteAction()
                        );

    }

    /*</editor-fold>*/


    /*<editor-fold defaultstate="collapsed" desc="NOTIFIERS">*/

    private void notifyFocusChanged(boolean focused) {

        // Each notifier skips a null callback and passes any exception from it to CrashReporter,
        // so a failing callback neither ends the text subscription nor escapes the focus listener.
        if (focusCallback == null) return;

        //CALL EXTERNAL
        try {
            focusCallback.accept(focused);
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
    }

    private void notifyValidity(boolean isValid) {

        if (validityCallback == null) return;

        //CALL EXTERNAL
        try {
            validityCallback.accept(isValid);
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
    }

    private void notifyValidationResult(boolean isValid) {

        if (validationCallback == null) return;

        //CALL EXTERNAL
        try {
            validationCallback.accept(field.getIdVl(), isValid);
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
    }

    private void notifyError(Throwable throwable) {

        if (errorCallback == null) return;

        //CALL EXTERNAL
        try {
            errorCallback.accept(throwable);
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
    }

    private void runCompleteAction() {
        if (completeAction == null) return;

        //CALL EXTERNAL
        try {
            completeAction.run();
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
    }

    /*</editor-fold>*/

    /*<editor-fold defaultstate="collapsed" desc="CONDITIONS">*/

    private boolean hasCondition() {
        return condition != null;
    }

    private boolean hasValidationRules() {
        // An empty list with no single condition counts as having no rules.
        return condition != null || conditions.size() > 0;
    }

    private boolean isRequired() {
        return required;
    }

    /*</editor-fold>*/

    /*<editor-fold defaultstate="collapsed" desc="LOGIC">*/

    void setValidationCallback(BiConsumer<Integer, Boolean> callback) {
        this.validationCallback = callback;
    }

    private boolean validate(String text) {
        // Short-circuits: the conditions run only when the required check passes.
        return checkRequired(text) && checkConditions(text);
    }

    /**
     * With notifyError false a failure sets no message, but a pass still clears the field's error.
     */
    private boolean validate(String text, boolean notifyError) {
        return checkRequired(text, notifyError) && checkConditions(text, notifyError);
    }

    /**
     * Checks the field's current unmapped text on demand, without waiting for the debounce.
     */
    public boolean validate(boolean notifyError) {
        return validate(field.getTextVl(), notifyError);
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    /*</editor-fold>*/

    private boolean checkRequired(String text) {
        return checkRequired(text, true);
    }

    private boolean checkRequired(String text, boolean notifyError) {
        // Optional fields pass this check even when empty, and no error is cleared.
        if (!isRequired()) return true;

        if (isEmptyText(text)) {
            if (notifyError) field.setErrorVl(AppHelper.getString2(R.string.required_field));
            return false;
        }

        clearError();
        return true;
    }

    private boolean isEmptyText(String text) {
        return text == null || text.isEmpty();
    }

    private boolean checkConditions(String text) {
        return checkConditions(text, true);
    }

    private boolean checkConditions(String text, boolean notifyError) {
        if (!hasValidationRules()) return true;

        // With rules present, empty text fails without setting any message, leaving any required
        // error in place; this applies to optional fields too.
        if (isEmptyText(text)) return false;

        if (hasCondition()) {

            // A single condition uses the one message stored with it.
            if (!evaluateCondition()) {
                if (notifyError) field.setErrorVl(message);
                return false;
            }

        } else {

            if (!allConditionsMet()) {
                // The conditions are evaluated a second time to find the message, so the first
                // failing pair in list order supplies it, or an empty string if none fails on that
                // pass.
                if (notifyError) field.setErrorVl(getFirstErrorMessage());
                return false;
            }

        }

        clearError();
        return true;
    }

    private boolean evaluateCondition() {
        try {
            // A condition that throws counts as failed, and the exception goes to CrashReporter.
            return condition.getAsBoolean();

        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
        return false;
    }

    private boolean allConditionsMet() {
        try {

            for (Pair<BooleanSupplier, String> st : conditions)
                if (!st.first.getAsBoolean()) return false;
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private String getFirstErrorMessage() {
        try {

            for (Pair<BooleanSupplier, String> st : conditions)
                if (!st.first.getAsBoolean()) return st.second;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void clearError() {
        // The call after setSuppressNextValidation(true) keeps the error shown and later calls
        // clear again. Any caller consumes the flag, including the per-change clear in the text
        // stream and the clear after a passed check.
        if (suppressNextValidation) {
            suppressNextValidation = false;
            return;
        }

        field.clearError();
    }

    public void setSuppressNextValidation(boolean suppress) {
        this.suppressNextValidation = suppress;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling also clears any shown error, unless the suppress flag consumes that call.
        if (!enabled) clearError();
    }


    /*<editor-fold defaultstate="collapsed" desc="Builder">*/

    /**
     * Builder for {@link FieldValidator}
     */
    public static
    class FieldValidatorBuilder {

        private ValidatedField validatedField;

        private BooleanSupplier condition;

        private String message;

        private Consumer<Boolean> focusCallback;

        private Consumer<Boolean> validityCallback;

        private Consumer<Throwable> errorCallback;

        private Action completeAction;

        /**
         * Debounce defaults to 300 ms unless set.
         */
        private int debounceMillis = 300;

        private boolean required;

        private Function<String, String> messageMapper;

        private List<Pair<BooleanSupplier, String>> conditions;

        private FieldValidatorBuilder(ValidatedField validatedField) {
            conditions = new ArrayList<>();

            this.validatedField = validatedField;
        }

        public static FieldValidatorBuilder of(ValidatedField field) {
            return new FieldValidatorBuilder(field);
        }

        public FieldValidatorBuilder setDebounceMillis(int debounceMillis) {
            this.debounceMillis = debounceMillis;
            return this;
        }

        public FieldValidatorBuilder addCondition(BooleanSupplier condition, String message) {

            // A single condition from requireText is first moved into the list with its message,
            // so it is kept and still checked first. Example: requireText(a, "A") then
            // addCondition(b, "B") leaves the list [(a, "A"), (b, "B")] and no single condition.
            if (this.condition != null) {
                this.conditions.add(
                        Pair.create(
                                this.condition,
                                this.message
                        )
                );
                this.condition = null;
            }
            this.conditions.add(Pair.create(condition, message));

            return this;
        }

        public FieldValidatorBuilder setFocusCallback(Consumer<Boolean> callback) {
            this.focusCallback = callback;
            return this;
        }

        public FieldValidatorBuilder setMessageMapper(Function<String, String> messageMapper) {
            this.messageMapper = messageMapper;
            return this;
        }

        public FieldValidatorBuilder addConditionRes(String regex, int messageRes) {
            addTextCondition(regex, AppHelper.getString2(messageRes));
            return this;
        }

        public FieldValidatorBuilder addTextCondition(String regex, String message) {
            // The regex is matched against the field's text at evaluation time, not against the
            // text passed to checkConditions.
            addCondition(
                    () -> RegexUtils.matches(
                            validatedField.getTextVl(),
                            regex
                    ), message
            );
            return this;
        }

        public FieldValidatorBuilder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public FieldValidator build() {
            FieldValidator validator =
                    new FieldValidator(
                            validatedField,
                            condition,
                            conditions,
                            message,
                            debounceMillis,
                            focusCallback,
                            completeAction,
                            validityCallback,
                            errorCallback,
                            messageMapper,
                            required
                    );

            // ValidatorGroup's constructor calls getValidatorVl on each field, so build validators
            // before building a group over their fields.
            validatedField.setValidatorVl(validator);

            return validator;
        }

        public FieldValidatorBuilder setValidityCallback(Consumer<Boolean> callback) {
            this.validityCallback = callback;
            return this;
        }

        public FieldValidatorBuilder requireTextRes(String regex, int messageRes) {
            requireText(regex, AppHelper.getString2(messageRes));
            return this;
        }

        public FieldValidatorBuilder requireText(String regex, String message) {
            // Replaces every earlier rule: the list is emptied and this regex becomes the single
            // condition, along with its message.
            this.conditions.clear();
            this.condition = () -> RegexUtils.matches(
                    validatedField.getTextVl(),
                    regex
            );
            this.message = message;
            return this;
        }
    }

    /*</editor-fold>*/
}
