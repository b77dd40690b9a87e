/*
 * A vertical LinearLayout that shows a header row, a changing list of item rows built from a
 * caller-supplied view class, and an optional free-text section below them, keeping an
 * OrderedItems model in step with the rows. initLayout must run first: it creates the model and
 * row list, builds the free-text section, inflates the header and fills a pool with maxItemCount
 * rows. Rows enter through the header button or setData and leave through their remove button;
 * removed rows are cleared and pushed back onto the pool for reuse. Row data changes reach the
 * model and the data listener through setSelectedItemData.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;


import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.custom_views.new_trade_views.Validatable;
import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.data.SectionItem;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.DialogHelper;

/**
 * M is the data each row holds and V the row view type; the layout listens for every row's remove
 * clicks and reports its validity through Validatable.
 */
public class DynamicLinearLayout<M extends SectionItem, V extends DynamicLinearLayoutItem<M>> extends LinearLayout implements RemoveItemClickListener, Validatable {

	/**
	 * Row cap used when the layout attribute is absent.
	 */
	private static final int DEFAULT_MAX_ITEM_COUNT = 10;

	private OrderedItems<M> data;
	private boolean freeTextReadOnly;
	private boolean readOnly;
	private boolean uniqueData;
	private float notValidViewY;
	/**
	 * Changed only through incrementDeletedItemCount and decrementDeletedItemCount; the
	 * child-count checks subtract it so attached rows marked deleted do not count.
	 */
	private int deletedItemCoun;
	private int freeTextDetailsTitleRes = -1;
	private int freeTextHint = -1;
	private int hasFreeTextMaxSymbols;
	private int headerBtnTextRes = -1;
	private int headerTitleRes = -1;
	private int maxItemCount;
	private int notifyBeforeAddMsgRes = -1;
	private boolean hasRemoveBtn;
	private boolean hasDetailsBtn;
	private boolean hasFreeTextSection;
	private boolean freeTextAlwaysVisible;
	private boolean notifyBeforeAdd = false;
	private boolean recoverable;
	private boolean itemHasHint;
	private boolean itemHasHeader;
	private boolean hasValidation;
	protected ItemAddRemoveListener itemAddRemoveListener;
	protected TextView headerBtn;
	/**
	 * Must have a public constructor taking a Context, because getItemView looks it up with
	 * getConstructor(Context.class).
	 */
	private Class<V> itemViewClass;
	private DataUpdatedListener<OrderedItems<M>> dataUpdatedListener;
	private FreeTextInputLayout freeTextInputLayout;

	/**
	 * Rows currently shown, in display order; their list index is the position reported to rows
	 * and listeners.
	 */
	protected List<DynamicLinearLayoutItem<M>> viewItems;
	/**
	 * Pool of rows built ahead or detached by removeItem; addNewItem pops from here before
	 * building a new one.
	 */
	protected Stack<DynamicLinearLayoutItem<M>> viewStack;

	public DynamicLinearLayout(Context context) {
		super(context);
		initAttrs(null);
		deletedItemCoun = 0;
	}

