/*
 * Arranges visible children left to right and wraps them into rows as the width runs out.
 * onMeasure measures each child and groups them into Row objects by the available content width.
 * It sizes the layout from the widest row and the summed row heights, then stores the rows in a
 * field. onLayout walks the same children again and reuses those stored row heights to step down,
 * so a measure pass must come before layout. Children marked GONE are skipped in both passes, and
 * a fixed 7 pixel gap separates items and rows.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RowLayout
    extends ViewGroup {

    private final int horizontalSpacing = 7;

    private final int verticalSpacing = 7;

    /**
     * Empty until the first onMeasure, which replaces it with an unmodifiable list of that pass's
     * rows.
     */
    private List<Row> rows = Collections.emptyList();

    public RowLayout(Context context) {
        this(context, null);
    }

    public RowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns a child's layout size into a spec. MATCH_PARENT gets exactly the available size.
     * WRAP_CONTENT gets at most that size, or stays unspecified when the parent is. A fixed size
     * is passed exactly, e.g. width 120 gives EXACTLY 120.
     */
    private int toMeasureSpec(int size, int specSize, int mode) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY);
        } else if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(specSize, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        } else {

            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
    }

    private List<View> getLayoutChildren() {
        List<View> children = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                children.add(child);
            }
        }
        return children;
    }

    protected int getHorizontalPadding() {
        return getPaddingLeft() + getPaddingRight();
    }

    protected int getVerticalPadding() {
        return getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Right edge of the content area; a child wraps when its right edge would pass it.
        int width = getMeasuredWidth() - getPaddingRight();

        int x = getPaddingLeft();
        int y = getPaddingTop();

        Iterator<Row> rowIterator = rows.iterator();
        Row row = rowIterator.next();

        for (View child : getLayoutChildren()) {

            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            // Example: with width 300, x at 250 and a child 80 wide, 330 > 300, so the child
            // starts a new row.
            if (x + childw > width) {

                x = getPaddingLeft();
                y += row.height + verticalSpacing;

                // Keeps the current row if layout wraps more often than measuring produced rows,
                // so next() is not called past the end.
                if (rowIterator.hasNext()) {
                    row = rowIterator.next();
                }
            }
            child.layout(x, y, x + childw, y + childh);
            x += childw + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Padding is removed here, so each Row's limit is the content width only.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec)
            - getHorizontalPadding();

        int heightSize = MeasureSpec.getSize(heightMeasureSpec)
            - getVerticalPadding();

        List<Row> rowList = new ArrayList<Row>();
        Row row = new Row(widthSize, widthMode);
        rowList.add(row);

        for (View child : getLayoutChildren()) {

            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = toMeasureSpec(lp.height, heightSize, heightMode);
            int childWidthSpec = toMeasureSpec(lp.width, widthSize, widthMode);

            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();

            if (row.wouldOverflow(w)) {
                row = new Row(widthSize, widthMode);
                rowList.add(row);
            }
            row.addChild(w, h);
        }

        int w = 0;
        int h = 0;
        for (int i = 0; i < rowList.size(); i++) {
            Row r = rowList.get(i);
            h += r.getHeight();
            // Spacing goes only between rows, e.g. three rows of height 40 give 40*3 + 7*2 = 134.
            if (i < rowList.size() - 1) {
                h += verticalSpacing;
            }
            w = Math.max(w, r.getWidth());
        }

        // An EXACTLY spec keeps the parent's full size, including padding. Otherwise the size is
        // the content extent plus padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY
            ? MeasureSpec.getSize(widthMeasureSpec)
            : w + getHorizontalPadding(),
            heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : h + getVerticalPadding());

        rows = Collections.unmodifiableList(rowList);
    }

    private final class Row {

        private final int maxWidth;

        private final int widthMode;

        private int height;

        private int width;

        public Row(int maxWidth, int widthMode) {
            this.maxWidth = maxWidth;
            this.widthMode = widthMode;
        }

        /**
         * The first child in a row adds no spacing. Example: a row already 100 wide plus a child
         * of 50 gives 50 + 7 + 100 = 157.
         */
        private int widthWithSpacing(int width) {
            if (this.width != 0) {
                width += horizontalSpacing + this.width;
            }
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void addChild(int w, int h) {
            this.width = widthWithSpacing(w);
            this.height = Math.max(this.height, h);
        }

        /**
         * With an UNSPECIFIED width nothing overflows, so every child goes onto one row.
         */
        public boolean wouldOverflow(int w) {
            return widthMode != MeasureSpec.UNSPECIFIED
                && widthWithSpacing(w) > maxWidth;
        }

        public int getWidth() {
            return width;
        }
    }

}
