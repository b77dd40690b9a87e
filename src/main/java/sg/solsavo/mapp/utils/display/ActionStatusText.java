/*
 * Wraps a status code and a ready-made text. computeText returns the supplied text unchanged,
 * while the boolean checks compare the status against the fixed values 5, 4, and 6 or 8.
 */
package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class ActionStatusText extends CachedTextHolder<ActionStatusText.ActionStatusTextArgs> {

    public ActionStatusText(ActionStatusTextArgs args) {
        super(args);
    }

    @Override
    protected String computeText() {
        return get().text;
    }

    public boolean hasCachedText() {
        return get().status == 5;
    }

    public boolean isStatusFour() {
        return get().status == 4;
    }

    public boolean isStatusSixOrEight() {
        return get().status == 6 || get().status == 8;
    }

    public static class ActionStatusTextArgs {
        int status = 0;
        String text;

        /**
         * A null status leaves the field at its default 0, so none of the status checks match.
         */
        public ActionStatusTextArgs(Integer status, String text) {
            if (status != null) {
                this.status = status;
            }
            this.text = text;
        }
    }
}
