package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.CachedTextHolder;

public class CommentText extends CachedTextHolder<CommentText.CommentTextArgs> {

    public CommentText(CommentTextArgs args) {
        super(args);
    }

    private boolean isCommentEmpty() {
        return get().comment == null || get().comment.isEmpty();
    }

    @Override
    protected String computeText() {
        // With an empty comment the text is followed by a single space, e.g. "abc " before any
        // more line.
        String format = isCommentEmpty() ? "%s %s%s" : "%s, %s%s";
        String details = isCommentEmpty() ? "" : UiUtils.getString(R.string.text_details);
        String more = get().showMore ? "\n" + UiUtils.getString(R.string.more) : "";
        return String.format(format, UiUtils.orNotSpecified(get().text), details, more);
    }

    public static class CommentTextArgs {
        public String text;
        public boolean showMore;
        public String comment;

        /**
         * The two-argument form passes an empty comment, so no details marker appears.
         */
        public CommentTextArgs(String text, boolean showMore) {
            this(text, showMore, "");
        }

        public CommentTextArgs(String text, boolean showMore, String comment) {
            this.text = text;
            this.showMore = showMore;
            this.comment = comment;
        }
    }
}
