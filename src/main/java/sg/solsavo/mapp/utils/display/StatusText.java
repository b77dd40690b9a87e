package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class StatusText extends CachedTextHolder<StatusText.StatusTextArgs> {

    public StatusText(StatusTextArgs args) {
        super(args);
    }

    @Override
    protected String computeText() {
        return get().text;
    }

    public boolean hasCachedText() {
        return get().status == 1;
    }

    public static class StatusTextArgs {
        int status;
        String text;

        public StatusTextArgs(Integer status, String text) {
            // A null status maps to -1 and a null text to "", so computeText never returns null.
            this.status = status != null ? status : -1;
            this.text =  text == null ? "" : text;
        }
    }
}
