/*
 * Shows an app-styled alert or list dialog in a DialogFragment, configured entirely from a
 * DialogParams object. simpleBuilder and listBuilder return a ParamsBuilder whose mode is fixed at
 * creation; its setters fill one shared params object, and build hands that object to a new
 * fragment and shows it. When the system asks for the dialog, createDialog inflates the outer
 * layout with a mode-specific delegate, binds params into its views through ViewBinder and applies
 * the cancel flags. onResume sizes and dims the window, and onDestroyView unbinds the delegate's
 * views. Params live only in a field, so a fragment recreated without them dismisses itself.
 */
package sg.solsavo.mapp.custom_views.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_dialog.view_delegates.BaseViewDelegate;
import sg.solsavo.mapp.custom_views.app_dialog.view_delegates.ListDialogDelegate;
import sg.solsavo.mapp.custom_views.app_dialog.view_delegates.SimpleDialogViewDelegate;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.custom_views.dialog.builder.ListDialogBuilder;
import sg.solsavo.mapp.custom_views.dialog.list.DialogListAdapter;
import sg.solsavo.mapp.custom_views.dialog.list.ViewHolderFactory;
import sg.solsavo.mapp.utils.DisplayHelper;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;

public class AppDialog extends DialogFragment implements DialogInterface {

	/**
	 * Set only by setParams and not saved with the fragment's instance state, which is why
	 * createDialog checks it for null.
	 */
	DialogParams params;
	private ViewBinder<DialogParams> binder;
	/**
	 * Created in inflateView as a list or simple delegate according to params.listMode; the setup
	 * methods read it back as the matching subtype through asSelf.
	 */
	private BaseViewDelegate delegate;

	/**
	 * Implements both builder interfaces over one DialogParams; listMode, fixed in the
	 * constructor, picks the layout, so setters meant for the other mode are stored but never read
	 * by this mode's setup.
	 */
	public static class ParamsBuilder implements AlertDialogBuilder, ListDialogBuilder {
		final DialogParams params = new DialogParams();

		private ParamsBuilder(boolean listMode) {
			this.params.listMode = listMode;
		}

		public AlertDialogBuilder setIcon(Drawable icon) {
			params.icon = icon;
			return this;
		}

		@Override
		public AlertDialogBuilder setIconRes(int resId) {
			// Resource setters resolve the drawable or string through UiUtils at call time and
			// then store it like the direct setters.
			setIcon(UiUtils.getDrawable(resId));
			return this;
		}

		@Override
		public AlertDialogBuilder setTitle(String title) {
			params.title = title;
			return this;
		}

		@Override
		public AlertDialogBuilder setTitle(int resId) {
			setTitle(UiUtils.getString2(resId));
			return this;
		}

		@Override
		public AlertDialogBuilder setMessageRes(int resId) {
			setMessageText(UiUtils.getString2(resId));
			return this;
		}

		public AlertDialogBuilder setNegativeButtonText(String negativeButtonText) {
			params.negativeButtonText = negativeButtonText;
			return this;
		}

		@Override
		public AlertDialogBuilder setNegativeButtonRes(int negativeButtonRes) {
			setNegativeButtonText((String) UiUtils.getString2(negativeButtonRes));
			return this;
		}

		public AlertDialogBuilder setPositiveButtonText(String positiveButtonText) {
			params.positiveButtonText = positiveButtonText;
			return this;
		}

		@Override
		public AlertDialogBuilder setPositiveButtonRes(int positiveRes) {
			setPositiveButtonText(UiUtils.getString2(positiveRes));
			return this;
		}

		@Override
		public AlertDialogBuilder setYesNoButtons() {
			// Overwrites both button texts; any listeners already set stay attached.
			setPositiveButtonRes(R.string.yes);
			setNegativeButtonRes(R.string.no);
			return this;
		}

		@Override
		public AlertDialogBuilder setAlertCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
			params.canceledOnTouchOutside = cancelOnTouchOutside;
			return this;
		}

