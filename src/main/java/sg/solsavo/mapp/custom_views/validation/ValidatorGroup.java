/*
 * Combines several validated fields into one validity flag for a callback. Building the group
 * checks each field once without showing errors, seeding a map from field id to validity. It then
 * installs a callback on each field's FieldValidator, so every debounced result updates that
 * field's entry and recomputes the group value. The value is true only when every entry is true.
 * validateAll runs each field's own validate separately and touches neither the map nor the
 * callback.
 */
package sg.solsavo.mapp.custom_views.validation;

import android.util.SparseBooleanArray;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.utils.CrashReporter;

public class ValidatorGroup {

    private List<ValidatedField> validators;
    private SparseBooleanArray validityById;
    private Consumer<Boolean> callback;

    private ValidatorGroup(List<ValidatedField> validators,
                           Consumer<Boolean> callback) {
        this.validators = validators;
        this.callback = callback;
        this.validityById = new SparseBooleanArray(validators.size());

        observeValidators();
    }

    private void observeValidators() {
        for (ValidatedField validatedField : validators) {

            int key = validatedField.getIdVl();
            // Seeding shows no errors, so building a group does not mark untouched fields, and the
            // callback is not called here.
            boolean isValid = validatedField.validate(false);

            validityById.put(key, isValid);

            // Replaces any earlier validation callback on that validator, so a field added to a
            // second group reports only to the later one; fields with the same id share one entry.
            BiConsumer<Integer, Boolean> callback = (k, v) -> {
                validityById.put(k, v);
                updateGroupValidity();
            };

            validatedField
                    .getValidatorVl()
                    .setValidationCallback(callback);
        }
    }

    private void updateGroupValidity() {
        if (callback == null) return;

        // Any false entry makes the group invalid, and an empty map reports true; for example,
        // entries {a: true, b: false} notify false.
        for (int i = 0; i < validityById.size(); i++) {
            boolean isValid = validityById.valueAt(i);
            if (!isValid) {
                notifyCallback(false);
                return;
            }
        }

        notifyCallback(true);
    }

    private void notifyCallback(boolean isValid) {
        try {
            callback.accept(isValid);
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
    }

    /**
     * With checkAll false, validation stops at the first failing field, so later fields neither
     * run nor show errors; with true, every field runs and all errors can show.
     */
    public boolean validateAll(boolean notifyError, boolean checkAll) {
        boolean isValid = true;

        for (ValidatedField validator : validators) {
            if (!validator.validate(notifyError)) {
                isValid = false;
                if (!checkAll) break;
            }
        }

        return isValid;
    }

    /*<editor-fold defaultstate="collapsed" desc="Builder">*/

    public static class ValidatorGroupBuilder {

        private List<ValidatedField> validators;
        private Consumer<Boolean> callback;

        private ValidatorGroupBuilder(Consumer<Boolean> callback) {
            this.callback = callback;
            this.validators = new ArrayList<>();
        }

        /**
         * @param callback Action run with the group's validity whenever a member field reports a result
         * @return This builder instance
         */
        public static ValidatorGroupBuilder create(Consumer<Boolean> callback) {
            return new ValidatorGroupBuilder(callback);
        }

        public ValidatorGroupBuilder addValidators(ValidatedField... validator) {

            for (ValidatedField validatedField : validator) {
                // List.contains uses equals, so a field passed twice is added only once.
                if (validators.contains(validatedField)) continue;
                validators.add(validatedField);
            }

            return this;
        }

        public ValidatorGroup build() {
            return new ValidatorGroup(validators, callback);
        }

    }

    /*</editor-fold>*/
}
