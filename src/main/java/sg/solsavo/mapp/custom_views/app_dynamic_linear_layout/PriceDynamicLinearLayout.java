/*
 * Dynamic list for price rows that adds a header button callback: initLayout runs the base setup
 * and then stores the listener, and the overridden onHeaderBtnClick forwards each click to it.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.content.Context;
import android.util.AttributeSet;

import sg.solsavo.mapp.pojos.data.SectionItem;

public class PriceDynamicLinearLayout<M extends SectionItem, V extends DynamicLinearLayoutItem<M>> extends DynamicLinearLayout<M, V> {

    private HeaderBtnClickListener headerBtnClickListener;

    public PriceDynamicLinearLayout(Context context) {
        super(context);
    }

    public PriceDynamicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceDynamicLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initLayout(Class<V> dllItemClass, HeaderBtnClickListener headerBtnClickListener) {
        super.initLayout(dllItemClass);
        this.headerBtnClickListener = headerBtnClickListener;
    }

    /**
     * Does nothing until initLayout has supplied a listener, or when it was given null.
     */
    @Override
    protected void onHeaderBtnClick() {
        if (headerBtnClickListener != null) {
            headerBtnClickListener.onHeaderBtnClick();
        }
    }

    /**
     * A single callback method, so callers can pass a lambda.
     */
    public interface HeaderBtnClickListener {
        void onHeaderBtnClick();
    }
}
