/*
 * Holds a single amount or a From–To pair as doubles, where 0 means not set, and the getters
 * report 0 as null. Equality and hash code compare both raw fields.
 */
package sg.solsavo.mapp.custom_views.app_range_input;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode

public class RangeValue {

    double firstValue;
    double secondValue;

    public RangeValue(double firstValue, double secondValue) {
        //use only first value if firstValue = second
        if (firstValue == secondValue) {
            // Example: (5, 5) is stored as 5 and 0, so getSecondValue returns null.
            secondValue = 0;
        }

        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public Double getFirstValue() {
        return firstValue == 0 ? null : firstValue;
    }

    public void setFirstValue(double firstValue) {
        this.firstValue = firstValue;
    }

    public Double getSecondValue() {
        return secondValue == 0 ? null : secondValue;
    }

    public void setSecondValue(double secondValue) {
        this.secondValue = secondValue;
    }
}
