/*
 * Builds a section view around a labelled trigger tab. It inflates the tab layout into itself,
 * configures the tab from XML attributes, and keeps its stored data in step with the tab
 * selection. The constructor creates the ViewHolder first, then registers a selection listener,
 * then applies attributes, since both later steps reach the tab through the holder. Items can be
 * added later with setItems, and setData both stores an item and selects it. On detach the holder
 * drops its bindings, and the next holder access binds them again from the same layout.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;


import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTabManager;

public class TriggerTabLabeled extends SectionFrameLayout<TabItemData> {

    private ViewHolder viewHolder;

    public TriggerTabLabeled(Context context) {
        this(context, null);
    }

    public TriggerTabLabeled(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriggerTabLabeled(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so the holder looks up its
        // children inside this layout.
        viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.triger_tab_label, this, true));
        // The listener writes the field directly instead of calling setData, whose override would
        // select the tab again.
        viewHolder.getTriggerTab().getManager().addListener((data, selectedTabPosition) -> this.data = data);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext()
                .getTheme().obtainStyledAttributes(attrs, R.styleable.TriggerTabLabeled, defStyleAttr, 0);
        try {
            // Attributes are read by index into the TriggerTabLabeled styleable array, so these
            // indices must match its declared order; when an attribute is missing the defaults are
            // false, 1 and the big text size.
            CharSequence[] labels = a.getTextArray(1);
            boolean fillWidth = a.getBoolean(0, false);
            int style = a.getInteger(3, 1);
            float textSize = a.getDimensionPixelSize(2,
                    getResources().getDimensionPixelSize(R.dimen.big_text_size));
            viewHolder.getTriggerTab().setTabStyle(style);
            TriggerTabManager manager = viewHolder.getTriggerTab().getManager();
            // The manager is cleared before the XML titles go in, and nothing reaches the tab
            // until commit.
            manager.clear();
            manager.setTextSize(textSize);
            manager.addTitles(labels);
            manager.setFillWidth(fillWidth);
            manager.commit();
        } finally {
            a.recycle();
        }
    }

    public void setItems(TabItemList list) {
        TriggerTabManager manager = viewHolder.getTriggerTab().getManager();
        // Unlike applyAttributes, no clear() runs first, and commit is needed to apply the added
        // items.
        manager.addItems(list.getItems());
        manager.commit();
    }

    public TriggerTabProvider getHolder() {
        return viewHolder;
    }

    @Override
    protected void checkModelOk() {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Holder bindings are dropped before the base class handles detaching.
        viewHolder.release();
        super.onDetachedFromWindow();
    }

    @Override
    public void setData(TabItemData data) {
        super.setData(data);
        // Besides storing the data, setData selects its tab.
        viewHolder.getTriggerTab().selectItem(data);
    }

    @Override
    public void setSectionTitle(String title) {
        viewHolder.getTabLabel().setText(title);
        // The label is made visible whenever a title is set, even an empty one.
        viewHolder.getTabLabel().setVisibility(View.VISIBLE);
    }

    public void setSelected(int position){
        // Takes a tab position and forwards it to the inner TriggerTab, unlike
        // View.setSelected(boolean).
        getHolder().getTriggerTab().setSelected(position);
    }
}
