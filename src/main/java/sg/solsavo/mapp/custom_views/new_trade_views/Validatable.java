package sg.solsavo.mapp.custom_views.new_trade_views;

/**
 * A form section or row that can check its own input; the form scrolls to getNotValidItemY() of
 * the first section that fails.
 */
public interface Validatable {

    /**
     * Checks the input and marks what is missing; true when the section may be sent.
     */
    boolean isSectionValid();

    /**
     * Y position to scroll to after isSectionValid() returned false.
     */
    float getNotValidItemY();

    /**
     * Removes the error marks that isSectionValid() set.
     */
    void resetError();
}
