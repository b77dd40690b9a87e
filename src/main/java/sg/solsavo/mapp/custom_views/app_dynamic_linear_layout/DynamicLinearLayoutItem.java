/*
 * Base view for one row of a dynamic list: a FrameLayout that inflates a subclass layout, holds
 * the row's SectionItem data and tracks two removal states. A parent DynamicLinearLayout is set
 * through setParentDll and is asked to count each row that becomes deleted or fake-removed.
 * Subclasses supply the layout, the views to fade and the validation, and they report edits
 * through notifyDataChanged. Clicks on the remove button go to the RemoveItemClickListener.
 * setData and setItemPosition both keep the data's sort order equal to position.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.new_trade_views.Validatable;
import sg.solsavo.mapp.pojos.data.SectionItem;
import sg.solsavo.mapp.utils.ResourceUtils;

public abstract class DynamicLinearLayoutItem<M extends SectionItem> extends FrameLayout implements Validatable {
    /**
     * Alpha given to the faded views of a removed row; recovery puts them back to 1.0.
     */
    public static final float DELETED_ITEM_ALPHA = 0.4f;

    /**
     * Both buttons are looked up in the inflated layout and stay null when it lacks them, which is
     * why every use below checks for null.
     */
    TextView detailsBtn;

    TextView removeBtn;

    protected M data;
    private RemoveItemClickListener removeItemClickListener;

    private DllItemDataUpdatedListener<M> dataUpdatedListener;
    private DynamicLinearLayout parentDll;
    /**
     * fakeRemoved is a removal the user can undo; deleted is set once by initDeleted and is never
     * cleared in this class.
     */
    private boolean fakeRemoved;
    private boolean deleted;

    protected int position;
    protected boolean hasHeader;
    private boolean hasRemoveBtn;
    protected boolean hasHint;
    private boolean hasDetailsBtn;
    protected boolean readOnly;
    /**
     * Picks strict over light validation in isSectionValid.
     */
    private boolean hasValidation;

    public DynamicLinearLayoutItem(Context context) {
        super(context);
    }

    /**
     * Light check used when validation is off; it accepts every row unless a subclass overrides
     * it.
     */
    public boolean checkIsValidLight() {
        return true;
    }

    /**
     * Rejects by default, so a subclass that turns validation on must override this or its row
     * never passes.
     */
    public boolean checkIsValidStrict() {
        return false;
    }

    @Override
    public boolean isSectionValid() {
        return !hasValidation ? checkIsValidLight() : checkIsValidStrict();
    }

    /**
     * Inflates without attaching (false), binds the fields to the inflated child and then adds it;
     * subclasses call this first so their bound views exist before they use them.
     */
    protected void init() {
        //inflate layout
        View child = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), this, false);
        ButterKnife.bind(this, child);

        addView(child);
    }

    /**
     * Nulls only the id; subclasses also blank their views. data must already be set.
     */
    public void cleanData() {
        data.setId(null);
    }

    protected abstract int getItemLayoutId();

    /**
     * Marks the row removed without dropping it: it flags the data as changed, fades the views,
     * turns the remove button into a recover button and raises the parent's deleted count.
     * parentDll must be set, or the last call throws a NullPointerException.
     */
    public void fakeRemove() {
        fakeRemoved = true;
        data.setChanged(true);
        for (View view : getViewsToFade()) {
            view.setAlpha(DELETED_ITEM_ALPHA);
        }
        if (removeBtn != null) {
            removeBtn.setText(R.string.recover_btn);
        }

        getParentDll().incrementDeletedItemCount();
    }

    public abstract List<View> getViewsToFade();

    /**
     * Undoes the flag, alpha and button text set by fakeRemove. It does not lower the parent's
     * count; subclasses do that themselves.
     */
    public void recoverFakeRemove() {
        fakeRemoved = false;
        data.setChanged(false);
        for (View view : getViewsToFade()) {
            view.setAlpha(1.0f);
        }
        if (removeBtn != null) {
            removeBtn.setText(R.string.remove_btn);
        }
    }

    public boolean isFakeRemoved() {
        return fakeRemoved;
    }

    /**
     * Marks a row that arrives already deleted. It counts the row in the parent but, unlike
     * fakeRemove, changes no views here.
     */
    public void initDeleted() {
        deleted = true;

        getParentDll().incrementDeletedItemCount();
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Overwrites the changed flag with the removal state before returning, so the flag reads true
     * only for fake-removed or deleted rows.
     */
    public M getData() {
        data.setChanged(fakeRemoved || deleted);
        return data;
    }

    public abstract void initDefaultData();

    /**
     * Passes this row along so the listener can tell which row changed; nothing happens when no
     * listener is set.
     */
    protected void notifyDataChanged(Integer itemId, M data) {
        if (dataUpdatedListener != null) {
            dataUpdatedListener.onItemDataUpdated(itemId, data, this);
        }
    }

    /**
     * Formats a header string resource with the letter that ResourceUtils gives for the current
     * position.
     */
    protected String getHeaderByPosition(int headerRes) {
        return String.format(getContext().getString(headerRes), ResourceUtils.getLetterForPosition(position));
    }

    protected String getHeaderDeletedTitle(String title) {
        return String.format(getContext().getString(R.string.deleted_dll_item_header), title);
    }

    /**
     * Stores the item as given and sets its sort order to the current position.
     */
    public void setData(M data) {
        this.data = data;
        this.data.setSortOrder(position);
    }

    /**
     * visiblePosition is not used here; subclasses use it for the header layout.
     */
    public void setItemPosition(int totalPosition, int visiblePosition) {
        this.position = totalPosition;
        data.setSortOrder(totalPosition);
    }

    @Override
    public abstract void resetError();

    public DynamicLinearLayout getParentDll() {
        return parentDll;
    }

    @Override
    public float getNotValidItemY() {
        return 0;
    }

    @Override
    public abstract View getRootView();

    public void setParentDll(DynamicLinearLayout parentDll) {
        this.parentDll = parentDll;
    }

    public void setRemoveItemClickListener(RemoveItemClickListener removeItemClickListener) {
        this.removeItemClickListener = removeItemClickListener;
    }

    public void setDataUpdatedListener(DllItemDataUpdatedListener<M> dataUpdatedListener) {
        this.dataUpdatedListener = dataUpdatedListener;
    }

    /**
     * Takes effect only when the row is set to have the button and the layout contains it; the
     * same holds for setRemoveBtnVisible.
     */
    public void setDetailsBtnVisible(boolean visible) {
        if (detailsBtn != null && hasDetailsBtn) {
            detailsBtn.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public int getPosition() {
        return position;
    }


    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setRemoveBtnVisible(boolean visible) {
        if (removeBtn != null && hasRemoveBtn) {
            removeBtn.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setHasRemoveBtn(boolean hasRemoveBtn) {
        this.hasRemoveBtn = hasRemoveBtn;
    }

    public void setHasHint(boolean hasHint) {
        this.hasHint = hasHint;
    }

    public void setHasDetailsBtn(boolean hasDetailsBtn) {
        this.hasDetailsBtn = hasDetailsBtn;
    }

    public void setHasValidation(boolean hasValidation) {
        this.hasValidation = hasValidation;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void resetDataToPrevious(){}

    /**
     * Reached from the remove button's click listener; passes this row to the listener if one is
     * set.
     */
    @Optional
    void onRemoveBtnClick() {
        if (removeItemClickListener != null) {
            removeItemClickListener.onRemoveBtnClick(this);
        }
    }
}
