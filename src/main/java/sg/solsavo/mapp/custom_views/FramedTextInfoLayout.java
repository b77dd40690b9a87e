package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.solsavo.mapp.R;

/**
 * Read-only section of the template screens: a title over a framed text. The text is filled in
 * first; applyStyle then shows the section only when it has something to show.
 */
public class FramedTextInfoLayout extends LinearLayout {

    TextView titleTv;
    TextView textTv;

    public FramedTextInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_framed_text_info, this, true);
        titleTv = findViewById(R.id.layout_framed_text_info_title_tv);
        textTv = findViewById(R.id.layout_framed_text_info_tv);
        // The title comes from android:title in the layout XML. Without it getString gives null,
        // and the title shows empty.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleTv.setText(a.getString(0));
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    public void setText(CharSequence text) {
        textTv.setText(text);
    }

    /**
     * Adds a line under the text already shown.
     */
    public void appendLine(CharSequence line) {
        // The first line gets no leading newline. "a" and then "b" give "a\nb".
        textTv.append(textTv.length() == 0 ? line : "\n" + line);
    }

    public CharSequence getText() {
        return textTv.getText();
    }

    public void applyStyle() {
        // Call this after filling the text; a section left empty is hidden.
        setVisibility(textTv.length() == 0 ? GONE : VISIBLE);
    }
}
