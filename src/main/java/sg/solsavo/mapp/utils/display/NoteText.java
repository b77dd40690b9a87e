package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class NoteText extends CachedTextHolder<NoteText.NoteTextArgs> {

    public NoteText(NoteTextArgs args) {
        super(args);
    }

    /**
     * Only reached for a non-empty text: "abc" with showMore gives "abc", a newline, then the more
     * string.
     */
    private String buildTextWithMore() {
        StringBuilder sb = new StringBuilder();
        sb.append(get().text);
        if (get().showMore) {
            sb.append("\n").append(UiUtils.getString(R.string.more));
        }
        return sb.toString();
    }

    private boolean isTextEmpty() {
        return get().text == null || get().text.isEmpty();
    }

    @Override
    protected String computeText() {
        return !isTextEmpty() ? buildTextWithMore() : UiUtils.getNotSpecified();
    }

    public static class NoteTextArgs {
        private String text;
        private boolean showMore;

        public NoteTextArgs(String text, boolean showMore) {
            this.text = text;
            this.showMore = showMore;
        }
    }
}
