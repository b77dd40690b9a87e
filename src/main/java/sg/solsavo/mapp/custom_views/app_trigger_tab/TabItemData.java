/*
 * Holds one tab's title, an int key, an optional click listener and an opaque payload; every
 * constructor funnels into the four-argument one.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

import android.view.View;

import sg.solsavo.mapp.utils.ResourceUtils;

public class TabItemData {
    String text;
    int key;
    View.OnClickListener clickListener;
    Object payload;

    public TabItemData(String title) {
        this(title, (View.OnClickListener) null);
    }

    /**
     * Resolves the title through ResourceUtils.getString at construction time, so the text is
     * fixed then.
     */
    public TabItemData(int titleResId, int key) {
        this(ResourceUtils.getString(titleResId), key, null, null);
    }

    public TabItemData(String title, int key) {
        this(title, key, null, null);
    }

    public TabItemData(int titleResId, View.OnClickListener listener) {
        this(ResourceUtils.getString(titleResId), 0, listener, null);
    }

    public TabItemData(String title, View.OnClickListener listener) {
        this(title, 0, listener, null);
    }

    /**
     * key is 0 from every shorter constructor that does not take one;
     * TriggerTabManagerImpl.selectItem matches tabs by key alone.
     */
    public TabItemData(String title, final int key, View.OnClickListener clickListener, Object payload) {
        this.text = title;
        this.key = key;
        this.clickListener = clickListener;
        this.payload = payload;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
