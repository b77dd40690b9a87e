/*
 * Abstract section showing a title and a subclass-supplied content layout; tapping the content
 * starts a subclass-chosen activity with the current model in its extras. After starting it, the
 * view subscribes on RxBus for the model's runtime class and takes the first event as the answer,
 * rebinding and notifying the ArrayChangeListener when that model is valid. Construction inflates
 * the layouts and requests initial data through abstract methods, then styled attributes set title
 * visibility. An optional BooleanSupplier gates opening, and an optional Consumer learns whether
 * each attempt opened the selector.
 */
package sg.solsavo.mapp.custom_views.array_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;

public abstract class ArraySelectorView<T extends ArraySelectorModel>
        extends SectionFrameLayout<T> {

    private Integer maxTokenCount;
    private String maxTokenError;
    private Unbinder unbinder;
    private View contentView;
    private Disposable selectorDisposable;
    private ArrayChangeListener<T> arrayChangeListener;
    private BooleanSupplier canOpenSelector;
    private Consumer<Boolean> selectorOpenedListener;

    TextView titleView;

    FrameLayout contentContainer;

    public ArraySelectorView(Context context, int detailsTitleRes, int hintRes) {
        super(context, detailsTitleRes, hintRes);
        init();
    }

    public ArraySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Runs after init because applyTitleVisibility needs titleView to exist.
        readStyledAttributes(attrs);
    }

    public ArraySelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        readStyledAttributes(attrs);
    }

    protected abstract void bindData(T data);

    protected abstract int getContentLayoutId();

    protected abstract Class<? extends Activity> getHandlerActivityClass();

    protected abstract T getInitializedData();

    protected abstract void onContentViewCreated(View contentView);

    @Override
    protected void checkModelOk() {
    }

    /**
     * Replaces data with a fresh initial model; here the listener is notified before the view is
     * rebound, the reverse of setData.
     */
    public void reloadData() {
        data = getInitializedData();
        notifyArrayChanged();
        bindData(data);
    }

    protected void openSelector() {
        boolean openedSuccessfully = false;

        if (isSelectorAllowed()) {

            Intent intent = new Intent();
            Bundle bundle = getActivityExtras();

            // getDetailsTitle never returns null, so TITLE_KEY is always added, as "" when no
            // details title resource is set, and the bundle is therefore never empty by the
            // isEmpty check.
            if (getDetailsTitle() != null) {
                bundle.putString("TITLE_KEY", getDetailsTitle());
            }
            if (data != null) {
                bundle.putSerializable("ARRAY_DATA_MODEL_KEY", data);
            }
            if (!bundle.isEmpty()) {
                intent.putExtras(bundle);
            }
            // Fails with a named message if the subclass supplies no activity class.
            ObjectHelper.requireNonNull(getHandlerActivityClass(), "method getHandlerActivityClass() returns null value");
            intent.setClass(getContext(), getHandlerActivityClass());

            getContext().startActivity(intent);

            // Wait for the selector's result once, then stop listening
            if (selectorDisposable != null) {
                selectorDisposable.dispose();
            }
            // The subscription is keyed by the runtime class of data, so data must be non-null at
            // this point.
            selectorDisposable = RxBus
                    .getInstance()
                    .subscribe(data.getClass(), modelData -> {

                        // Because this runs before the validity check, a null or invalid first
                        // result is dropped and later events are ignored until openSelector runs
                        // again.
                        if (selectorDisposable != null) {
                            selectorDisposable.dispose();
                        }

                        if (modelData != null && modelData.isValid()) {

                            data = (T) modelData;
                            bindData(data);
                            notifyArrayChanged();
                        }
                    });

            openedSuccessfully = true;
        }

        // Receives false only when isSelectorAllowed refused.
        notifySelectorOpened(openedSuccessfully);
    }

    /**
     * Max token settings are added only when set; openSelector adds the title and model on top of
     * whatever this returns.
     */
    protected Bundle getActivityExtras() {
        Bundle bundle = new Bundle();

        if (maxTokenCount != null) {
            bundle.putInt("ArraySelector.MaxTokenCount", maxTokenCount);
        }
        if (maxTokenError != null) {
            bundle.putString("ArraySelector.MaxTokenError", maxTokenError);
        }

        return bundle;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the subscription here stops a selector result arriving after detach from
        // rebinding this view.
        if (selectorDisposable != null) {
            selectorDisposable.dispose();
            selectorDisposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setArrayChangeListener(ArrayChangeListener<T> arrayChangeListener) {
        this.arrayChangeListener = arrayChangeListener;
    }

    public void setCanOpenSelector(BooleanSupplier canOpenSelector) {
        this.canOpenSelector = canOpenSelector;
    }

    /**
     * Binds before notifying, so the listener sees the view already updated.
     */
    @Override
    public void setData(T data) {
        super.setData(data);
        bindData(data);
        notifyArrayChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        contentView.setEnabled(enabled);
    }

    public void setMaxTokenCount(Integer maxTokenCount) {
        this.maxTokenCount = maxTokenCount;
    }

    public void setMaxTokenError(String maxTokenError) {
        this.maxTokenError = maxTokenError;
    }

    @Override
    public void setSectionTitle(String title) {
        titleView.setText(title);
    }

    public void setSelectorOpenedListener(Consumer<Boolean> selectorOpenedListener) {
        this.selectorOpenedListener = selectorOpenedListener;
    }

    /**
     * Index 0 of the ArraySelector styleable controls title visibility, defaulting to shown.
     */
    private void applyTitleVisibility(TypedArray typedArray) {
        boolean show = typedArray.getBoolean(0, true);
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void inflateContent(LayoutInflater inflater) {

        // A non-positive id is rejected before inflation, with the offending value in the message.
        if (getContentLayoutId() <= 0) {
            throw new RuntimeException(String.format("method getContentLayoutId() returns %s value", getContentLayoutId()));
        }

        // With attachToRoot true, inflate returns contentContainer itself, so contentView, the
        // click target and setEnabled all act on the container holding the subclass layout.
        contentView = inflater.inflate(getContentLayoutId(), contentContainer, true);
    }

    /**
     * Runs from the constructors, so the abstract methods it calls execute before the subclass's
     * own fields are initialized and must not depend on them.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_array_selector, this, true);

        titleView = view.findViewById(R.id.array_selector_title_tv);
        contentContainer = view.findViewById(R.id.array_selector_content_container_fl);

        inflateContent(inflater);

        contentView.setOnClickListener(v -> openSelector());

        // On the attribute path the base constructor has already read titleRes, so the title shows
        // at once; on the resource-id path getTitle gives "".
        titleView.setText(getTitle());

        unbinder = ButterKnife.bind(view);

        // Initial data must be non-null, since openSelector subscribes by its class.
        data = getInitializedData();
        ObjectHelper.requireNonNull(data, "getInitializedData() method must return NonNull value");

        onContentViewCreated(contentView);
    }

    private boolean isSelectorAllowed() {

        // No gate means opening is allowed, and a gate that throws also allows it after printing
        // the stack trace.
        if (canOpenSelector == null) {
            return true;
        }

        try {
            return canOpenSelector.getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void notifyArrayChanged() {
        if (arrayChangeListener != null) {
            arrayChangeListener.onArrayChanged(getDataItem());
        }
    }

    private void notifySelectorOpened(boolean wasOpened) {

        if (selectorOpenedListener != null) {

            try {
                // Listener exceptions are printed and swallowed, so they cannot stop openSelector
                // from returning normally.
                selectorOpenedListener.accept(wasOpened);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void readStyledAttributes(AttributeSet attrs) {

        // The array is recycled in finally even if reading the visibility flag fails.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ArraySelector, 0, 0);

        try {
            applyTitleVisibility(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    public interface ArrayChangeListener<T extends ArraySelectorModel> {
        void onArrayChanged(T model);
    }
}