		@Override
		public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			params.cancelListener = listener;
			return this;
		}

		/**
		 * Sets an OK positive button and removes the negative one. build() is what shows the
		 * dialog.
		 */
		@Override
		public AlertDialogBuilder setOkButtonOnly() {
			setPositiveButtonRes(R.string.ok);
			// bindValue skips the null, so the negative button keeps its layout text and
			// showIfPresent hides it only when that text is empty.
			setNegativeButtonText(null);
			return this;
		}

		@Override
		public AlertDialogBuilder setMessageText(CharSequence text) {
			params.message = text;
			return this;
		}

		@Override
		public AlertDialogBuilder setAlertCancelable(boolean flag) {
			params.cancelable = flag;
			return this;
		}

		@Override
		public ListDialogBuilder setItems(String[] items) {
			// The array is copied into a mutable ArrayList; a null array throws here rather than
			// failing list validation later.
			setItemList(new ArrayList<>(Arrays.asList(items)));
			return this;
		}

		@Override
		public ListDialogBuilder setItemList(List<?> items) {
			params.items = items;
			return this;
		}

		@Override
		public ListDialogBuilder setItemLayoutRes(int resId) {
			params.itemLayoutId = resId;
			return this;
		}

		@Override
		public ListDialogBuilder setListTitleRes(int resId) {
			setListTitle(UiUtils.getString2(resId));
			return this;
		}

		@Override
		public ListDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			// Shares the field with setAlertCanceledOnTouchOutside, just as setListCancelable
			// shares cancelable with setAlertCancelable.
			params.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		@Override
		public ListDialogBuilder setListCancelable(boolean cancelable) {
			params.cancelable = cancelable;
			return this;
		}

		@Override
		public ListDialogBuilder setListTitle(String listTitle) {
			params.listTitle = listTitle;
			return this;
		}

		@Override
		public DialogFragment build(Activity activity) {
			// The fragment is created even when the activity is finishing or destroyed, but it is
			// then returned without being shown; any exception from show is printed and swallowed,
			// so the caller still gets the fragment.
			DialogFragment result = createFragment(activity);
			try{
				if(!activity.isDestroyed()&&!activity.isFinishing()) {
					result.show(activity.getFragmentManager(), "AppDialog");
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return result;
		}

		@Override
		public ListDialogBuilder setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
			this.params.viewHolderFactory = viewHolderFactory;
			return this;
		}

		@Override
		public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
			params.positiveButtonListener = listener;
			return this;
		}

		@Override
		public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
			params.negativeButtonListener = listener;
			return this;
		}

		/**
		 * Stores the activity as the context used to inflate layouts, then passes the same params
		 * object, not a copy, to the new fragment, so later builder calls still change it.
		 */
		public DialogFragment createFragment(Activity activity) {
			params.context = activity;
			AppDialog dialogFragment = new AppDialog();
			dialogFragment.setParams(params);
			return dialogFragment;
		}
	}

	public static AlertDialogBuilder simpleBuilder() {
		return new ParamsBuilder(false);
	}

	public static ListDialogBuilder listBuilder() {
		return new ParamsBuilder(true);
	}

	/**
	 * Invoked from the positive button with the input text; a non-null callback in params is what
	 * turns on the simple dialog's input field.
	 */
	public interface InputCallback{
		void onInput(String input);
	}

	/**
	 * On click, a positive button in input mode first checks the field. Empty text shows the error
	 * background and validation text and returns, so neither callback nor listener runs and the
	 * dialog stays open. Otherwise the callback gets the text, then the listener runs if set, else
	 * the dialog is dismissed; a listener must dismiss the dialog itself if it should close.
	 */
	private void setupButton(Button button, ViewBinder.Getter<DialogParams, String> nameGetter,
			DialogInterface.OnClickListener listener, int action) {
		// Every button set up here is made visible; the negative and neutral ones are hidden later
		// if they have no text.
		button.setVisibility(View.VISIBLE);
		// A null name leaves the button's layout text in place.
		binder.bindValue(button, Button::setText, nameGetter);
		button.setOnClickListener(view -> {
			if(action == BUTTON_POSITIVE && hasInput()){
				if(getSimpleDelegate()!=null&&getSimpleDelegate().inputET!=null){
					if(isInputEmpty()){
						getSimpleDelegate().inputET.setBackgroundResource(R.drawable.bg_error_dialog_input);
						getSimpleDelegate().validationTV.setVisibility(View.VISIBLE);
						return;
					}
				}
				SafeExecutor.acceptIfNonNull(params.inputCallback, callback -> {
					callback.onInput(SimpleDialogViewDelegate.class.cast(delegate).inputET.getText().toString());
				});
			}
			if (listener != null) {
				listener.onClick(this, action);
			} else {
				dismiss();
			}
		});
	}

	private void setupViews() {
		binder = new ViewBinder<>(params);

		if (params.listMode) {
			setupListView();
		} else {
			setupSimpleView();
		}
	}

	private void setupListView() {
		ListDialogDelegate delegate = this.delegate.asSelf();

		binder.bindValue(delegate.listTitleTV, TextView::setText, DialogParams::getListTitle);
		// Visibility is judged from the text the view ends up with, so an unset list title hides
		// the view unless the layout gave it text.
		binder.showIfPresent(delegate.listTitleTV, TextView::getText);

		// An incomplete list setup is not reported; the list simply gets no adapter or layout
		// manager.
		if (ListBuilderValidator.of(params)
				.isValid()) {
			DialogListAdapter adapter = new DialogListAdapter(params, this);
			delegate.listRV.setAdapter(adapter);
			delegate.listRV.setLayoutManager(new LinearLayoutManager(params.context));
		}
	}

	private void setupSimpleView() {
		SimpleDialogViewDelegate delegate = this.delegate.asSelf();

		binder.bindValue(delegate.alertIV, ImageView::setImageDrawable, DialogParams::getIcon);
		binder.showIfPresent(delegate.alertIV, ImageView::getDrawable);

		binder.bindValue(delegate.titleTV, TextView::setText, DialogParams::getTitle);
		binder.showIfPresent(delegate.titleTV, TextView::getText);

		// LinkMovementMethod lets links in a spanned message respond to taps.
		delegate.msgTV.setMovementMethod(LinkMovementMethod.getInstance());
		binder.bindValue(delegate.msgTV, TextView::setText, DialogParams::getMessage);

		binder.showIfPresent(delegate.msgTV, TextView::getText);

		binder.bindValue(delegate.inputET, TextView::setText, DialogParams::getInputText);
		binder.bindValue(delegate.inputET, TextView::setHint, DialogParams::getInputHint);
		// The field is shown only when an input callback is set; its initial text and hint come
		// from getInputText and getInputHint.
		delegate.inputET.setVisibility(hasInput()?View.VISIBLE:View.GONE);
		if(hasInput()){
			// RxBinding emits the current text on subscribe and then each change, so the error
			// state set by the positive button clears as soon as the user edits.
			RxTextView.textChanges(delegate.inputET)
					.subscribe(e -> {
						delegate.inputET.setBackgroundResource(R.drawable.bg_dialog_input);
						delegate.validationTV.setVisibility(View.GONE);
					});
		}

		// Listeners are read from params now, so setting one after the dialog is created has no
		// effect on these buttons.
		setupButton(delegate.posBtn, DialogParams::getPositiveButtonText, params.getPositiveButtonListener(),
				BUTTON_POSITIVE);
		setupButton(delegate.negBtn, DialogParams::getNegativeButtonText, params.getNegativeButtonListener(),
				BUTTON_NEGATIVE);
		setupButton(delegate.neutralBtn, DialogParams::getNeutralButtonText, params.getNeutralButtonListener(),
				BUTTON_NEUTRAL);

		// The negative and neutral buttons are hidden when their text is empty; the positive
		// button stays visible.
		binder.showIfPresent(delegate.negBtn, TextView::getText);
		binder.showIfPresent(delegate.neutralBtn, TextView::getText);

	}

	private Dialog createDialog() {
		// Without params, such as after the fragment is recreated by the system, no dialog is
		// built and the fragment removes itself.
		if (params == null) {
			setShowsDialog(false);
			dismiss();
			return null;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// The delegate must exist before setView and setupViews, both of which use it.
		inflateView();

		builder.setView(delegate.getView());

		setupViews();

		Dialog dialog = builder.create();

		if (params != null) {
			// Both flags default to false in DialogParams, so unless the builder sets them,
			// neither back presses nor outside touches cancel the dialog.
			setCancelable(params.isCancelable());
			dialog.setCanceledOnTouchOutside(params.isCanceledOnTouchOutside());
		}

		return dialog;
	}

	private void inflateView() {
		// The outer layout has no parent; inflating the mode layout into it with attachToRoot true
		// returns the outer layout itself, so each delegate is built around the whole content
		// view.
		ViewGroup contentLayout =
				(ViewGroup) LayoutInflater.from(params.getContext()).inflate(R.layout.app_alert_dialog, null, false);

		delegate = params.listMode
				? new ListDialogDelegate(
						LayoutInflater.from(params.getContext()).inflate(R.layout.list_dialog, contentLayout, true))
				: new SimpleDialogViewDelegate(
						LayoutInflater.from(params.getContext()).inflate(R.layout.simple_dialog, contentLayout, true));
	}

	private SimpleDialogViewDelegate getSimpleDelegate(){
		return delegate.asSelf();
	}

	private boolean isInputEmpty(){
		// No trimming is done, so text of only spaces counts as input.
		return getSimpleDelegate().inputET.getText().toString().isEmpty();
	}

	private boolean hasInput(){
		return params.inputCallback!=null;
	}

	public void setParams(DialogParams params) {
		this.params = params;
	}

	@Override
	public void cancel() {
		// Dismissing directly skips onCancel, so the cancel listener in params is not called on
		// this path.
		dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// The cancel listener from params runs after the framework's own cancel handling.
		SafeExecutor.acceptIfNonNull(params.cancelListener, listener -> {
			listener.onCancel(dialog);
		});
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return createDialog();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Sets again the translucent status flag that onResume cleared.
		if(getDialog()!=null && getDialog().getWindow()!=null){
			getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The delegate stays null when createDialog returned early for missing params.
		if (delegate != null) {
			delegate.unbindViews();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Dialog dialog = getDialog();
			// No dialog exists, for example after createDialog found no params.
			if (dialog == null) {
				return;
			}

		Window dialogWindow = dialog.getWindow();
			if (dialogWindow == null) {
				return;
			}

		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// Width is the display width minus one margin on each side, using the input margin in
		// input mode; with a 1080 px display and a 48 px margin the dialog is 1080 − 96 = 984 px
		// wide.
		layoutParams.width = DisplayHelper.getDisplaySize(dialogWindow).x - 2 * getResources().
				getDimensionPixelSize(hasInput()?R.dimen.app_input_dialog_margin:R.dimen.app_simple_dialog_margin);
		// Dims the content behind the dialog to 70 percent of full dimming.
		layoutParams.dimAmount = 0.7f;
		dialogWindow.setAttributes(layoutParams);
	}
}
