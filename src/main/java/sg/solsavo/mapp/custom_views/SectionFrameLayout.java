/*
 * Abstract FrameLayout base for form sections that hold one data item of type T and report
 * validity through Validatable. Title, details title and hint resource ids come either from the
 * three-argument constructor or from TcSectionFrameLayout styled attributes, and initResources
 * posts them to setSectionTitle and setSectionHint, which are empty here and filled in by
 * subclasses such as ArraySelectorView. initSection stores the model class and change listener and
 * then runs the subclass's checkModelOk, so model checks need it called first. Validity picks a
 * strict or light check by hasValidation, and notifyItemChanged hands new data to the listener
 * before clearing errors.
 */
package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.custom_views.new_trade_views.Validatable;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.UiUtils;

public abstract class SectionFrameLayout<T> extends FrameLayout
        implements Validatable {

    protected boolean hasValidation;
    protected boolean readOnly;
    protected boolean changed;

    public T data;

    protected Class<T> modelClass;
    protected ItemChangedListener<T> onItemChangedListener;

    private RequestManager apiClient;
    /**
     * Resource ids use -1 for unset; the getters and initResources treat any id not above zero as
     * absent and yield an empty string.
     */
    private int titleRes = -1;
    private int detailsTitleRes = -1;
    private int hintRes = -1;

    protected boolean showHint = true;

    protected Disposable disposable;

    /**
     * This path sets no title resource, so initResources posts only the hint, and only when
     * hintRes is above zero.
     */
    public SectionFrameLayout(Context context, int detailsTitleRes, int hintRes) {
        super(context);
        this.detailsTitleRes = detailsTitleRes;
        this.hintRes = hintRes;
        initResources();
    }

    public SectionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public SectionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * getMethod sees public methods including inherited ones, so this is true only when modelClass
     * itself declares the method; one inherited from a superclass, e.g. toString from Object, or a
     * non-public one counts as not overridden. modelClass must already be set by initSection.
     */
    private boolean isMethodOverridden(String methodName, Class<?>... params) {
        try {
            return modelClass.getMethod(methodName, params).getDeclaringClass() == modelClass;
        } catch (NoSuchMethodException e) {
            CrashReporter.ignoreException(e);
            return false;
        }
    }

    /**
     * The base light check passes and the strict one fails, so with validation on a section
     * reports invalid until a subclass overrides checkIsValidStrict.
     */
    public boolean checkIsValidLight() {
        return true;
    }

    public boolean checkIsValidStrict() {
        return false;
    }

    @Override
    public void resetError() {
    }

    /**
     * Throws an unchecked exception naming the model and section classes, letting subclasses
     * enforce model requirements from checkModelOk.
     */
    protected void checkMethodOverridden(String methodName, Class<?>... params) {
        if (!isMethodOverridden(methodName, params)) {
            throw new RuntimeException(String.format("The model class %s of %s must override %s() method",
                    modelClass.getSimpleName(), getClass().getSimpleName(), methodName));
        }
    }

    protected abstract void checkModelOk();

    /**
     * Created on first call and reused afterwards.
     */
    public RequestManager getApiClient() {
        if (apiClient == null) {
            apiClient = new RequestManager();
        }
        return apiClient;
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public T getDataItem() {
        return data;
    }

    protected String getDetailsTitle() {
        return detailsTitleRes > 0 ? getContext().getString(detailsTitleRes) : "";
    }

    protected String getHint() {
        return hintRes > 0 ? getContext().getString(hintRes) : "";
    }

    @Override
    public float getNotValidItemY() {
        return this.getY();
    }

    protected int getSectionBackground(boolean hasValidation) {
        return UiUtils.getSectionBackground(hasValidation);
    }

    protected int getSectionBackgroundChanged(boolean hasValidation) {
        return UiUtils.getChangedSectionBackground(hasValidation);
    }

    protected String getTitle() {
        return titleRes > 0 ? getContext().getString(titleRes) : "";
    }

    /**
     * Attributes are read by raw index into the styleable array, so these indexes must follow the
     * attribute order in TcSectionFrameLayout; the TypedArray is recycled in finally even if a
     * read throws.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.TcSectionFrameLayout, 0, 0);

        try {
            titleRes = a.getResourceId(2, -1);
            detailsTitleRes = a.getResourceId(0, -1);
            hintRes = a.getResourceId(1, -1);
            readOnly = a.getBoolean(3, false);
            showHint = a.getBoolean(4, true);
        } finally {
            a.recycle();
        }

        initResources();
    }

    /**
     * Posting defers the setters until the view's queue runs, after subclass constructors finish,
     * so overrides like ArraySelectorView's can use views created after super() returns. showHint
     * is read when the runnable runs, so a setShowHint call made before then still applies.
     */
    protected void initResources() {
        if (titleRes > 0) {
            post(() -> setSectionTitle(getContext().getString(titleRes)));
        }
        if (hintRes > 0) {
            post(() -> setSectionHint(showHint ? getContext().getString(hintRes) : ""));
        }
    }

    public void initSection(Class<T> classType) {
        initSection(classType, null);
    }

    public void initSection(Class<T> classType, ItemChangedListener<T> itemChangedListener) {
        modelClass = classType;
        onItemChangedListener = itemChangedListener;
        checkModelOk();
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean isSectionValid() {
        // With validation on the strict check decides, otherwise the light one.
        return hasValidation ? checkIsValidStrict() : checkIsValidLight();
    }

    /**
     * The listener is optional; errors are reset whether or not one is set.
     */
    public void notifyItemChanged(T newData) {
        if (onItemChangedListener != null) {
            onItemChangedListener.onItemChanged(newData);
        }
        resetError();
    }

    public void setChanged(boolean isChanged) {
        this.changed = isChanged;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHasValidation(boolean hasValidation) {
        this.hasValidation = hasValidation;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setSectionHint(String hint) {
    }

    public void setSectionTitle(String title) {
    }

    public void setShowHint(boolean show) {
        showHint = show;
    }

    public interface ItemChangedListener<T> {
        void onItemChanged(T data);
    }
}
