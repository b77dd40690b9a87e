/*
 * Builds and drives the tabs of one TriggerTab. Each added item is inflated and bound at once with
 * the current typeface, text color and size, and its holder is kept in index order; commit then
 * assigns backgrounds by position and attaches the views. Clicks come back from the holders
 * through onTabClick, pass the selection filter, and reach selectTab, which updates every holder,
 * records selectedPosition and notifies selection listeners before the click listener runs. Text
 * settings must be set before items are added, and backgrounds before commit, to take effect.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.FontCache;

public class TriggerTabManagerImpl implements TriggerTabManager, TabClickListener {
    private TriggerTab triggerTab;
    private TabConfig config;
    private TabClickListener clickListener;
    private Typeface typeface;

    private List<TriggerTabItemViewHolder> holders = new ArrayList<>();
    private List<TabSelectedListener> listeners = new ArrayList<>();
    /**
     * Accepts every click until setInterceptor replaces it; a null filter passed there is ignored.
     */
    private TabSelectionFilter interceptor = (data, position) -> true;
    /**
     * Package-private so TriggerTab can read it; -1 marks no selection after clearSelection.
     */
    int selectedPosition = 0;

    private boolean fillWidth = false;

    public TriggerTabManagerImpl(final TriggerTab triggerTab) {
        this.triggerTab = triggerTab;
        this.config = new TabConfig();
        // Loaded once; every tab bound later uses this typeface.
        this.typeface = new FontCache(triggerTab.getContext()).getTypeface(FontCache.FontStyle.OpenSans_Semibold);
    }

    @Override
    public TriggerTabManager clear(){
        // Listeners, config and selectedPosition are kept; only the views and holders are removed.
        triggerTab.removeAllViews();
        holders.clear();
        return this;
    }

    @Override
    public TriggerTabManager setTextSize(float size){
        this.config.setTextSize(size);
        return this;
    }

    @Override
    public TriggerTabManager setCenterTabSelectedBackground(int background) {
        // A 0 id is ignored, keeping the previous drawable; otherwise the drawable is resolved
        // immediately with the tab's context.
        if (background != 0) {
            this.config.setCenterTabSelectedBackground(ContextCompat.getDrawable(triggerTab.getContext(), background));
        }
        return this;
    }

    @Override
    public TriggerTabManager addItems(final List<TabItemData> itemData) {
        // Null or empty lists add nothing.
        if (itemData != null && itemData.size() != 0){
            for (TabItemData item : itemData){
                addItem(item);
            }
        }
        return this;
    }

    @Override
    public TriggerTabManager setClickListener(TabClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public TriggerTabManager addListener(TabSelectedListener listener) {
        if (holders != null){
            // The same listener can be added more than once and is then notified once per entry.
            listeners.add(listener);
        }
        return this;
    }

    @Override
    public TriggerTabManager setFillWidth(boolean fillWidth) {
        this.fillWidth = fillWidth;
        return this;
    }

    @Override
    public TriggerTabManager addTitles(final CharSequence... titles) {
        if (titles != null && titles.length != 0) {
            for (CharSequence value : titles) {
                // Each title is converted to a String, so any styling is dropped here.
                addItem(new TabItemData(value != null ? value.toString() : null));
            }
        }
        return this;
    }

    public TriggerTabManager addItem(final TabItemData item) {
        TriggerTabItemViewHolder holder = createHolder();
        // holders.size() before the add is the new tab's 0-based index; the view is not attached
        // until commit.
        holder.bind(item, holders.size(), getTypeface(), this.config.getTextColorRes(), this.config.getTextSizeRes());
        this.holders.add(holder);
        return this;
    }

    public void setInterceptor(TabSelectionFilter interceptor) {
        if (interceptor == null) {
            return;
        }
        this.interceptor = interceptor;
    }

    @Override
    public void onTabClick(TabItemData data, int position) {
        // Clicks on the already selected tab are dropped without asking the filter. The click
        // listener runs only after selectTab has notified the selection listeners.
        if ( selectedPosition != position && interceptor.canSelect(data,position) ) {
            selectTab(position);
            if (clickListener != null) {
                clickListener.onTabClick(data, position);
            }
        }
    }

    @Override
    public TriggerTabManager setRightTabUnSelectedBackground(int background) {
        if ( background != 0 ) {
            this.config.setRightTabUnSelectedBackground(ContextCompat.getDrawable(triggerTab.getContext(), background));
        }
        return this;
    }

    TabItemData getSelectedItem(){
        // Throws IndexOutOfBoundsException when selectedPosition is not a valid index, for example
        // with no tabs or after clearSelection.
        return holders.get(selectedPosition).getData();
    }

    /**
     * item must be non-null. The first tab whose key equals item.key is selected; tabs built from
     * titles all have key 0, so an item with key 0 selects the first of them.
     */
    public boolean selectItem(final TabItemData item){
        if (holders != null && holders.size()>0){
            for (TriggerTabItemViewHolder holder : holders){
                if (holder.getData() != null && item.key == holder.getData().key ){
                    selectTab(holder.getPosition());
                    return true;
                }
            }
        }
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The first index wins over the last: with one tab, position 0 gets the left drawable. With
     * two tabs they get left and right, and center is used only from three tabs up.
     */
    private Drawable getSelectedBackgroundFor(final int position){
        if (position == 0){
            return this.config.getLeftTabSelectedBackground();

        }else if (position == holders.size() - 1){
            return this.config.getRightTabSelectedBackground();
        }else {
            return this.config.getCenterTabSelectedBackground();
        }
    }

    @Override
    public TriggerTabManager setLeftTabUnSelectedBackground(int background) {
        if ( background != 0 ) {
            this.config.setLeftTabUnSelectedBackground(ContextCompat.getDrawable(triggerTab.getContext(), background));
        }
        return this;
    }

    private Drawable getUnselectedBackgroundFor(final int position) {
        if (position == 0){
            return this.config.getLeftTabUnSelectedBackground();
        }else if (position == holders.size() - 1){
            return this.config.getRightTabUnSelectedBackground();
        }else {
            return this.config.getCenterTabUnSelectedBackground();
        }
    }

    @Override
    public void commit() {
        // Only views that are not yet attached are added, so commit may be called again.
        if ( holders != null && holders.size() != 0 ){
            for (int i = 0; i < holders.size(); i++){
                final TriggerTabItemViewHolder holder = holders.get(i);
                // Backgrounds are set again for every tab because adding items moves the last
                // index, so a tab that was on the right becomes a center tab.
                holder.setSelectedBackground(getSelectedBackgroundFor(i));
                holder.setUnselectedBackground(getUnselectedBackgroundFor(i));
                View view = holder.getItemView();
                if (view.getParent() == null) {
                    this.triggerTab.addView(view);
                }
            }
            // Each commit resets the selection to the first tab and notifies listeners; an empty
            // list leaves the selection unchanged.
            selectTab(0);
        }
    }

    public Typeface getTypeface() {
        return typeface;
    }

    TriggerTabItemViewHolder getHolder(int position){
        // Negative positions pass this check and then fail in holders.get with the same exception
        // type.
        if (holders == null || position >= holders.size() ){
            throw new IndexOutOfBoundsException("TriggerTabManager#findViewHolderWithPosition viewHolderPosition= " + position + " getItemsCount()= " + getItemCount());
        }
        return holders.get(position);
    }

    public int getItemCount() {
        return holders != null ? holders.size() : 0;
    }

    @Override
    public TriggerTabManager setRightTabSelectedBackground(int background) {
        if ( background != 0 ) {
            this.config.setRightTabSelectedBackground(ContextCompat.getDrawable(triggerTab.getContext(), background));
        }
        return this;
    }

    public TriggerTabManager clearSelection(){
        // Every tab is drawn unselected; selectedPosition becomes -1 only when at least one tab
        // exists.
        for (TriggerTabItemViewHolder holder : holders){
            holder.updateSelection(false);
            this.selectedPosition = -1;
        }
        return this;
    }

    private TriggerTabItemViewHolder createHolder() {
        // Inflating against triggerTab with attachToRoot false gives the view the parent's layout
        // params, which adjustChildWidths edits, without adding it before commit.
        View itemView = LayoutInflater.from(triggerTab.getContext()).inflate(R.layout.trigger_tab_veiw, triggerTab, false);
        return new TriggerTabItemViewHolder(itemView, this);
    }

    public boolean isFillWidth() {
        return fillWidth;
    }

    @Override
    public TriggerTabManager setCenterTabUnSelectedBackground(int centerTabUnSelectedBackground) {
        if ( centerTabUnSelectedBackground != 0 ) {
            this.config.setCenterTabUnSelectedBackground(ContextCompat.getDrawable(triggerTab.getContext(), centerTabUnSelectedBackground));
        }
        return this;
    }

    /**
     * Set default dark theme for the tabs
     * @return current instance
     */
    public TriggerTabManager useDarkStyle() {
        setLeftTabSelectedBackground(R.drawable.tab_trigger_left_item_selected_background);
        setLeftTabUnSelectedBackground(R.drawable.tab_trigger_left_item_unselected_dark_background);

        setCenterTabSelectedBackground(R.drawable.tab_trigger_center_item_selected_background);
        setCenterTabUnSelectedBackground(R.drawable.tab_trigger_center_item_unselected_dark_background);

        setRightTabSelectedBackground(R.drawable.tab_trigger_right_item_selected_background);
        setRightTabUnSelectedBackground(R.drawable.tab_trigger_right_item_unselected_dark_background);

        // Passes a drawable resource id; the holder resolves it with getColorStateList.
        setTextColor(R.drawable.app_trigger_tab_dark_text_selector);
        return this;
    }

    public TriggerTabManager setLeftTabSelectedBackground(int leftTabSelectedBackground) {
        if ( leftTabSelectedBackground != 0 ) {
            this.config.setLeftTabSelectedBackground(ContextCompat.getDrawable(triggerTab.getContext(), leftTabSelectedBackground));
        }
        return this;
    }

    /**
     * Set default pre-defined light theme
     * @return current instance
     */
    public TriggerTabManager useLightStyle() {
        setLeftTabSelectedBackground(R.drawable.tab_trigger_left_item_selected_background);
        setLeftTabUnSelectedBackground(R.drawable.tab_trigger_left_item_unselected_background);
        setCenterTabSelectedBackground(R.drawable.tab_trigger_center_item_selected_background);
        setCenterTabUnSelectedBackground(R.drawable.tab_trigger_center_item_unselected_background);
        setRightTabSelectedBackground(R.drawable.tab_trigger_right_item_selected_background);
        setRightTabUnSelectedBackground(R.drawable.tab_trigger_right_item_unselected_background);

        // The text color here is a plain color id, unlike the selector used by the dark style.
        setTextColor(R.color.white);
        return this;
    }

    /**
     * position must be a valid index. All holders are marked unselected before the target is
     * selected, so exactly one tab shows as selected. Listeners are notified even when position
     * equals the current selection.
     */
    public void selectTab(final int position) {
        if ( selectedPosition != -1 ){
            if ( selectedPosition >= 0 && selectedPosition < this.holders.size() ){
                this.holders.get(selectedPosition).updateSelection(false);
            }
        }

        for (TriggerTabItemViewHolder holder : this.holders) {
            holder.updateSelection(false);
        }
        this.holders.get(position).updateSelection(true);

        selectedPosition = position;
        notifyListeners(this.holders.get(position).getData(), position);
    }

    private void notifyListeners(final TabItemData data, final int position) {
        if ( this.listeners != null ){
            // Listeners run in the order they were added; null entries are skipped.
            for (TabSelectedListener listener : this.listeners){
                if (listener != null) {
                    listener.onTabSelected(data, position);
                }
            }
        }
    }

    /**
     * Uses one selected and one unselected drawable for every position, so all tabs look alike.
     */
    public TriggerTabManager useRectangularStyle() {
        setLeftTabSelectedBackground(R.drawable.rectangular_trigger_tab_selected_background);
        setLeftTabUnSelectedBackground(R.drawable.rectangular_trigger_tab_unselected_background);

        setCenterTabSelectedBackground(R.drawable.rectangular_trigger_tab_selected_background);
        setCenterTabUnSelectedBackground(R.drawable.rectangular_trigger_tab_unselected_background);

        setRightTabSelectedBackground(R.drawable.rectangular_trigger_tab_selected_background);
        setRightTabUnSelectedBackground(R.drawable.rectangular_trigger_tab_unselected_background);

        setTextColor(R.color.white);
        return this;
    }

    public TriggerTabManager setTextColor(int textColor) {
        // 0 is ignored, and the color reaches only tabs added after this call.
        if (textColor != 0) {
            this.config.setTextColor(textColor);
        }
        return this;
    }
}
