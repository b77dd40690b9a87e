package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class NamePairText extends CachedTextHolder<NamePairText.NamePairTextArgs> {

    public NamePairText(NamePairTextArgs args) {
        super(args);
    }

    /**
     * Each name goes through UiUtils.orNotSpecified separately, so the comma always appears,
     * whichever values are missing.
     */
    private String formatPair() {
        return String.format("%s, %s",
                UiUtils.orNotSpecified(get().first), UiUtils.orNotSpecified(get().second));
    }

    @Override
    protected String computeText() {
        return formatPair();
    }

    public static class NamePairTextArgs {
        public String first;
        public String second;

        public NamePairTextArgs(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