	public DynamicLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
		deletedItemCoun = 0;
	}

	public DynamicLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
		deletedItemCoun = 0;
	}

	/**
	 * Builds a row by reflection, copies this layout's flags into it and generates a view id; on
	 * any exception it reports it and returns null.
	 */
	private V getItemView(boolean hasDetailsBtn, boolean hasRemoveBtn) {
		Constructor<V> constructor;
		try {
			constructor = itemViewClass.getConstructor(Context.class);

			V itemView = constructor.newInstance(getContext());
			// The generated id is the key of this row's slot in data and stays with the row
			// through pooling.
			itemView.setId(View.generateViewId());
			itemView.setRemoveItemClickListener(this);
			itemView.setHasDetailsBtn(hasDetailsBtn);
			itemView.setHasRemoveBtn(hasRemoveBtn);
			itemView.setReadOnly(readOnly);
			itemView.setHasHint(itemHasHint);
			itemView.setHasHeader(itemHasHeader);
			itemView.setParentDll(this);
			itemView.init();
			// Listened to after init: a pooled row reports its data once added (initDefaultData).
			itemView.setDataUpdatedListener(this::setSelectedItemData);

			return itemView;
		} catch (Exception e) {
			CrashReporter.ignoreException(e);
		}
		return null;
	}

	/**
	 * Scans forward from a child index past non-row children and deleted or fake-removed rows. If
	 * the next child is not a row it steps back one and returns that child even if deleted; e.g.
	 * children header, A(deleted), B: index 1 gives B, while with only header and A(deleted) it
	 * gives A. If neither the child at position nor the next is a row, it returns null.
	 */
	private DynamicLinearLayoutItem getNotDeletedItemAt(int position) {
		int pos = position;
		DynamicLinearLayoutItem item = getItemAt(pos);
		while (item == null || (item != null && (item.isDeleted() || item.isFakeRemoved()))) {
			pos++;
			item = getItemAt(pos);
			if (item == null) {
				pos--;
				item = getItemAt(pos);
				break;
			}
		}
		return item;
	}

	private void initAttrs(AttributeSet attrs) {
		// Recycling in finally releases the TypedArray even when a read throws.
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DynamicLinearLayout, 0, 0);
		try {
			// Attributes are read by their index in the DynamicLinearLayout styleable; each second
			// argument is the value used when the attribute is absent, -1 meaning no resource.
			maxItemCount = typedArray.getInt(13, DEFAULT_MAX_ITEM_COUNT);
			headerTitleRes = typedArray.getResourceId(12, -1);
			headerBtnTextRes = typedArray.getResourceId(11, -1);
			freeTextDetailsTitleRes = typedArray.getResourceId(4, -1);
			freeTextHint = typedArray.getResourceId(5, -1);
			hasRemoveBtn = typedArray.getBoolean(10, false);
			hasDetailsBtn = typedArray.getBoolean(8, false);
			hasFreeTextSection = typedArray.getBoolean(9, false);
			freeTextAlwaysVisible = typedArray.getBoolean(3, false);
			uniqueData = typedArray.getBoolean(15, false);
			hasFreeTextMaxSymbols = typedArray.getInt(6, 3000);
			readOnly = typedArray.getBoolean(2, false);
			freeTextReadOnly = typedArray.getBoolean(7, false);
			recoverable = typedArray.getBoolean(14, false);
			itemHasHint = typedArray.getBoolean(1, true);
			itemHasHeader = typedArray.getBoolean(0, true);
		} finally {
			typedArray.recycle();
		}
		// Created here because the constructors run before initLayout, whose async fill pushes
		// onto it.
		viewStack = new Stack<>();
	}

	/**
	 * The header is always child 0, which is why row lookups start at index 1. Title and button
	 * appear only when their resources were set; otherwise headerBtn stays null.
	 */
	private void initHeader() {
		View headerLayout = LayoutInflater.from(getContext()).inflate(R.layout.dll_header, DynamicLinearLayout.this, false);
		if (headerTitleRes > -1) {
			TextView headerTitle = headerLayout.findViewById(R.id.dll_header_title);
			headerTitle.setVisibility(VISIBLE);
			headerTitle.setText(headerTitleRes);
		}
		if (headerBtnTextRes > -1) {
			headerBtn = headerLayout.findViewById(R.id.dll_header_btn);
			setHeaderBtnVisible(true);
			headerBtn.setText(headerBtnTextRes);
			headerBtn.setOnClickListener(view -> DynamicLinearLayout.this.onHeaderBtnClick());
		}
		addView(headerLayout);
	}

	private void initItemsAsync() {
		// observeOn comes before map, so row construction runs on the main thread. The first row
		// to arrive while no row is shown is pushed and popped straight back by addNewItem,
		// putting the first row on screen.
		Observable<V> viewObservable = Observable.range(0, maxItemCount).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).map(index -> getItemView(hasDetailsBtn, hasRemoveBtn));
		viewObservable.doOnNext(item -> {
			viewStack.push(item);
			if (viewItems.size() == 0) {
				addNewItem();
			}
		}).subscribe();
	}

	private void notifyDataUpdated() {
		if (dataUpdatedListener != null) {
			dataUpdatedListener.onDataUpdated(getData());
		}
	}

	private void notifyItemAdded(int itemPosition, int totalItemCount, boolean isFakeRemove, int itemId) {
		if (itemAddRemoveListener != null) {
			itemAddRemoveListener.onItemAdded(itemPosition, totalItemCount, isFakeRemove);
		}
	}

	private void notifyItemRemoved(int itemPosition, int totalItemCount, boolean isFakeRemove, int itemId) {
		if (itemAddRemoveListener != null) {
			itemAddRemoveListener.onItemRemoved(itemPosition, totalItemCount, isFakeRemove);
		}
	}

	/**
	 * Detaches the row, clears it, undoes any fake remove and returns it to the pool; its list
	 * index is taken before removal so the notification reports where it was.
	 */
	private void removeItem(DynamicLinearLayoutItem<M> view) {
		int pos = viewItems.indexOf(view);
		int id = view.getId();
		removeView(view);
		view.cleanData();
		view.recoverFakeRemove();
		viewStack.push(view);
		viewItems.remove(view);
		// Child count minus soft-deleted items equals 3 when header, one remaining item and the
		// free-text view are left (2 without a free-text section); the last item then loses its
		// remove button and a conditional free-text section is cleared and detached.
		if (getChildCount() - deletedItemCoun == (hasFreeTextSection ? 3 : 2)) {
			DynamicLinearLayoutItem firstView = getNotDeletedItemAt(1);
			firstView.setRemoveBtnVisible(false);
			if (hasFreeTextSection && !freeTextAlwaysVisible) {
				freeTextInputLayout.clearText();
				removeView(freeTextInputLayout);
			}
		}
		// Shows the add button again while there is room; e.g. maxItemCount 10, no deleted rows,
		// at most 11 children.
		if (getChildCount() <= maxItemCount + deletedItemCoun + 1) {
			setHeaderBtnVisible(true);
		}
		// The id is still valid here because it was set once at creation, so the row's slot is
		// dropped from the model.
		data.removeItem(view.getId());
		updateViewsPositions();
		notifyItemRemoved(pos, getItemsCount(), false, id);
	}

	/**
	 * With uniqueData on, a value already held by another row is not stored; isDataUnique has
	 * already put the row back to its previous data and a warning dialog appears. The context must
	 * be an Activity.
	 */
	private void setSelectedItemData(int itemId, M selectedItemData, DynamicLinearLayoutItem<M> itemView) {
		if (!uniqueData || isDataUnique(itemId, selectedItemData, itemView)) {
			data.putItem(itemId, selectedItemData);
			notifyDataUpdated();
		} else {
			DialogHelper.showMessageDialog((Activity) getContext(), R.string.warning_quality_template_not_unique);
		}
	}

	/**
	 * Run after a fake-removed row is restored. With an always-visible free text and header, two
	 * rows and the free text attached, the count is 4, termCount is 3 and rows at indices 1 and 2
	 * get their remove buttons; the conditional free-text section is attached again.
	 */
	private void updateVisibilitiesAdd() {
		if (getChildCount() - deletedItemCoun == (freeTextAlwaysVisible ? 4 : 3)) {
			int termCount = freeTextAlwaysVisible ? getChildCount() - 1 : getItemsCount();
			for (int i = 1; i < termCount; i++) {
				DynamicLinearLayoutItem item = getNotDeletedItemAt(i);
				if (item != null && !item.isDeleted()) {
					item.setRemoveBtnVisible(true);
				}
			}
			if (hasFreeTextSection && !freeTextAlwaysVisible) {
				freeTextInputLayout.resetError();
				addView(freeTextInputLayout);
			}
		}
	}

	/**
	 * Runs after a fake remove and at the end of setData, hiding the remove button when only one
	 * row is left.
	 */
	private void updateVisibilitiesRemove() {
		// Header + 1 item + free text input section, or header + 1 item without a free-text section.
		if (getChildCount() - deletedItemCoun == (hasFreeTextSection ? 3 : 2)) {
			DynamicLinearLayoutItem<M> firstItemView = getNotDeletedItemAt(1);
			firstItemView.setRemoveBtnVisible(false);
			if (hasFreeTextSection && !freeTextAlwaysVisible) {
				freeTextInputLayout.clearText();
				removeView(freeTextInputLayout);
			}
		}
	}

	protected DynamicLinearLayoutItem<M> addNewItem() {
		// The header and an attached free-text section each occupy one child, so this count means
		// the limit is reached with this add; e.g. maxItemCount 10, a free-text section and no
		// deleted items hides the button at 11 children.
		if (getChildCount() == maxItemCount + deletedItemCoun + (hasFreeTextSection ? 1 : 0)) {
			setHeaderBtnVisible(false);
		}
		DynamicLinearLayoutItem<M> view;
		// Covers the async fill not having delivered yet, or all pooled rows being in use.
		if (viewStack.empty()) {
			view = getItemView(hasDetailsBtn, hasRemoveBtn);
		} else {
			view = viewStack.pop();
		}
		viewItems.add(view);
		view.setHasValidation(hasValidation);

		// Only the header is attached: the row is appended, followed by an always-visible free
		// text with its top margin.
		if (getChildCount() - deletedItemCoun == 1) {
			addView(view);
			if (hasFreeTextSection && freeTextAlwaysVisible) {
				freeTextInputLayout.applyTopMargin();
				addView(freeTextInputLayout);
			}
		} else {
			// Header plus one row: the second row is appended, the first shows its remove button
			// and the conditional free text is attached after them.
			if (getChildCount() - deletedItemCoun == 2) {
				addView(view);
				getNotDeletedItemAt(1).setRemoveBtnVisible(true);
				if (hasFreeTextSection) {
					freeTextInputLayout.resetError();
					addView(freeTextInputLayout);
				}
			} else {
				getNotDeletedItemAt(1).setRemoveBtnVisible(true);
				// The free-text section stays last; e.g. header, two rows and free text make 4
				// children, so the new row goes in at index 3.
				addView(view, hasFreeTextSection ? getChildCount() - 1 : getChildCount());
			}
		}
		// The remove button shows only when more than one row is attached: header plus one row is
		// 2 children and hides it, header plus two rows is 3 and shows it.
		view.setRemoveBtnVisible(freeTextAlwaysVisible ? getChildCount() - deletedItemCoun > 3 : getChildCount() - deletedItemCoun > 2);

		// The slot is reserved under the row id before initDefaultData, which may report the row's
		// data through setSelectedItemData.
		data.reserveSlot(view.getId());
		view.initDefaultData();
		updateViewsPositions();
		notifyItemAdded(view.getPosition(), getItemsCount(), false, view.getId());

		return view;
	}

	/**
	 * A single row skips all checks. Rows are scanned from last to first so notValidViewY ends at
	 * the topmost invalid row, which wins over the free-text position set just before.
	 */
	public boolean checkIsValidLight() {
		boolean isValid = true;
		if (viewItems.size() != 1 && hasFreeTextSection && !freeTextInputLayout.isSectionValid()) {
			isValid = false;
			notValidViewY = getY() + freeTextInputLayout.getY();
		}
		if (viewItems.size() > 1) {
			for (int i = viewItems.size() - 1; i > -1; i--) {
				DynamicLinearLayoutItem sectionItem = viewItems.get(i);
				if (!sectionItem.isSectionValid()) {
					notValidViewY = getY() + sectionItem.getY();
					isValid = false;
				}
			}
		}
		return isValid;
	}

	/**
	 * Unlike the light check, rows are validated even when only one exists.
	 */
	public boolean checkIsValidStrict() {
		boolean isValid = true;
		if (viewItems.size() != 1 && hasFreeTextSection && !freeTextInputLayout.isSectionValid()) {
			isValid = false;
			notValidViewY = getY() + freeTextInputLayout.getY();
		}
		for (int i = viewItems.size() - 1; i > -1; i--) {
			DynamicLinearLayoutItem<M> sectionItem = viewItems.get(i);
			if (!sectionItem.isSectionValid()) {
				notValidViewY = getY() + sectionItem.getY();
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Stops at zero so the count never goes negative.
	 */
	public void decrementDeletedItemCount() {
		if (deletedItemCoun == 0) {
			return;
		}
		deletedItemCoun--;
	}

	public OrderedItems<M> getData() {
		return data;
	}

	/**
	 * Position is a child index, so the header and free-text section give null.
	 */
	public DynamicLinearLayoutItem getItemAt(int position) {
		View view = getChildAt(position);
		if (view instanceof DynamicLinearLayoutItem) {
			return (DynamicLinearLayoutItem) view;
		} else {
			return null;
		}
	}

	public int getItemsCount() {
		return viewItems.size();
	}

	@Override
	public float getNotValidItemY() {
		return notValidViewY;
	}

	public List<DynamicLinearLayoutItem<M>> getViewItems() {
		return viewItems;
	}

	public void incrementDeletedItemCount() {
		deletedItemCoun++;
	}

	public void initLayout(Class<V> itemViewClass) {
		initLayout(itemViewClass, null);
	}

	/**
	 * Must be called before any other public method, since data, viewItems and the free-text
	 * section are created here.
	 */
	public void initLayout(Class<V> itemViewClass, DataUpdatedListener<OrderedItems<M>> dataUpdatedListener) {
		this.itemViewClass = itemViewClass;
		data = new OrderedItems<>();
		viewItems = new ArrayList<>();
		this.dataUpdatedListener = dataUpdatedListener;
		if (hasFreeTextSection) {
			freeTextInputLayout = new FreeTextInputLayout(getContext(), freeTextDetailsTitleRes, freeTextHint, hasFreeTextMaxSymbols);
			freeTextInputLayout.setHasValidation(!freeTextAlwaysVisible);
			freeTextInputLayout.setReadOnly(freeTextReadOnly);
			// The note is written through the field, so it reaches whatever model setData has put
			// in place.
			freeTextInputLayout.initSection(FreeTextData.class, data -> DynamicLinearLayout.this.data.setNote(data.getText()));
		}
		initHeader();
		initItemsAsync();
	}

	/**
	 * Compares chosenData by equals with every other row's data; on a match it also resets
	 * itemView to its previous data before returning false.
	 */
	public boolean isDataUnique(int itemId, M chosenData, DynamicLinearLayoutItem<M> itemView) {
		for (int i = 0; i < viewItems.size(); i++) {
			if (itemId != viewItems.get(i).getId()) {
				if (chosenData.equals(viewItems.get(i).getData())) {
					itemView.resetDataToPrevious();
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean isSectionValid() {
		return hasValidation ? checkIsValidStrict() : checkIsValidLight();
	}

	/**
	 * With notifyBeforeAdd set, a yes/no dialog is shown and a row is added only on yes; the
	 * context must be an Activity.
	 */
	protected void onHeaderBtnClick() {
		if (notifyBeforeAdd) {
			AlertDialogBuilder alertDialogBuilder = AppDialog.simpleBuilder();
			alertDialogBuilder.setMessageRes(notifyBeforeAddMsgRes);
			alertDialogBuilder.setPositiveButtonRes(R.string.yes);
			alertDialogBuilder.setNegativeButtonRes(R.string.no);
			alertDialogBuilder.setPositiveButton((dialog, which) -> {
				addNewItem();
				dialog.dismiss();
			});
			alertDialogBuilder.build((Activity) getContext());
		} else {
			addNewItem();
		}
	}

	@Override
	public void onRemoveBtnClick(DynamicLinearLayoutItem view) {
		if (recoverable) {
			if (!view.isFakeRemoved()) {
				view.fakeRemove();
				notifyItemRemoved(view.getPosition(), getItemsCount(), true, view.getId());
				updateVisibilitiesRemove();
			} else {
				view.recoverFakeRemove();
				notifyItemAdded(view.getPosition(), getItemsCount(), true, view.getId());
				updateVisibilitiesAdd();
			}
		} else {
			removeItem(view);
		}
	}

	/**
	 * Does nothing while only one row is shown.
	 */
	public void recoverItem(int position) {
		if (position <= viewItems.size() && viewItems.size() != 1) {
			viewItems.get(position).recoverFakeRemove();
		}
	}

	/**
	 * Iterates over a copy because removeItem changes viewItems. An always-visible free text is
	 * detached here since removeItem only detaches the conditional one.
	 */
	protected void removeAllItems() {
		List<DynamicLinearLayoutItem<M>> listCopy = new ArrayList<>(viewItems);
		for (DynamicLinearLayoutItem<M> item : listCopy) {
			removeItem(item);
		}
		if (freeTextAlwaysVisible) {
			removeView(freeTextInputLayout);
		}
	}

	/**
	 * A fake remove through this method sends no notification and leaves visibilities unchanged,
	 * unlike onRemoveBtnClick.
	 */
	public void removeItem(int position, boolean isFakeRemove) {
		if (position <= viewItems.size() && viewItems.size() != 1) {
			if (isFakeRemove) {
				viewItems.get(position).fakeRemove();
			} else {
				removeItem(viewItems.get(position));
			}
		}
	}

	@Override
	public void resetError() {
		for (DynamicLinearLayoutItem<M> item : viewItems) {
			item.resetError();
		}
		if (hasFreeTextSection) {
			freeTextInputLayout.resetError();
		}
	}

	/**
	 * Null or empty data still leaves one blank item on screen. Null data is held as an empty
	 * OrderedItems, so later removeItem calls keep working.
	 */
	public void setData(OrderedItems<M> data) {
		this.data = data == null ? new OrderedItems<>() : data;
		removeAllItems();
		if (data == null) {
			addNewItem();
			return;
		}
		if (data.getItems().isEmpty()) {
			addNewItem();
		}
		// Each incoming item gets a fresh row and is stored under that row's id.
		for (M newData : data.getItems()) {
			DynamicLinearLayoutItem<M> view = addNewItem();
			this.data.putItem(view.getId(), newData);
			view.setData(newData);
		}
		updateVisibilitiesRemove();
		if (hasFreeTextSection) {
			freeTextInputLayout.setData(FreeTextData.of(data.getNote()));
			freeTextInputLayout.setChanged(data.isChanged());
			// A read-only free text with no note and no change is hidden.
			if (freeTextReadOnly && data.getNonEmptyNote() == null && !data.isChanged()) {
				freeTextInputLayout.setVisibility(GONE);
			}
		}
	}

	/**
	 * Rows added later receive the flag in addNewItem.
	 */
	public void setHasValidation(boolean hasValidation) {
		this.hasValidation = hasValidation;
		for (DynamicLinearLayoutItem<M> item : viewItems) {
			item.setHasValidation(hasValidation);
		}
	}

	/**
	 * headerBtn is assigned only when a header button text resource was set.
	 */
	public void setHeaderBtnText(int headerBtnTextRes) {
		headerBtn.setText(headerBtnTextRes);
	}

	public void setHeaderBtnVisible(boolean visible) {
		if (headerBtn == null) {
			return;
		}
		headerBtn.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setItemAddRemoveListener(ItemAddRemoveListener listener) {
		this.itemAddRemoveListener = listener;
	}

	/**
	 * Read only by getItemView, so rows already built or pooled keep the old value.
	 */
	public void setItemHasHeader(boolean itemHasHeader) {
		this.itemHasHeader = itemHasHeader;
	}

	public void setItemHasHint(boolean itemHasHint) {
		this.itemHasHint = itemHasHint;
	}

	public void setNotifyBeforeAdd(boolean notifyBeforeAdd, int msgRes) {
		this.notifyBeforeAdd = notifyBeforeAdd;
		notifyBeforeAddMsgRes = msgRes;
	}

	/**
	 * Positions follow viewItems order, not child indices; each row also gets the total count.
	 */
	public void updateViewsPositions() {
		for (int i = 0; i < viewItems.size(); i++) {
			viewItems.get(i).setItemPosition(i, viewItems.size());
		}
	}

	/**
	 * Receives the whole model after each accepted row change.
	 */
	public interface DataUpdatedListener<M> {
		void onDataUpdated(M data);
	}

	/**
	 * Positions are indices in viewItems; isFakeRemove is true only for the recoverable toggle.
	 */
	public interface ItemAddRemoveListener {
		void onItemAdded(int itemPosition, int totalItemCount, boolean isFakeRemove);

		void onItemRemoved(int itemPosition, int totalItemCount, boolean isFakeRemove);
	}
}
