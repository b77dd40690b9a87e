/*
 * A form section that shows a MultiSpinner's chosen item in a text view. Spinner item events go
 * through onItemSelected into selectionSubject. The subscription made in init or
 * onAttachedToWindow hands each position to onItemsSelected, which stores the item, shows its text
 * and notifies the listener. Detaching from the window disposes that subscription and unbinds the
 * views; reattaching binds and subscribes again. initSpinner must run before any selection,
 * because onItemsSelected and setData index into items.
 */
package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;

public class TcSimpleMultiSpinner<T> extends SectionFrameLayout<T> {

            TextView textView;
            MultiSpinner spinner;

            Unbinder unbinder;
            private View root;

            /**
             * Public, so other code can push positions too; each emission is an index into items.
             */
            public PublishSubject<Integer> selectionSubject = PublishSubject.create();
            /**
             * Set only by a handled selection or by setItemSelected; checkIsValidStrict relies on
             * this flag, not on data.
             */
            boolean itemSelected;
            Disposable disposable;
            private List<T> items;
    public TcSimpleMultiSpinner(Context context, int sectionType, int showHintType) {
        super(context, sectionType, showHintType);
        init();
    }

    public TcSimpleMultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public TcSimpleMultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {

        root = LayoutInflater.from(getContext()).inflate(R.layout.layout_tc_simple_multy_spinner, this, false);
        unbinder = ButterKnife.bind(this, root);
        addView(root);
        // Posted so the width is read after layout, when the text view has a measured size.
        textView.post(() -> spinner.setDropDownWidth(textView.getWidth()));
        // selections pushed by onItemSelected are handled by onItemsSelected
        disposable = selectionSubject.skip(1L).subscribe(this::onItemsSelected);
    }

    public void initSpinner(Class<T> modelClass, List<T> items, ItemChangedListener< T> itemChangedListener){
            super.initSection(modelClass, itemChangedListener);
            this.items = items;
        // The adapter renders items through their toString into the item layout's text view.
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_simple, R.id.item_spinner_simple_tv, items);
        spinner.setAdapter(adapter);
    }

    void onItemSelected(View view, int position){
            selectionSubject.onNext(position);
    }

    void onItemsSelected(int position){
            itemSelected = true;
            // A position outside items throws IndexOutOfBoundsException.
            data = items.get(position);
            textView.setText(data.toString());
            notifyItemChanged(data);
    }

    @Override
    public boolean checkIsValidStrict() {
        textView.setBackgroundResource(getSectionBackground(itemSelected));
        return itemSelected;
    }

    @Override
    protected void checkModelOk() {
        checkMethodOverridden("toString");
    }

    public MultiSpinner getSpinner() {
        return spinner;
    }

    public TextView getTextView() {
        return textView;
    }
    @Override
    public void resetError() {
        textView.setBackgroundResource(getSectionBackground(true));
    }

    @Override
    public void setData(T item) {
        super.setData(item);
        // indexOf returns -1 for an item not in items, and that value goes to setSelection as is.
        spinner.setSelection(items.indexOf(item));
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    @Override
    public void setSectionHint(String message) {
        textView.setHint(message);
    }

    void onTextViewClick(){
        spinner.performClick();
    }

    /**
     * Binds and subscribes again when a detached view is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(unbinder == null) unbinder = ButterKnife.bind(this, root);
        // Unlike the subscription in init, this one does not skip the first emission.
        if(disposable == null || disposable.isDisposed()) disposable = selectionSubject.subscribe(this::onItemsSelected);
    }

    /**
     * Disposes the subscription and clears the bindings before the view goes away;
     * onAttachedToWindow restores both.
     */
    @Override
    protected void onDetachedFromWindow() {
        if(disposable != null && !disposable.isDisposed()) disposable.dispose();
        if(unbinder != null) unbinder.unbind();
        // Nulled so the next attach knows to bind again.
        unbinder = null;
        super.onDetachedFromWindow();
    }
}
