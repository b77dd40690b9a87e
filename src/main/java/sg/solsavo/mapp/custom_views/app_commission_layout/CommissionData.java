/*
 * Model for the two commission percentages of CommissionSectionLayout, plus the special, enabled
 * and seller flags. Its setters clamp each percentage to 0..100.
 */
package sg.solsavo.mapp.custom_views.app_commission_layout;

/**
 * Model for {@link CommissionSectionLayout}
 */
public class CommissionData {
    /**
     * Starts true; CommissionSectionLayout.setData zeroes both values when it is false.
     */
    public boolean enabled = true;
    public int counterCommission;
    public int ownCommission;
    public boolean special;
    public boolean currentUserSeller;

    public int getCounterCommission() {
        return counterCommission;
    }

    public void setCounterCommission(int counterCommission) {
        // Clamps into 0..100: -5 stores 0, 150 stores 100 and 40 stays 40.
        if (counterCommission < 0) {
            counterCommission = 0;
        }
        if (counterCommission > 100) {
            counterCommission = 100;
        }
        this.counterCommission = counterCommission;
    }

    public void setCurrentUserSeller(boolean currentUserSeller) {
        this.currentUserSeller = currentUserSeller;
    }

    public int getOwnCommission() {
        return ownCommission;
    }

    public void setOwnCommission(int ownCommission) {
        if (ownCommission < 0) {
            ownCommission = 0;
        }
        if (ownCommission > 100) {
            ownCommission = 100;
        }
        this.ownCommission = ownCommission;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
