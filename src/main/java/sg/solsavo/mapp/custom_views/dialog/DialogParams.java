/*
 * Carries every setting an AppDialog reads: content, button texts and listeners, cancel flags,
 * input settings and list settings. Fields are package-private so ParamsBuilder writes them
 * directly, while the getters serve as method references for ViewBinder. Unset fields stay null,
 * false or 0, and ViewBinder.bindValue skips null objects and Integer 0.
 */
package sg.solsavo.mapp.custom_views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import java.util.List;

import sg.solsavo.mapp.custom_views.dialog.list.ViewHolderFactory;

public class DialogParams {

	Drawable icon;
	String title;
	CharSequence message;
	String positiveButtonText;
	DialogInterface.OnClickListener positiveButtonListener;
	String negativeButtonText;
	DialogInterface.OnClickListener negativeButtonListener;
	String neutralButtonText;
	/**
	 * Set to the building activity by createFragment; used to inflate the dialog layouts and for
	 * the list's layout manager.
	 */
	Context context;
	DialogInterface.OnClickListener neutralButtonListener;
	DialogInterface.OnCancelListener cancelListener;
	boolean canceledOnTouchOutside;
	boolean cancelable;
	/**
	 * Returned by getInputText as the input field's initial text.
	 */
	String positiveText;
	/**
	 * Returned by getInputHint as the input field's hint.
	 */
	String titleText;
	AppDialog.InputCallback inputCallback;
	/**
	 * Fixed by the builder's constructor; selects the list or simple layout in AppDialog.
	 */
	boolean listMode;
	List<?> items;
	/**
	 * Zero means unset and makes ListBuilderValidator reject the list setup.
	 */
	int itemLayoutId;
	String listTitle;
	ViewHolderFactory viewHolderFactory;

	public Drawable getIcon() {
		return icon;
	}

	public Context getContext() {
		return context;
	}

	public String getInputText() {
		return positiveText;
	}

	public String getInputHint() {
		return titleText;
	}

	public int getItemLayoutId() {
		return itemLayoutId;
	}

	public List<?> getItems() {
		return items;
	}

	public String getListTitle() {
		return listTitle;
	}

	public CharSequence getMessage() {
		return message;
	}

	public String getNegativeButtonText() {
		return negativeButtonText;
	}

	public String getNeutralButtonText() {
		return neutralButtonText;
	}

	public DialogInterface.OnClickListener getNegativeButtonListener() {
		return negativeButtonListener;
	}

	public DialogInterface.OnClickListener getNeutralButtonListener() {
		return neutralButtonListener;
	}

	public DialogInterface.OnClickListener getPositiveButtonListener() {
		return positiveButtonListener;
	}

	public String getPositiveButtonText() {
		return positiveButtonText;
	}

	public String getTitle() {
		return title;
	}

	public ViewHolderFactory getViewHolderFactory() {
		return viewHolderFactory;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	public boolean isCanceledOnTouchOutside() {
		return canceledOnTouchOutside;
	}
}
