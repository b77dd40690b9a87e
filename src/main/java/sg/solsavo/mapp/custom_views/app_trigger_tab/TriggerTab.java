/*
 * Horizontal LinearLayout showing a row of tabs whose views, styling and selection belong to a
 * TriggerTabManagerImpl. The constructor reads the styled attributes for text size, style, titles
 * and fill width into that manager, and any titles are added and committed at once. Measuring
 * happens in three steps: the children are measured, their layout widths are rewritten from this
 * view's width and the fillWidth flag, and the row is measured again. Selection calls are
 * forwarded to the manager.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sg.solsavo.mapp.R;

public class TriggerTab extends LinearLayout {

    private TriggerTabManagerImpl tabManager;

    public TriggerTab(Context context) {
        this(context, null);
    }

    public TriggerTab(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TriggerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        // Created before readAttributes because every attribute reader writes into the manager.
        tabManager = new TriggerTabManagerImpl(this);
        readAttributes(attrs, defStyle);
    }

    private void readFillWidth(final TypedArray typedArray) {
        final boolean fillWidth = typedArray.getBoolean(0, false);
        setFillWidth(fillWidth);
    }

    private void readAttributes(final AttributeSet attrs, int defStyle) {
        // Attributes are read by index into R.styleable.TriggerTab: 0 fill width, 1 titles, 2 text
        // size, 3 style.
        final TypedArray styledAttributes =  getContext().getTheme().obtainStyledAttributes(attrs,R.styleable.TriggerTab,defStyle,0);
        try {
            // Text size and style go first because addTitles binds each tab with the config's
            // current text size and color; titles read earlier would keep the defaults.
            readTextSize(styledAttributes);
            readTabStyle(styledAttributes);
            readTitles(styledAttributes);
            readFillWidth(styledAttributes);
        }finally {
            styledAttributes.recycle();
        }

    }

    private void setFillWidth(boolean fillWidth) {
        tabManager.setFillWidth(fillWidth);
    }

    private void setTitles(CharSequence[] values) {
        // A null array leaves existing tabs untouched. Otherwise the old tabs are removed and the
        // titles added, then commit attaches them and selects the first.
        if ( values != null){
            final TriggerTabManagerImpl tabManager = this.tabManager;
            tabManager.clear();
            tabManager.addTitles(values);
            tabManager.commit();
        }
    }


    /**
     * Only layout widths change here, and the following super.onMeasure uses them. With
     * match_parent and no fillWidth, widths are scaled in proportion: a 600 px spec with children
     * of 100 and 200 gives a ratio of 2 and widths of 200 and 400. With fillWidth the spec is
     * split evenly by integer division, so 601 across 3 gives 200 each.
     */
    private void adjustChildWidths(int widthMeasureSpec) {

        if ( getChildCount() > 0 ) {
            if (isMatchParent()) {
                if (!tabManager.isFillWidth()) {
                    double totalWidth = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        totalWidth += getChildAt(i).getMeasuredWidth();
                    }
                    double ratio = ((double) MeasureSpec.getSize(widthMeasureSpec)) / (totalWidth);
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        int newWidth = (int) (child.getMeasuredWidth() * ratio);
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        layoutParams.width = newWidth;
                    }
                } else {
                    setChildesWidth(MeasureSpec.getSize(widthMeasureSpec) / getChildCount());
                }
            } else if (isWrapContent()) {
                // With wrap_content only fillWidth changes anything: every child ends up with the
                // widest child's measured width.
                if (tabManager.isFillWidth()) {
                    int max = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        max = Math.max(max, getChildAt(i).getMeasuredWidth());
                        setChildesWidth(max);
                    }
                }
            } else {
                if (tabManager.isFillWidth()) {
                    // For an exact width, the layout-param width in pixels is split evenly, again
                    // by integer division.
                    setChildesWidth(getLayoutParams().width / getChildCount());
                }
            }
        }
    }

    private void readTitles(final TypedArray array) {
        setTitles(array.getTextArray(1));
    }

    /**
     * Checks this view's LayoutParams rather than the measure spec mode, so getLayoutParams must
     * be non-null while measuring.
     */
    private boolean isMatchParent() {
        return ViewGroup.LayoutParams.MATCH_PARENT == getLayoutParams().width ;
    }

    private void readTextSize(final TypedArray typedArray){
        setTabItemTextSize(typedArray.getDimensionPixelSize(2,getResources().getDimensionPixelSize(R.dimen.big_text_size)));
    }

    private boolean isWrapContent() {
        return ViewGroup.LayoutParams.WRAP_CONTENT == getLayoutParams().width ;
    }

    private void readTabStyle(final TypedArray typedArray) {
        setTabStyle(typedArray.getInteger(3,1));
    }

    private void setChildesWidth(int width) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = width;
        }
    }

    /**
     * Set size of the text item
     * @param size text size
     */
    private void setTabItemTextSize(float size){
        tabManager.setTextSize(size);
    }

    public TriggerTabItemViewHolder getTabViewHolder(int position){
        return tabManager.getHolder(position);
    }

    /**
     * Get tab manager to add Tabs
     * @return {@link TriggerTabManager}
     */
    public TriggerTabManager getManager(){
        return tabManager;
    }

    public boolean selectItem(final TabItemData item){
       return tabManager.selectItem(item);
    }

    /**
     *
     * @return selected tab Position
     */
    public int getLastSelectedPosition(){
        // Reads the manager's field directly: 0 before any selection, and -1 after clearSelection
        // with tabs present.
        return tabManager.selectedPosition;
    }

    public TabItemData getSelectedItemData(){
        return tabManager.getSelectedItem();
    }

    public TriggerTabManagerImpl getTabManager() {
        return tabManager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren must run first so getMeasuredWidth is valid inside adjustChildWidths.
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        adjustChildWidths(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSelected(int position) {
        tabManager.selectTab(position);
    }

    /**
     * Set default pre-defined stylesheet: 0 dark, 1 light, 2 rectangular
     * @param style
     */
    public void setTabStyle(int style) {

        // Values other than 0, 1 and 2 are ignored. The style changes only the manager's config:
        // existing tabs keep their bound text color, and the new backgrounds reach them only at
        // the next commit.
        switch (style) {
            case 0:
                tabManager.useDarkStyle();
                break;
            case 1:
                tabManager.useLightStyle();
                break;
            case 2:
                tabManager.useRectangularStyle();
                break;
        }
    }
}
